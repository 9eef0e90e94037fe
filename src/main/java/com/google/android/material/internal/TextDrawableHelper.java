/*
 * Keeps a TextPaint styled by a TextAppearance, plus a cached width of text measured with that
 * paint. setTextAppearance applies the appearance to the paint and marks the width stale. The
 * appearance's font load later reports through fontCallback, which marks the width stale again and
 * tells the weakly held delegate. getTextWidth measures only when the width is stale, so callers
 * that change the text must call setTextWidthDirty(true) first.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/** The helper class for measuring text width and managing the delegates which need to listen to font metrics changes. */
public class TextDrawableHelper {

  /**
   * Cached result of the last measurement, returned by getTextWidth while textWidthDirty is false.
   */
  private float textWidth;

  /**
   * Holds the current appearance. It is null until setTextAppearance receives a non-null font, and
   * null again after the font is cleared.
   */
  private TextAppearance textAppearance;

  private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Any final font result, success or failure, invalidates the cached width and tells the
   * delegate.
   */
  private final TextAppearanceFontCallback fontCallback =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
          // A failed load still ends the wait for the font, so the width is measured again with
          // whatever face the paint now has.
          textWidthDirty = true;
          TextDrawableDelegate stateListener = (TextDrawableDelegate) delegate.get();
          if (stateListener != null) {
            stateListener.onTextSizeChange();
          }
        }

        @Override
        public void onFontRetrieved(Typeface face, boolean isFallbackFont) {
          // A fallback face is not the final font, so the cached width stays valid and no
          // notification is sent.
          if (isFallbackFont) {
            return;
          }

          textWidthDirty = true;
          TextDrawableDelegate stateListener = (TextDrawableDelegate) delegate.get();
          if (stateListener != null) {
            stateListener.onTextSizeChange();
          }
        }
      };

  /**
   * Starts dirty so the first call to getTextWidth measures.
   */
  private boolean textWidthDirty = true;

  /**
   * Starts empty, so get() returns null until setDelegate stores a delegate; the weak hold never
   * keeps the delegate alive.
   */
  private WeakReference delegate = new WeakReference<>(null);

  private float calculateTextWidth(CharSequence text) {
    // Null text measures as 0 instead of throwing.
    return text == null ? 0 : textPaint.measureText(text, 0, text.length());
  }

  public TextAppearance getTextAppearance() {
    return textAppearance;
  }

  public TextPaint getTextPaint() {
    // Returns the live paint field itself. Changing its size or face outside this class needs
    // setTextWidthDirty(true) before getTextWidth reflects the change.
    return textPaint;
  }

  /**
   * While textWidthDirty is false, the cached width is returned and text is ignored; call
   * setTextWidthDirty(true) after changing text.
   */
  public float getTextWidth(String text) {
    if (textWidthDirty) {
      textWidth = calculateTextWidth(text);
      textWidthDirty = false;
    }

    return textWidth;
  }

  public void setDelegate(TextDrawableDelegate delegate) {
    // Replaces any earlier delegate; from now on, font callbacks and appearance changes notify
    // only this one.
    this.delegate = new WeakReference<>(delegate);
  }

  public void setTextAppearance(TextAppearance font, Context context) {
    // Setting the same instance again does nothing, not even a notification. Identity, not
    // equality, is compared.
    if (this.textAppearance != font) {
      this.textAppearance = font;
      if (font != null) {
        // Measure state is applied first, then draw state. Both pass fontCallback, so a font that
        // arrives later still triggers it.
        font.updateMeasureState(context, textPaint, fontCallback);
        TextDrawableDelegate stateListener = (TextDrawableDelegate) delegate.get();
        if (stateListener != null) {
          // Set before updateDrawState so the draw state is applied with the delegate's current
          // drawable state.
          textPaint.drawableState = stateListener.getState();
        }

        font.updateDrawState(context, textPaint, fontCallback);
        textWidthDirty = true;
      }

      // Runs even when font was cleared to null.
      TextDrawableDelegate stateListener = (TextDrawableDelegate) delegate.get();
      if (stateListener != null) {
        stateListener.onTextSizeChange();
        stateListener.onStateChange(stateListener.getState());
      }
    }
  }

  public void setTextWidthDirty(boolean textWidthDirty) {
    this.textWidthDirty = textWidthDirty;
  }

  /**
   * Implemented by the object given to the constructor or setDelegate. getState supplies the state
   * copied into the paint, and onTextSizeChange is its cue to read getTextWidth again.
   */
  public interface TextDrawableDelegate {
    void onTextSizeChange();

    int[] getState();

    boolean onStateChange(int[] state);
  }

  /**
   * Requires a font already set through setTextAppearance; textAppearance is dereferenced directly.
   */
  public void updateTextPaintDrawState(Context context) {
    textAppearance.updateDrawState(context, textPaint, fontCallback);
  }

  public TextDrawableHelper(TextDrawableDelegate delegate) {
    // Only stores the delegate; the paint keeps its default style until setTextAppearance is
    // called.
    setDelegate(delegate);
  }
}
