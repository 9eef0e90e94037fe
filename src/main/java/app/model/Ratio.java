/*
 * Describes an aspect ratio choice by integer width and height, a title, an icon, a drawable and a
 * selection flag. The dimensions, title and icon are fixed, while the selection can change.
 * getAspectRatio derives the float ratio from width and height.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Ratio {
   private final int width;
   private final int height;
   private final String title;
   private final int icon;
   private int ratioDrawable;
   private boolean isSelected;

   public Ratio(int width, int height, String title, int icon, int ratioDrawable, boolean isSelected) {
      Intrinsics.checkNotNullParameter(title, "title");
      this.width = width;
      this.height = height;
      this.title = title;
      this.icon = icon;
      this.ratioDrawable = ratioDrawable;
      this.isSelected = isSelected;
   }

   /**
    * Builds an unselected ratio with icon and drawable both set to 0.
    */
   public Ratio(int width, int height, String title) {
      this(width, height, title, 0, 0, false);
   }

   // Fills in default values for the arguments whose bits are set in mask.
   public Ratio(int width, int height, String title, int icon, int ratioDrawable, boolean isSelected, int mask, DefaultConstructorMarker marker) {
      // Bits 8, 16 and 32 reset icon, ratioDrawable and isSelected; width, height and title always
      // come from the arguments.
      this(width, height, title, (mask & 8) != 0 ? 0 : icon, (mask & 16) != 0 ? 0 : ratioDrawable, (mask & 32) != 0 ? false : isSelected);
   }

   public final int getHeight() {
      return this.height;
   }

   public final float getAspectRatio() {
      // Casting width to float first keeps the fraction: 16 by 9 gives about 1.778 instead of the
      // 1 that integer division would give. A height of 0 gives infinity, or NaN when width is
      // also 0.
      return (float)this.width / this.height;
   }

   public final int getRatioDrawable() {
      return this.ratioDrawable;
   }

   public final String getTitle() {
      return this.title;
   }

   public final int getWidth() {
      return this.width;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof Ratio) {
         Ratio ratio = (Ratio)other;
         if (this.width != ratio.width) {
            return false;
         } else if (this.height != ratio.height) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, ratio.title)) {
            return false;
         } else if (this.icon != ratio.icon) {
            return false;
         } else if (this.ratioDrawable != ratio.ratioDrawable) {
            return false;
         } else {
            return this.isSelected == ratio.isSelected;
         }
      } else {
         return false;
      }
   }

   public final boolean isSelected() {
      return this.isSelected;
   }

   public final void setSelected(boolean isSelected) {
      this.isSelected = isSelected;
   }

   public int hashCode() {
      // Every field, including the mutable selection flag, feeds the hash, so a ratio's hash
      // changes after setSelected.
      int result = ((((this.width * 31 + this.height) * 31 + this.title.hashCode()) * 31 + this.icon) * 31 + this.ratioDrawable) * 31;
      return result + (this.isSelected ? 1 : 0);
   }

   public String toString() {
      return "Ratio(width=" + this.width + ", height=" + this.height + ", title=" + this.title + ", icon=" + this.icon + ", ratioDrawable=" + this.ratioDrawable + ", isSelected=" + this.isSelected + ")";
   }
}
