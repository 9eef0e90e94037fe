/*
 * Holds the text and color of one dialog button as an immutable value. Two instances are equal
 * when both text and color match, and the color falls back to the black color resource when it is
 * not given.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.evrenex.instasquare.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommonDialogButtonInfo {
   private final String btnText;
   private final int btnTextColor;

   /**
    * The text must be non-null; the check throws at construction otherwise.
    */
   public CommonDialogButtonInfo(String btnText, int btnTextColor) {
      Intrinsics.checkNotNullParameter(btnText, "btnText");
      this.btnText = btnText;
      this.btnTextColor = btnTextColor;
   }

   public CommonDialogButtonInfo(String btnText) {
      this(btnText, R.color.black);
   }

   // Fills in default values for the arguments whose bits are set in mask.
   public CommonDialogButtonInfo(String btnText, int btnTextColor, int mask, DefaultConstructorMarker marker) {
      // Only bit 2 matters here: with mask 2 the color becomes black whatever color is passed, and
      // with mask 0 the given color is kept.
      this(btnText, (mask & 2) != 0 ? R.color.black : btnTextColor);
   }

   public final String getBtnText() {
      return this.btnText;
   }

   public final int getBtnTextColor() {
      return this.btnTextColor;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof CommonDialogButtonInfo) {
         CommonDialogButtonInfo info = (CommonDialogButtonInfo)other;
         if (!Intrinsics.areEqual(this.btnText, info.btnText)) {
            return false;
         } else {
            return this.btnTextColor == info.btnTextColor;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Combines both fields so that equal instances give equal hashes.
      return this.btnText.hashCode() * 31 + this.btnTextColor;
   }

   public String toString() {
      return "CommonDialogButtonInfo(btnText=" + this.btnText + ", btnTextColor=" + this.btnTextColor + ")";
   }
}
