/*
 * Binds the font_item row: inflate creates the view tree from the layout and passes its root to
 * bind, which finds the name text and then the icon by ID and builds the binding, or throws naming
 * the first one missing. fontLayout is not a separate child but the root itself, so fontLayout,
 * the private rootView and getRoot() all refer to one LinearLayout.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evrenex.instasquare.R;

/**
 * Binding for font_item: a LinearLayout root (fontLayout) holding an icon and the font name.
 */
public final class FontItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fontNameText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout fontLayout;

  private FontItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fontNameText, @NonNull AppCompatImageView iconView, @NonNull LinearLayout fontLayout) {
    this.rootView = rootView;
    this.fontNameText = fontNameText;
    this.iconView = iconView;
    this.fontLayout = fontLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the row's root; a non-null parent still
    // supplies its LayoutParams. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.fontNameText;
      TextView fontNameText = ViewBindings.findChildViewById(rootView, id);
      if (fontNameText == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because findChildViewById searches only below the root; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout fontLayout = (LinearLayout) rootView;

      return new FontItemBinding((LinearLayout) rootView, fontNameText, iconView, fontLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
