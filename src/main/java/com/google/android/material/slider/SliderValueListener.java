package com.google.android.material.slider;

/**
 * Slider value listener; the slider is passed untyped as Object.
 */
public interface SliderValueListener {
  /** Called whenever the slider's value is changed. */
  void onValueChange(
          Object slider,
          float value,
          boolean fromUser);
}
