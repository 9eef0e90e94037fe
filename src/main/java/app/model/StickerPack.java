/*
 * Groups a thumbnail string, a list of stickers and a premium flag into one pack. The list is held
 * by reference as passed in, and equals and hashCode compare the list's contents, so changes made
 * through the list alter the pack's equality.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class StickerPack {
   private String thumbnail;
   private ArrayList stickerList;
   private boolean isPremium;

   /**
    * Thumbnail and list must be non-null; the list is stored without copying.
    */
   public StickerPack(String thumbnail, ArrayList stickerList, boolean isPremium) {
      Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
      Intrinsics.checkNotNullParameter(stickerList, "stickerList");
      this.thumbnail = thumbnail;
      this.stickerList = stickerList;
      this.isPremium = isPremium;
   }

   // Fills in default values for the arguments whose bits are set in mask.
   public StickerPack(String thumbnail, ArrayList stickerList, boolean isPremium, int mask, DefaultConstructorMarker marker) {
      this(thumbnail, stickerList, (mask & 4) != 0 ? false : isPremium);
   }

   /**
    * Returns the stored list itself, so callers that add or remove items change this pack.
    */
   public final ArrayList getStickerList() {
      return this.stickerList;
   }

   public final String getThumbnail() {
      return this.thumbnail;
   }

   public final boolean isPremium() {
      return this.isPremium;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof StickerPack) {
         StickerPack pack = (StickerPack)other;
         if (!Intrinsics.areEqual(this.thumbnail, pack.thumbnail)) {
            return false;
         } else if (!Intrinsics.areEqual(this.stickerList, pack.stickerList)) {
            return false;
         } else {
            return this.isPremium == pack.isPremium;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      int result = (this.thumbnail.hashCode() * 31 + this.stickerList.hashCode()) * 31;
      return result + (this.isPremium ? 1 : 0);
   }

   public String toString() {
      return "StickerPack(thumbnail=" + this.thumbnail + ", stickerList=" + this.stickerList + ", isPremium=" + this.isPremium + ")";
   }
}
