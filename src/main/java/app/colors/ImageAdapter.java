package app.colors;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import runtime.ArgChecks;

import app.dialog2.ListItemCreationBinding;
import app.gallery.ImageUtils;
import app.model.ImagePath;
import callback.ShareClickListener;
import listener.DeleteCallback;

import java.util.List;

/**
 * Rows are built from ImagePath path strings. Share taps go to shareListener, and delete taps open
 * a confirm dialog that reports to the DeleteCallback.
 */
public final class ImageAdapter extends RecyclerView.Adapter {

    private final List images;
    private final Activity activity;
    private final DeleteCallback listener;
    /**
     * Holds the row whose delete icon was last tapped, or -1. removeItem resets it.
     */
    private int selectedPosition;
    private ShareClickListener shareListener;

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ListItemCreationBinding binding;

        public ImageViewHolder(ListItemCreationBinding binder) {
            super(binder.getRootView());
            ArgChecks.checkParameterNotNull(binder, "binder");
            this.binding = binder;
        }

        public final ListItemCreationBinding getBinding() {
            return this.binding;
        }
    }

    public ImageAdapter(List list, Activity activity, DeleteCallback deleteCallback) {
        super();
        ArgChecks.checkParameterNotNull(list, "data");
        ArgChecks.checkParameterNotNull(activity, "context");
        ArgChecks.checkParameterNotNull(deleteCallback, "listener");
        this.images = list;
        this.activity = activity;
        this.listener = deleteCallback;
        this.selectedPosition = -1;
    }

    /**
     * i must be a valid index, otherwise List.remove throws. The selection is reset and every row
     * is rebound.
     */
    public final void removeItem(int i) {
        this.images.remove(i);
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ImageViewHolder) viewHolder, i);
    }

    public void bindItem(ImageViewHolder imageViewHolder, int i) {
        ArgChecks.checkParameterNotNull(imageViewHolder, "holder");
        Uri uri = Uri.parse(((ImagePath) this.images.get(i)).getPath());
        imageViewHolder.getBinding().image.setImageURI(uri);
        imageViewHolder.getBinding().image.setOnClickListener(view -> {
            ShareClickListener shareClickListener;
            String path = ((ImagePath) this.images.get(i)).getPath();
            // Both the image and the share icon act only when the path is not null and a share
            // listener was set. Before setShareListener is called, these taps do nothing.
            if (!(path == null || (shareClickListener = this.shareListener) == null)) {
                shareClickListener.onShareClick(path);
            }
        });
        imageViewHolder.getBinding().shareIcon.setOnClickListener(view -> {
            ShareClickListener shareClickListener;
            String path = ((ImagePath) this.images.get(i)).getPath();
            if (!(path == null || (shareClickListener = this.shareListener) == null)) {
                shareClickListener.onShareClick(path);
            }
        });
        imageViewHolder.getBinding().deleteIcon.setOnClickListener(view -> {
            // The row is recorded before the dialog opens, so getSelectedPosition already reports
            // it while the deletion is being confirmed.
            this.selectedPosition = imageViewHolder.j();
            ArgChecks.checkNotNull(uri);
            ImageUtils.showDeleteConfirmDialog(uri, this.activity, this.listener);
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ArgChecks.checkParameterNotNull(viewGroup, "parent");
        ListItemCreationBinding inflate = ListItemCreationBinding.inflateDetached(LayoutInflater.from(viewGroup.getContext()));
        ArgChecks.checkExpressionNotNull(inflate, "inflate(...)");
        return new ImageViewHolder(inflate);
    }

    public final void setShareListener(ShareClickListener shareBtnClick) {
        ArgChecks.checkParameterNotNull(shareBtnClick, "shareBtnClick");
        this.shareListener = shareBtnClick;
    }
}
