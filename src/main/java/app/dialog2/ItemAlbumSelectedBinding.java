/*
 * Binds one selected-image row of item_album_selected: a RelativeLayout root with a FrameLayout
 * and two image views below it. bind looks them up in the order frame, item image, remove image.
 * It stops at the first one absent and throws with its resource name; otherwise every field of the
 * returned binding is non-null. inflate builds the row from scratch, and bind works on a row that
 * is already inflated.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evrenex.instasquare.R;

public final class ItemAlbumSelectedBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found under frame_layout_root; it is a separate object from the RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout frameLayoutRoot;

  @NonNull
  public final AppCompatImageView imageViewItem;

  @NonNull
  public final AppCompatImageView imageViewRemove;

  private ItemAlbumSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutRoot, @NonNull AppCompatImageView imageViewItem,
      @NonNull AppCompatImageView imageViewRemove) {
    this.rootView = rootView;
    this.frameLayoutRoot = frameLayoutRoot;
    this.imageViewItem = imageViewItem;
    this.imageViewRemove = imageViewRemove;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is added to it separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_album_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumSelectedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.frame_layout_root;
      FrameLayout frameLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRoot == null) {
        break missingId;
      }

      id = R.id.image_view_item;
      AppCompatImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.image_view_remove;
      AppCompatImageView imageViewRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRemove == null) {
        break missingId;
      }

      return new ItemAlbumSelectedBinding((RelativeLayout) rootView, frameLayoutRoot, imageViewItem,
          imageViewRemove);
    }
    // Reached only through a break, with id set to the failed lookup, for example
    // R.id.image_view_remove when only the remove icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
