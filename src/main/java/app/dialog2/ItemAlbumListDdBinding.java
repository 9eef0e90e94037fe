/*
 * Gives an album row's three views as typed fields. inflate builds the item_album_list_dd tree,
 * attaching it only when asked, and hands the root to bind; bind fetches the thumbnail image, the
 * name and the photo counter by ID in that order and casts the root to LinearLayout. A successful
 * bind always returns a binding whose fields are all non-null; otherwise it throws before any
 * binding exists.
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
 * Binding for one album row, inflated from item_album_list_dd.
 */
public final class ItemAlbumListDdBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView albumThumbImage;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView albumPhotoCounter;

  /**
   * Only bind calls this, once all three lookups have returned views.
   */
  private ItemAlbumListDdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView albumThumbImage, @NonNull TextView albumName,
      @NonNull TextView albumPhotoCounter) {
    this.rootView = rootView;
    this.albumThumbImage = albumThumbImage;
    this.albumName = albumName;
    this.albumPhotoCounter = albumPhotoCounter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing the parent gives the row its layout params without attaching it. Inside a RecyclerView
   * adapter false is the usual value, since the list attaches rows itself.
   */
  @NonNull
  public static ItemAlbumListDdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the LayoutParams; attachment is decided by the flag below,
    // so the returned root is always the row, never the parent.
    View root = inflater.inflate(R.layout.item_album_list_dd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumListDdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Fields drop the iv and tv prefixes of their ids, so albumName is bound from tvAlbumName.
      // Search by the id when tracing the layout.
      id = R.id.ivAlbumThumbImage;
      AppCompatImageView albumThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (albumThumbImage == null) {
        break missingId;
      }

      // Looked up only after the thumbnail was found: if both are missing, the message names
      // ivAlbumThumbImage.
      id = R.id.tvAlbumName;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.tvAlbumPhotoCounter;
      TextView albumPhotoCounter = ViewBindings.findChildViewById(rootView, id);
      if (albumPhotoCounter == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even though every
      // child was found.
      return new ItemAlbumListDdBinding((LinearLayout) rootView, albumThumbImage, albumName,
          albumPhotoCounter);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
