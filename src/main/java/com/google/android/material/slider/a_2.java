package com.google.android.material.slider;

/**
 * Slider value listener; the slider is passed untyped as Object.
 */
public interface a_2 {
  /** Called whenever the slider's value is changed. */
  void u(
          Object slider,
          float value,
          boolean fromUser);
}
