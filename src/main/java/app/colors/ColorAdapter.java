/*
 * Displays a list of GradientBuilder swatches, binding each row's image to the drawable built from
 * its gradient, and keeps a single highlighted index in selectedPosition. Binding shows the
 * background view only on the row whose current adapter position equals that index. A tap first
 * passes the gradient to the OnColorClickListener, then stores the tapped position and rebinds
 * every row. The setters and clearSelection also store an index and rebind every row, with -1
 * meaning no highlight.
 */
package app.colors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.dialog2.ListItemColorBinding;
import app.gallery.GradientBuilder;
import listener.OnColorClickListener;
import log.Logger;

public final class ColorAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so outside changes to the list show up on the next bind; elements are
     * cast to GradientBuilder when bound and tapped.
     */
    private final ArrayList colors;
    private final OnColorClickListener listener;
    /**
     * Only bindItem reads this, comparing it with each holder's adapter position, so any value
     * outside 0..size-1 simply highlights no bound row.
     */
    private int selectedPosition;

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {

        private final ListItemColorBinding binding;

        public ColorViewHolder(ListItemColorBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ListItemColorBinding getBinding() {
            return this.binding;
        }
    }

    public ColorAdapter(ArrayList data, OnColorClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.colors = data;
        this.listener = listener;
        // Starting at -1 means no swatch shows its background until a tap or a setter call.
        this.selectedPosition = -1;
    }

    // Default-argument bridge: bit 0 of the mask means the position was left out (-1)
    public static void setSelectedPositionDefault(ColorAdapter adapter, int position, int mask, Object marker) {
        // For example, a mask of 1 with position 4 selects -1, while a mask of 0 keeps 4.
        if ((mask & 1) != 0) {
            position = -1;
        }
        adapter.setSelectedPosition(position);
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ColorViewHolder) holder, position);
    }

    public void bindItem(ColorViewHolder colorViewHolder, int position) {
        Intrinsics.checkNotNullParameter(colorViewHolder, "holder");
        // The drawable is rebuilt on every bind, and the model is read with the holder's current
        // adapter position rather than the position argument.
        colorViewHolder.getBinding().colorImage.setImageDrawable(((GradientBuilder) this.colors.get(colorViewHolder.getBindingAdapterPosition())).build());
        colorViewHolder.getBinding().getRoot().setOnClickListener(view -> {
            // The listener runs on every tap, including taps on the swatch already selected. The
            // highlight moves only when getBindingAdapterPosition() is not -1.
            Object color = this.colors.get(position);
            Intrinsics.checkNotNullExpressionValue(color, "get(...)");
            this.listener.onColorClick((GradientBuilder) color);
            if (colorViewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                this.selectedPosition = colorViewHolder.getBindingAdapterPosition();
                // Every row is rebound, because both the old and the new highlighted rows must
                // redraw their background.
                notifyDataSetChanged();
            }
        });
        View background = colorViewHolder.getBinding().backgroundImage;
        // Holders are recycled, so each bind must set visibility explicitly; otherwise a reused
        // view could keep the highlight from its previous row.
        if (this.selectedPosition == colorViewHolder.getBindingAdapterPosition()) {
            background.setVisibility(View.VISIBLE);
            Logger.Companion.log("color adapter bg visible");
            // The early return leaves the view VISIBLE and skips the GONE below.
            return;
        }
        background.setVisibility(View.GONE);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ListItemColorBinding binding = ListItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ColorViewHolder(binding);
    }

    /**
     * This has the same effect as setSelectedPosition(-1): all highlights are cleared and every
     * row is rebound.
     */
    public final void setSelectedPosition() {
        setSelectedPosition(-1);
    }

    public final void clearSelection() {
        setSelectedPosition(-1);
    }

    /**
     * No range check is made; every row is rebound whatever value is stored.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
