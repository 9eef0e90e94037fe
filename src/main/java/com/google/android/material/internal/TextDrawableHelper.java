package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/** The helper class for measuring text width and managing the delegates which need to listen to font metrics changes. */
public class q_2 {

  /**
   * Cached result of the last measurement, returned by f while d is false.
   */
  private float c;

  private resources.FontResource f;

  private final TextPaint a = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Any final font result, success or failure, invalidates the cached width and tells the
   * delegate.
   */
  private final resources.FontCallback b =
      new resources.FontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
          d = true;
          b_2 stateListener = (b_2) e.get();
          if (stateListener != null) {
            stateListener.a();
          }
        }

        @Override
        public void onFontRetrieved(Typeface face, boolean isFallbackFont) {
          // A fallback face is not the final font, so the cached width stays valid and no
          // notification is sent.
          if (isFallbackFont) {
            return;
          }

          d = true;
          b_2 stateListener = (b_2) e.get();
          if (stateListener != null) {
            stateListener.a();
          }
        }
      };

  /**
   * Starts dirty so the first call to f measures.
   */
  private boolean d = true;

  /**
   * Starts empty, so get() returns null until g stores a delegate; the weak hold never keeps the
   * delegate alive.
   */
  private WeakReference e = new WeakReference<>(null);

  private float c(CharSequence text) {
    return text == null ? 0 : a.measureText(text, 0, text.length());
  }

  public resources.FontResource d() {
    return f;
  }

  public TextPaint e() {
    return a;
  }

  /**
   * While d is false, the cached width is returned and text is ignored; call i(true) after
   * changing text.
   */
  public float f(String text) {
    if (d) {
      c = c(text);
      d = false;
    }

    return c;
  }

  public void g(b_2 delegate) {
    this.e = new WeakReference<>(delegate);
  }

  public void h(resources.FontResource font, Context context) {
    if (this.f != font) {
      this.f = font;
      if (font != null) {
        font.updateMeasureState(context, a, b);
        b_2 stateListener = (b_2) e.get();
        if (stateListener != null) {
          // Set before updateDrawState so the draw state is applied with the delegate's current
          // drawable state.
          a.drawableState = stateListener.getState();
        }

        font.updateDrawState(context, a, b);
        d = true;
      }

      // Runs even when font was cleared to null.
      b_2 stateListener = (b_2) e.get();
      if (stateListener != null) {
        stateListener.a();
        stateListener.onStateChange(stateListener.getState());
      }
    }
  }

  public void i(boolean textWidthDirty) {
    this.d = textWidthDirty;
  }

  public interface b_2 {
    void a();

    int[] getState();

    boolean onStateChange(int[] state);
  }

  /**
   * Requires a font already set through h; f is dereferenced directly.
   */
  public void j(Context context) {
    f.updateDrawState(context, a, b);
  }

  public q_2(b_2 delegate) {
    g(delegate);
  }
}
