/*
 * Binds list_item_creation: an image plus delete and share icons under a ConstraintLayout root.
 * Two inflate overloads build the tree, the shorter one without a parent, and both end in bind.
 * bind finds ivDelete, ivImage and ivShare in turn and throws naming the first one that is
 * missing.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evrenex.instasquare.R;

public final class ListItemCreationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under ivDelete; image comes from ivImage and shareIcon from ivShare.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView shareIcon;

  private ListItemCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView image, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.image = image;
    this.shareIcon = shareIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
   * params, and the view is not attached anywhere; the caller must add it.
   */
  @NonNull
  public static ListItemCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCreationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      return new ListItemCreationBinding((ConstraintLayout) rootView, deleteIcon, image, shareIcon);
    }
    // id holds the last id tried; for example, if only ivShare is absent, the other two were found
    // and the message names ivShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
