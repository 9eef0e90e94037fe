/*
 * Draws a list of Ratio entries with a title and a drawable, and keeps the selection as flags on
 * the Ratio models. bindRatio styles each row from its flag in one of two looks, picked by
 * plainStyle at construction. A tap on an unselected row moves the flag through selectRatio and
 * then tells the RatioSelectListener. selectRatio is public, so outside code can set the selection
 * too, and in that case the listener is not called.
 */
package app.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.evrenex.instasquare.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog2.ListItemCropRatioBinding;

import listener.RatioSelectListener;

import app.model.Ratio;

import log.Logger;

public final class RatioAdapter extends RecyclerView.Adapter {
    private final RatioSelectListener listener;
    private final Context context;
    /**
     * The caller's list; the flags on its Ratio objects are the only selection state.
     */
    private ArrayList ratios;
    /**
     * When true, the row background is never set and the selection shows through the text color
     * alone.
     */
    private final boolean plainStyle;

    public RatioAdapter(ArrayList ratioList, RatioSelectListener onRatioClick, Context context, boolean plainStyle) {
        Intrinsics.checkNotNullParameter(ratioList, "ratioList");
        Intrinsics.checkNotNullParameter(onRatioClick, "onRatioClick");
        Intrinsics.checkNotNullParameter(context, "context");
        this.ratios = ratioList;
        this.listener = onRatioClick;
        this.context = context;
        this.plainStyle = plainStyle;
    }

    public void bindRatio(RatioViewHolder holder, int position) {
        holder.getBinding().ratioName.setText(((Ratio) this.ratios.get(position)).getTitle());
        Logger.companion.log("onBindView onRatio drawable " + ((Ratio) this.ratios.get(position)).getRatioDrawable());
        holder.getBinding().ratioImage.setImageResource(((Ratio) this.ratios.get(position)).getRatioDrawable());
        // Passing the flag into the image's selected state lets a state-list drawable change its
        // look with the selection.
        holder.getBinding().ratioImage.setSelected(((Ratio) this.ratios.get(position)).isSelected());
        // In plain style the background is left alone and only the text color marks the selection
        if (((Ratio) this.ratios.get(position)).isSelected()) {
            if (!this.plainStyle) {
                holder.getBinding().ratioLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_shape_selected));
            }
            // For example, a selected row with plainStyle false gets the selected shape and white
            // text; with plainStyle true it keeps its background and gets app_color text.
            holder.getBinding().ratioName.setTextColor(ContextCompat.getColor(this.context, this.plainStyle ? R.color.app_color : R.color.white));
        } else {
            if (!this.plainStyle) {
                holder.getBinding().ratioLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_shape));
            }
            holder.getBinding().ratioName.setTextColor(ContextCompat.getColor(this.context, R.color.black));
        }
        // The lambda keeps this bind's position, and handleRatioClick reads the entry at that
        // index when tapped.
        holder.getBinding().getRoot().setOnClickListener(view -> handleRatioClick(this, position, view));
    }

    private static final void handleRatioClick(RatioAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Taps on the selected row are ignored. Otherwise the flags change and the redraw is
        // queued first, so the listener is called after the selection has moved.
        if (!((Ratio) adapter.ratios.get(position)).isSelected()) {
            adapter.selectRatio(position);
            Object ratio = adapter.ratios.get(position);
            Intrinsics.checkNotNullExpressionValue(ratio, "get(...)");
            adapter.listener.onRatioSelected((Ratio) ratio);
        }
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ListItemCropRatioBinding binding = ListItemCropRatioBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new RatioViewHolder(binding);
    }

    /**
     * Clears every flag, then sets the one at position. It returns early when that one is already
     * set, so notifyDataSetChanged() runs only on a change. The position must be a valid index, or get throws
     * IndexOutOfBoundsException.
     */
    public final void selectRatio(int position) {
        if (((Ratio) this.ratios.get(position)).isSelected()) {
            return;
        }
        Iterator it = this.ratios.iterator();
        while (it.hasNext()) {
            ((Ratio) it.next()).setSelected(false);
        }
        ((Ratio) this.ratios.get(position)).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.ratios.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRatio((RatioViewHolder) holder, position);
    }

    /**
     * Holds the binding so bindRatio reaches the name, image and layout directly.
     */
    public static final class RatioViewHolder extends RecyclerView.ViewHolder {
        private final ListItemCropRatioBinding binding;

        public RatioViewHolder(ListItemCropRatioBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ListItemCropRatioBinding getBinding() {
            return this.binding;
        }
    }
}
