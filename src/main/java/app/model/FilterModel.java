/*
 * Describes one image filter as a mutable record: a filter string and display name, six float
 * adjustment values, selection and premium flags, and a count. Setters change the adjustments and
 * the selection in place, and deepCopy gives an independent instance that can be edited without
 * touching the original. Every field takes part in equals and hashCode, so a model's hash changes
 * whenever a setter runs.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterModel {
   private String filter;
   private String filterName;
   private float intensity;
   private float brightness;
   private float contrast;
   private float hue;
   private float saturation;
   private float sharpen;
   private boolean isSelected;
   private boolean isPremium;
   private int noOfFilters;

   /**
    * Only the two strings are checked for null; the floats take any value, including NaN, because
    * no range is enforced.
    */
   public FilterModel(String filter, String filterName, float intensity, float brightness, float contrast, float hue, float saturation, float sharpen, boolean isSelected, boolean isPremium, int noOfFilters) {
      Intrinsics.checkNotNullParameter(filter, "filter");
      Intrinsics.checkNotNullParameter(filterName, "filterName");
      this.filter = filter;
      this.filterName = filterName;
      this.intensity = intensity;
      this.brightness = brightness;
      this.contrast = contrast;
      this.hue = hue;
      this.saturation = saturation;
      this.sharpen = sharpen;
      this.isSelected = isSelected;
      this.isPremium = isPremium;
      this.noOfFilters = noOfFilters;
   }

   // Fills in default values for the arguments whose bits are set in mask.
   public FilterModel(String filter, String filterName, float intensity, float brightness, float contrast, float hue, float saturation, float sharpen, boolean isSelected, boolean isPremium, int noOfFilters, int mask, DefaultConstructorMarker marker) {
      // Intensity, contrast and saturation default to 1.0; brightness, hue and sharpen default to
      // 0.0; the strings default to empty and the count to 1. For example, mask 12 sets bits 4 and
      // 8, so intensity becomes 1.0 and brightness 0.0, while the rest come from the arguments.
      this((mask & 1) != 0 ? "" : filter,
            (mask & 2) != 0 ? "" : filterName,
            (mask & 4) != 0 ? 1.0F : intensity,
            (mask & 8) != 0 ? 0.0F : brightness,
            (mask & 16) != 0 ? 1.0F : contrast,
            (mask & 32) != 0 ? 0.0F : hue,
            (mask & 64) != 0 ? 1.0F : saturation,
            (mask & 128) != 0 ? 0.0F : sharpen,
            (mask & 256) != 0 ? false : isSelected,
            (mask & 512) != 0 ? false : isPremium,
            (mask & 1024) != 0 ? 1 : noOfFilters);
   }

   // Copies the model by a JSON round trip.
   public final FilterModel deepCopy() {
      // Gson writes every field to a JSON string and reads it back into a new FilterModel, so
      // later setter calls on the copy leave this instance unchanged.
      String json = (new com.google.gson.Gson()).toJson(this);
      return (new com.google.gson.Gson()).fromJson(json, FilterModel.class);
   }

   public final float getBrightness() {
      return this.brightness;
   }

   public final float getContrast() {
      return this.contrast;
   }

   public final String getFilter() {
      return this.filter;
   }

   public final String getFilterName() {
      return this.filterName;
   }

   /**
    * Floats are compared with Float.compare rather than ==, so two NaN values count as equal and
    * 0.0 and -0.0 count as different. This matches the floatToIntBits values that hashCode uses.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof FilterModel) {
         FilterModel model = (FilterModel)other;
         if (!Intrinsics.areEqual(this.filter, model.filter)) {
            return false;
         } else if (!Intrinsics.areEqual(this.filterName, model.filterName)) {
            return false;
         } else if (Float.compare(this.intensity, model.intensity) != 0) {
            return false;
         } else if (Float.compare(this.brightness, model.brightness) != 0) {
            return false;
         } else if (Float.compare(this.contrast, model.contrast) != 0) {
            return false;
         } else if (Float.compare(this.hue, model.hue) != 0) {
            return false;
         } else if (Float.compare(this.saturation, model.saturation) != 0) {
            return false;
         } else if (Float.compare(this.sharpen, model.sharpen) != 0) {
            return false;
         } else if (this.isSelected != model.isSelected) {
            return false;
         } else if (this.isPremium != model.isPremium) {
            return false;
         } else {
            return this.noOfFilters == model.noOfFilters;
         }
      } else {
         return false;
      }
   }

   public final float getHue() {
      return this.hue;
   }

   public final float getIntensity() {
      return this.intensity;
   }

   public final int getNoOfFilters() {
      return this.noOfFilters;
   }

   public int hashCode() {
      // Folds each field into the running value with multiplier 31, in declaration order, using
      // floatToIntBits for floats and 1 or 0 for flags. Because the fields are mutable, a model
      // must not be changed while it is held in a hash-based set or used as a map key.
      int result = (((((((this.filter.hashCode() * 31 + this.filterName.hashCode()) * 31 + Float.floatToIntBits(this.intensity)) * 31 + Float.floatToIntBits(this.brightness)) * 31 + Float.floatToIntBits(this.contrast)) * 31 + Float.floatToIntBits(this.hue)) * 31 + Float.floatToIntBits(this.saturation)) * 31 + Float.floatToIntBits(this.sharpen)) * 31;
      result = (result + (this.isSelected ? 1 : 0)) * 31;
      return (result + (this.isPremium ? 1 : 0)) * 31 + this.noOfFilters;
   }

   public final float getSaturation() {
      return this.saturation;
   }

   public final float getSharpen() {
      return this.sharpen;
   }

   public final boolean isSelected() {
      return this.isSelected;
   }

   public final void setBrightness(float brightness) {
      this.brightness = brightness;
   }

   public final void setContrast(float contrast) {
      this.contrast = contrast;
   }

   public final void setHue(float hue) {
      this.hue = hue;
   }

   public final void setIntensity(float intensity) {
      this.intensity = intensity;
   }

   public final void setSaturation(float saturation) {
      this.saturation = saturation;
   }

   /**
    * Selection is part of equals, so toggling it makes the model unequal to a copy taken before
    * the change.
    */
   public final void setSelected(boolean isSelected) {
      this.isSelected = isSelected;
   }

   public final void setSharpen(float sharpen) {
      this.sharpen = sharpen;
   }

   public String toString() {
      return "FilterModel(filter='" + this.filter + "', filterName='" + this.filterName + "', intensity=" + this.intensity + ", brightness=" + this.brightness + ", contranst=" + this.contrast + ", hue=" + this.hue + ", saturation=" + this.saturation + ", sharpen=" + this.sharpen + ", isSelected=" + this.isSelected + ", isPremium=" + this.isPremium + ", noOfFilters=" + this.noOfFilters + ")";
   }
}
