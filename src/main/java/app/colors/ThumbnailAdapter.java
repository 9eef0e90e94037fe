/*
 * Shows a list of EmojiItem thumbnails that Glide loads from each item's path, and sends a tapped
 * item to the StickerSelectListener through onStickerSelected. No selection is tracked, so every
 * tap forwards its item, including a repeat tap on the same one.
 */
package app.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.dialog2.ThumbnailItemBinding;

import app.model.EmojiItem;

import listener.StickerSelectListener;

import log.Logger;

public final class ThumbnailAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, read by index on each bind and click.
     */
    private final ArrayList thumbnails;
    private final StickerSelectListener listener;
    private final Context context;
    private final boolean compact;

    public ThumbnailAdapter(ArrayList data, StickerSelectListener listener, Context context, boolean compact) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(context, "context");

        this.thumbnails = data;
        this.listener = listener;
        this.context = context;
        this.compact = compact;
    }

    public void bindThumbnail(ThumbnailViewHolder holder, int position) {
        // DiskCacheStrategy.RESOURCE makes Glide keep the decoded and transformed image in its
        // disk cache, not the original source data, so binding the same path again can skip
        // decoding.
        ViewTarget target = Glide.with(this.context)
                        .load(((EmojiItem) this.thumbnails.get(position)).getPath())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.getBinding().thumbnailImage);

        // The callback runs once the view's size is known and only logs the width and height.
        target.getSize(ThumbnailAdapter::logImageSize);

        // The lambda keeps this bind's position, and handleClick looks the item up again at that
        // index when tapped.
        holder.getBinding().getRoot().setOnClickListener(
                v -> handleClick(this, position, v)
        );
    }

    private static final void logImageSize(int width, int height) {
        Logger.Companion log = Logger.companion;
        log.log("pattern glide image width: " + width);
        log.log("pattern glide image height: " + height);
    }

    /* Thumbnail Click */
    private static final void handleClick(ThumbnailAdapter adapter, int position, View view) {
        Object thumbnail = adapter.thumbnails.get(position);
        Intrinsics.checkNotNullExpressionValue(thumbnail, "get(...)");
        // The item is passed on as it is; no state changes here and no refresh follows.
        adapter.listener.onStickerSelected((EmojiItem) thumbnail);
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ThumbnailItemBinding binding = ThumbnailItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ThumbnailViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.thumbnails.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder thumbnailViewHolder, int position) {
        bindThumbnail((ThumbnailViewHolder) thumbnailViewHolder, position);
    }

    /**
     * Holds the binding so bindThumbnail reaches the image view directly.
     */
    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        private final ThumbnailItemBinding binding;

        public ThumbnailViewHolder(ThumbnailItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ThumbnailItemBinding getBinding() {
            return binding;
        }
    }
}
