package app.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.k_2;

import java.util.ArrayList;

import i2.i_2;

import s1.j_2;

import app.dialog2.ThumbnailItemBinding;

import app.model.EmojiItem;

import app.listener.StickerSelectListener;

import log.Logger;

/**
 * Shows sticker images loaded from each EmojiItem's path. It keeps no selection, and every click
 * is passed on.
 */
public final class ThumbnailAdapter extends RecyclerView.g_2 {
    private final ArrayList thumbnails;
    private final StickerSelectListener listener;
    private final Context context;
    private final boolean compact;

    public ThumbnailAdapter(ArrayList data, StickerSelectListener listener, Context context, boolean compact) {
        k_2.e(data, "data");
        k_2.e(listener, "listener");
        k_2.e(context, "context");

        // The caller's list is stored as given, so later changes to it change the count and the
        // items bound.
        this.thumbnails = data;
        this.listener = listener;
        this.context = context;
        this.compact = compact;
    }

    public void bindThumbnail(ThumbnailViewHolder holder, int position) {
        i_2 target = ((com.bumptech.glide.k_2)
                com.bumptech.glide.b_2.t(this.context)
                        .t(((EmojiItem) this.thumbnails.get(position)).getImagePath())
                        .j(j_2.d)
        ).t0(holder.getBinding().thumbnailImage);

        target.f(ThumbnailAdapter::logImageSize);

        // The position is captured at bind time, and the click reports the item at that index.
        holder.getBinding().getRootView().setOnClickListener(
                v -> handleClick(this, position, v)
        );
    }

    private static final void logImageSize(int width, int height) {
        Logger.Companion log = Logger.companion;
        log.log("pattern glide image width: " + width);
        log.log("pattern glide image height: " + height);
    }

    /* Thumbnail Click */
    private static final void handleClick(ThumbnailAdapter this$0, int position, View view) {
        StickerSelectListener callback = this$0.listener;
        Object obj = this$0.thumbnails.get(position);
        k_2.d(obj, "get(...)");
        callback.onStickerSelected((EmojiItem) obj);
    }

    @Override
    public ThumbnailViewHolder q(ViewGroup parent, int viewType) {
        k_2.e(parent, "parent");
        ThumbnailItemBinding inflate = ThumbnailItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        k_2.d(inflate, "inflate(...)");
        return new ThumbnailViewHolder(inflate);
    }

    @Override
    public int e() {
        return this.thumbnails.size();
    }

    @Override
    public void o(RecyclerView.d0_2 thumbnailViewHolder, int position) {
        bindThumbnail((ThumbnailViewHolder) thumbnailViewHolder, position);
    }

    public static final class ThumbnailViewHolder extends RecyclerView.d0_2 {
        private final ThumbnailItemBinding binding;

        public ThumbnailViewHolder(ThumbnailItemBinding binding) {
            super(binding.getRootView());
            k_2.e(binding, "binding");
            this.binding = binding;
        }

        public final ThumbnailItemBinding getBinding() {
            return binding;
        }
    }
}
