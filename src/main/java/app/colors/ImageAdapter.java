/*
 * Displays saved images from ImagePath entries, each row showing the URI parsed from its path.
 * Taps on the image and on the share icon both pass the path string to the ShareClickListener. A
 * tap on the delete icon updates selectedPosition and then opens
 * ImageUtils.showDeleteConfirmDialog with the row's URI, the activity and the DeleteCallback.
 * removeItem drops an entry, resets selectedPosition to -1 and rebinds every row. Share taps do
 * nothing until setShareListener has supplied a listener.
 */
package app.colors;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.dialog2.ListItemCreationBinding;
import app.gallery.ImageUtils;
import app.model.ImagePath;
import callback.ShareClickListener;
import listener.DeleteCallback;

import java.util.List;

public final class ImageAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference; removeItem removes from this same list.
     */
    private final List images;
    private final Activity activity;
    private final DeleteCallback listener;
    /**
     * Set by a delete tap and reset to -1 by removeItem; getSelectedPosition exposes it.
     */
    private int selectedPosition;
    /**
     * Null until setShareListener is called. The click handlers read it at tap time, so setting it
     * after rows are bound still takes effect.
     */
    private ShareClickListener shareListener;

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ListItemCreationBinding binding;

        public ImageViewHolder(ListItemCreationBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binder");
            this.binding = binding;
        }

        public final ListItemCreationBinding getBinding() {
            return this.binding;
        }
    }

    public ImageAdapter(List data, Activity activity, DeleteCallback deleteCallback) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(deleteCallback, "listener");
        this.images = data;
        this.activity = activity;
        this.listener = deleteCallback;
        this.selectedPosition = -1;
    }

    /**
     * position must be a valid index, otherwise List.remove throws. The selection is reset and
     * every row is rebound.
     */
    public final void removeItem(int position) {
        // The int argument selects List.remove(int), which removes by index, not by value.
        this.images.remove(position);
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageViewHolder) holder, position);
    }

    public void bindItem(ImageViewHolder imageViewHolder, int position) {
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        // The URI is parsed once per bind, and the delete handler captures that same URI object.
        Uri uri = Uri.parse(((ImagePath) this.images.get(position)).getPath());
        imageViewHolder.getBinding().image.setImageURI(uri);
        imageViewHolder.getBinding().image.setOnClickListener(view -> {
            ShareClickListener shareClickListener;
            // The path is read again at tap time using the bind-time position. A null path or a
            // missing listener turns the tap into a no-op.
            String path = ((ImagePath) this.images.get(position)).getPath();
            if (!(path == null || (shareClickListener = this.shareListener) == null)) {
                shareClickListener.onShareClick(path);
            }
        });
        imageViewHolder.getBinding().shareIcon.setOnClickListener(view -> {
            ShareClickListener shareClickListener;
            String path = ((ImagePath) this.images.get(position)).getPath();
            if (!(path == null || (shareClickListener = this.shareListener) == null)) {
                shareClickListener.onShareClick(path);
            }
        });
        imageViewHolder.getBinding().deleteIcon.setOnClickListener(view -> {
            this.selectedPosition = imageViewHolder.j();
            // Checks that the URI captured from Uri.parse is not null before it goes to the
            // dialog.
            Intrinsics.checkNotNull(uri);
            ImageUtils.showDeleteConfirmDialog(uri, this.activity, this.listener);
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated without a parent, unlike the other adapters, so the root's layout
        // parameters are not resolved against the RecyclerView.
        ListItemCreationBinding binding = ListItemCreationBinding.inflate(LayoutInflater.from(parent.getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ImageViewHolder(binding);
    }

    /**
     * This replaces any earlier listener, and a null argument is rejected.
     */
    public final void setShareListener(ShareClickListener shareBtnClick) {
        Intrinsics.checkNotNullParameter(shareBtnClick, "shareBtnClick");
        this.shareListener = shareBtnClick;
    }
}
