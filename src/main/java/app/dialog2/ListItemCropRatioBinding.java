/*
 * Binds one crop-ratio entry of list_item_crop_ratio: an icon and a name label inside a
 * LinearLayout root. bind finds the icon under ivRatioImage, reuses the root as ratioLayout, and
 * then finds the label under tvRatioName. The first missing child stops it with an exception that
 * carries that child's resource name; inflate builds the tree and calls bind.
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

public final class ListItemCropRatioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ratioImage;

  /**
   * The root itself under a second name, so this field and getRoot() are one object.
   */
  @NonNull
  public final LinearLayout ratioLayout;

  @NonNull
  public final TextView ratioName;

  private ListItemCropRatioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ratioImage, @NonNull LinearLayout ratioLayout,
      @NonNull TextView ratioName) {
    this.rootView = rootView;
    this.ratioImage = ratioImage;
    this.ratioLayout = ratioLayout;
    this.ratioName = ratioName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_crop_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCropRatioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivRatioImage;
      AppCompatImageView ratioImage = ViewBindings.findChildViewById(rootView, id);
      if (ratioImage == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step has no missing-view case; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout ratioLayout = (LinearLayout) rootView;

      id = R.id.tvRatioName;
      TextView ratioName = ViewBindings.findChildViewById(rootView, id);
      if (ratioName == null) {
        break missingId;
      }

      return new ListItemCropRatioBinding((LinearLayout) rootView, ratioImage, ratioLayout,
          ratioName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
