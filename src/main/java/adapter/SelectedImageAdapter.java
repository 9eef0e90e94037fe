/*
 * Keeps the selected images as Uri strings in a list the adapter owns. addImage appends one and
 * announces a single insertion at the end, refresh empties the list, and getImages hands out a
 * copy. Each item's remove icon deletes that item at its current position and passes the removed
 * string to the listener. Strings are parsed back into Uris only for Glide, at bind time.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.dialog2.ItemAlbumSelectedBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The picker's strip of selected images, kept as Uri strings in pick order. An item's remove icon
 * takes it out and passes its Uri string to the image removed listener.
 */
public final class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> images = new ArrayList<>();
    private Function1<String, Unit> onImageRemovedListener;

    public SelectedImageAdapter(Context context) {
        this.context = context;
    }

    public final void setOnImageRemovedListener(Function1<String, Unit> onImageRemovedListener) {
        this.onImageRemovedListener = onImageRemovedListener;
    }

    public final void addImage(Uri uri) {
        // Duplicates are not checked: adding the same Uri twice shows two items, and removing one
        // leaves the other.
        this.images.add(uri.toString());
        // The new item is always last: with two items before the add, the size becomes 3 and
        // position 2 is announced.
        notifyItemInserted(this.images.size() - 1);
    }

    /** Removes every image. */
    public final void refresh() {
        // Unlike the remove icon, clearing does not call onImageRemovedListener for the items it
        // drops.
        this.images.clear();
        notifyDataSetChanged();
    }

    /** A copy of the selected Uri strings, in pick order. */
    public final ArrayList<String> getImages() {
        return new ArrayList<>(this.images);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAlbumSelectedBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(this.context).load(Uri.parse(this.images.get(position))).centerCrop().into(holder.binding.imageViewItem);
        holder.binding.imageViewRemove.setOnClickListener(v -> {
            // The position is read at tap time because earlier removals shift items: in [a, b, c],
            // removing a moves c from 2 to 1. NO_POSITION means the holder is no longer tied to an
            // item, and passing it to remove would throw.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            String removed = this.images.remove(index);
            notifyItemRemoved(index);
            if (this.onImageRemovedListener != null) {
                this.onImageRemovedListener.invoke(removed);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAlbumSelectedBinding binding;

        ViewHolder(ItemAlbumSelectedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
