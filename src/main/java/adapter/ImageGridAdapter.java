/*
 * Fills a grid with image thumbnails built in code, with no layout file. setImages copies the
 * given Uris into the adapter's own list and redraws every cell. onCreateViewHolder sizes each
 * cell from the RecyclerView's width and span count, and onBindViewHolder loads the Uri with
 * Glide. Taps go to the listener from setOnImageClickListener, which may be set at any time or
 * never.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Square thumbnails of one album's images for the picker's grid. A tapped image's Uri goes to the
 * image click listener.
 */
public final class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter: setImages copies into it, so later changes to the caller's list leave
     * the grid as it is.
     */
    private final ArrayList<Uri> images = new ArrayList<>();
    private Function1<Uri, Unit> onImageClickListener;

    public ImageGridAdapter(Context context) {
        this.context = context;
    }

    public final void setOnImageClickListener(Function1<Uri, Unit> onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /** Replaces the shown images. */
    public final void setImages(ArrayList<Uri> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
        int columns = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        // The height is one column's share of the parent width: 1080 px over 3 spans gives 360 px,
        // which a span of the same width makes square. Before the first layout the width is 0, and
        // the height falls back to WRAP_CONTENT. The size is fixed when a holder is made, and
        // recycled holders keep it.
        int size = parent.getWidth() > 0 ? parent.getWidth() / columns : ViewGroup.LayoutParams.WRAP_CONTENT;
        AppCompatImageView imageView = new AppCompatImageView(this.context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // About 1 dp in pixels: a density of 2.75 rounds to 3 px on each side, leaving 6 px
        // between neighbouring images.
        int gap = Math.round(this.context.getResources().getDisplayMetrics().density);
        imageView.setPadding(gap, gap, gap, gap);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Uri uri = this.images.get(position);
        Glide.with(this.context).load(uri).centerCrop().into(holder.imageView);
        holder.imageView.setOnClickListener(v -> {
            // The listener is read when the image is tapped, not when it is bound, so one set
            // after binding still applies; with none set, a tap does nothing.
            if (this.onImageClickListener != null) {
                this.onImageClickListener.invoke(uri);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
