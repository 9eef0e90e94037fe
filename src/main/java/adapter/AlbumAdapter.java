/*
 * Turns a caller-supplied list of Album objects into clickable rows. onCreateViewHolder inflates
 * one ItemAlbumListDdBinding per row. onBindViewHolder fills in the row's name, its count and a
 * cover loaded by Glide, and each row's click hands that row's Album to the callback given at
 * construction. The list is kept by reference, not copied, so its owner must call a notify method
 * after changing it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrenex.imagepicker.model.Album;

import app.dialog2.ItemAlbumListDdBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rows of the picker's album drop-down: cover thumbnail, name and image count. A tapped row's
 * album goes to onAlbumClick.
 */
public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Album> albums;
    private final Function1<Album, Unit> onAlbumClick;

    public AlbumAdapter(Context context, ArrayList<Album> albums, Function1<Album, Unit> onAlbumClick) {
        this.context = context;
        this.albums = albums;
        this.onAlbumClick = onAlbumClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAlbumListDdBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Album album = this.albums.get(position);
        holder.binding.albumName.setText(album.getName());
        // String.valueOf turns the count into text; setText given a bare int would read it as a
        // string resource ID.
        holder.binding.albumPhotoCounter.setText(String.valueOf(album.getCount()));
        Glide.with(this.context).load(album.getCoverUri()).centerCrop().into(holder.binding.albumThumbImage);
        // The listener is replaced on every bind, so a recycled row reports the album it now
        // shows, not one it showed before.
        holder.binding.getRoot().setOnClickListener(v -> this.onAlbumClick.invoke(album));
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAlbumListDdBinding binding;

        ViewHolder(ItemAlbumListDdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
