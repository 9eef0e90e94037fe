/*
 * Describes one selectable menu entry by id, int image value and name, with a mutable selection
 * flag. The id, image and name stay fixed; only the selection changes, and it takes part in
 * equality along with the other fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MenuItem2 {
   private final String itemId;
   private final int imageRes;
   private final String itemName;
   private boolean isSelected;

   /**
    * The parameters id, image and name are stored as itemId, imageRes and itemName; id and name
    * must be non-null.
    */
   public MenuItem2(String id, int image, String name, boolean isSelected) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      this.itemId = id;
      this.imageRes = image;
      this.itemName = name;
      this.isSelected = isSelected;
   }

   // Fills in default values for the arguments whose bits are set in mask.
   public MenuItem2(String id, int image, String name, boolean isSelected, int mask, DefaultConstructorMarker marker) {
      // Only bit 8 is honored: it sets isSelected to false, so an item built with mask 8 starts
      // unselected regardless of the flag passed in.
      this(id, image, name, (mask & 8) != 0 ? false : isSelected);
   }

   public final String getItemId() {
      return this.itemId;
   }

   public final int getImageRes() {
      return this.imageRes;
   }

   public final String getItemName() {
      return this.itemName;
   }

   public final boolean isSelected() {
      return this.isSelected;
   }

   public final void setSelected(boolean isSelected) {
      this.isSelected = isSelected;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof MenuItem2) {
         MenuItem2 item = (MenuItem2)other;
         if (!Intrinsics.areEqual(this.itemId, item.itemId)) {
            return false;
         } else if (this.imageRes != item.imageRes) {
            return false;
         } else if (!Intrinsics.areEqual(this.itemName, item.itemName)) {
            return false;
         } else {
            return this.isSelected == item.isSelected;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Hashes the fields in the same order that equals compares them, so calling setSelected
      // gives an item a different hash.
      int result = ((this.itemId.hashCode() * 31 + this.imageRes) * 31 + this.itemName.hashCode()) * 31;
      return result + (this.isSelected ? 1 : 0);
   }

   public String toString() {
      return "MenuItem(id=" + this.itemId + ", image=" + this.imageRes + ", name=" + this.itemName + ", isSelected=" + this.isSelected + ")";
   }
}
