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

/**
 * Selection is held only in selectedPosition, because GradientBuilder items carry no flag. -1
 * highlights no swatch.
 */
public final class ColorAdapter extends RecyclerView.Adapter {

    private final ArrayList colors;
    private final OnColorClickListener listener;
    private int selectedPosition;

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {

        private final ListItemColorBinding binding;

        public ColorViewHolder(ListItemColorBinding listItemColorBinding) {
            super(listItemColorBinding.getRoot());
            Intrinsics.checkNotNullParameter(listItemColorBinding, "binding");
            this.binding = listItemColorBinding;
        }

        public final ListItemColorBinding getBinding() {
            return this.binding;
        }
    }

    public ColorAdapter(ArrayList arrayList, OnColorClickListener onColorClickListener) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "data");
        Intrinsics.checkNotNullParameter(onColorClickListener, "listener");
        this.colors = arrayList;
        this.listener = onColorClickListener;
        this.selectedPosition = -1;
    }

    // Default-argument bridge: bit 0 of the mask means the position was left out (-1)
    public static void setSelectedPositionDefault(ColorAdapter colorAdapter, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = -1;
        }
        colorAdapter.setSelectedPosition(i);
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ColorViewHolder) viewHolder, i);
    }

    public void bindItem(ColorViewHolder colorViewHolder, int i) {
        Intrinsics.checkNotNullParameter(colorViewHolder, "holder");
        colorViewHolder.getBinding().colorImage.setImageDrawable(((GradientBuilder) this.colors.get(colorViewHolder.getBindingAdapterPosition())).build());
        colorViewHolder.getBinding().getRoot().setOnClickListener(view -> {
            // The listener runs on every tap, including taps on the swatch already selected. The
            // highlight moves only when getBindingAdapterPosition() is not -1.
            OnColorClickListener onColorClickListener = this.listener;
            Object obj = this.colors.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            onColorClickListener.onColorClick((GradientBuilder) obj);
            if (colorViewHolder.getBindingAdapterPosition() != -1) {
                this.selectedPosition = colorViewHolder.getBindingAdapterPosition();
                notifyDataSetChanged();
            }
        });
        // The background is shown only on the selected swatch and hidden on all others, so reused
        // views don't keep an old highlight.
        View view = colorViewHolder.getBinding().backgroundImage;
        if (this.selectedPosition == colorViewHolder.getBindingAdapterPosition()) {
            view.setVisibility(View.VISIBLE);
            Logger.Companion.log("color adapter bg visible");
            return;
        }
        view.setVisibility(View.GONE);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ListItemColorBinding inflate = ListItemColorBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ColorViewHolder(inflate);
    }

    public final void setSelectedPosition() {
        setSelectedPosition(-1);
    }

    public final void clearSelection() {
        setSelectedPosition(-1);
    }

    /**
     * The whole list is rebound because the previously highlighted row is not tracked.
     */
    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
        notifyDataSetChanged();
    }
}
