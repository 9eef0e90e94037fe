/*
 * Pairs a font's name and path with selection and premium flags. The name and path are fixed after
 * construction, while the selection can be toggled through setSelected. All four fields take part
 * in equals and hashCode.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FontModel {
   private final String fontName;
   private final String fontPath;
   private boolean isSelected;
   private boolean isPremium;

   /**
    * Name and path must be non-null; the checks throw before any field is set.
    */
   public FontModel(String fontName, String fontPath, boolean isSelected, boolean isPremium) {
      Intrinsics.checkNotNullParameter(fontName, "fontName");
      Intrinsics.checkNotNullParameter(fontPath, "fontPath");
      this.fontName = fontName;
      this.fontPath = fontPath;
      this.isSelected = isSelected;
      this.isPremium = isPremium;
   }

   // Fills in default values for the arguments whose bits are set in mask.
   public FontModel(String fontName, String fontPath, boolean isSelected, boolean isPremium, int mask, DefaultConstructorMarker marker) {
      // Name and path have no defaults and are passed through whatever the mask holds. Bit 4
      // resets isSelected and bit 8 resets isPremium to false, so mask 12 yields an unselected,
      // non-premium font.
      this(fontName, fontPath, (mask & 4) != 0 ? false : isSelected, (mask & 8) != 0 ? false : isPremium);
   }

   public final String getFontName() {
      return this.fontName;
   }

   public final String getFontPath() {
      return this.fontPath;
   }

   public final boolean isSelected() {
      return this.isSelected;
   }

   /**
    * Changing the selection changes the results of equals and hashCode, so a model should not be
    * reselected while it is used as a hash key.
    */
   public final void setSelected(boolean isSelected) {
      this.isSelected = isSelected;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof FontModel) {
         FontModel model = (FontModel)other;
         if (!Intrinsics.areEqual(this.fontName, model.fontName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fontPath, model.fontPath)) {
            return false;
         } else if (this.isSelected != model.isSelected) {
            return false;
         } else {
            return this.isPremium == model.isPremium;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      int result = (this.fontName.hashCode() * 31 + this.fontPath.hashCode()) * 31;
      result = (result + (this.isSelected ? 1 : 0)) * 31;
      return result + (this.isPremium ? 1 : 0);
   }

   public String toString() {
      return "FontModel(fontName=" + this.fontName + ", fontPath=" + this.fontPath + ", isSelected=" + this.isSelected + ", isPremium=" + this.isPremium + ")";
   }
}
