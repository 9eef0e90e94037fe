/*
 * Binds the list_item_color layout, a FrameLayout root that holds two RoundedImageView children,
 * and exposes them as typed fields. bind finds the colour image under ivColor and then the
 * background image under rivBg, and throws naming the first id that is absent.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evrenex.instasquare.R;

public final class ListItemColorBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView colorImage;

  /**
   * Looked up by rivBg, as colorImage is by ivColor, not by the field names.
   */
  @NonNull
  public final RoundedImageView backgroundImage;

  private ListItemColorBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView colorImage, @NonNull RoundedImageView backgroundImage) {
    this.rootView = rootView;
    this.colorImage = colorImage;
    this.backgroundImage = backgroundImage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false while passing the parent lets the root take layout params from
    // that parent without being added to it yet.
    View root = inflater.inflate(R.layout.list_item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemColorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivColor;
      RoundedImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.rivBg;
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException unless the
      // root is a FrameLayout.
      return new ListItemColorBinding((FrameLayout) rootView, colorImage, backgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
