/*
 * Binds a thumbnail_item cell holding one AppCompatImageView. inflate creates the tree from the
 * layout without attaching, adds it to parent only when attachToParent is true, and passes the
 * root to bind, which finds thumbnailImage by ID and casts the root to FrameLayout.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evrenex.instasquare.R;

/**
 * Binding for thumbnail_item: one sticker thumbnail.
 */
public final class ThumbnailItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  /**
   * Private so bind's lookup always precedes construction.
   */
  private ThumbnailItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView thumbnailImage) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the cell's own root; the parent, when given, still sets
    // its LayoutParams.
    View root = inflater.inflate(R.layout.thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.thumbnailImage;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, a break here always reports thumbnailImage.
      if (thumbnailImage == null) {
        break missingId;
      }

      return new ThumbnailItemBinding((FrameLayout) rootView, thumbnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
