package app.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.k_2;

import com.evrenex.instasquare.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog2.ListItemCropRatioBinding;

import app.listener.BackgroundSelectListener;

import app.model.Ratio;

import log.Logger;

/**
 * Shows crop ratios. Selection lives in each Ratio's selected flag, and after selectRatio exactly
 * one flag is set.
 */
public final class RatioAdapter extends RecyclerView.g_2 {
    private final BackgroundSelectListener listener;
    private final Context context;
    private ArrayList ratios;
    /**
     * When true, bindRatio never sets a background, so rows keep the inflated one. Selection then
     * shows only as app_color text against black.
     */
    private final boolean plainStyle;

    public RatioAdapter(ArrayList ratioList, BackgroundSelectListener onRatioClick, Context context, boolean plainStyle) {
        k_2.e(ratioList, "ratioList");
        k_2.e(onRatioClick, "onRatioClick");
        k_2.e(context, "context");
        this.ratios = ratioList;
        this.listener = onRatioClick;
        this.context = context;
        this.plainStyle = plainStyle;
    }

    public void bindRatio(RatioViewHolder holder, int position) {
        holder.getBinding().ratioName.setText(((Ratio) this.ratios.get(position)).getTitle());
        Logger.companion.log("onBindView onRatio drawable " + ((Ratio) this.ratios.get(position)).getRatioDrawable());
        holder.getBinding().ratioImage.setImageResource(((Ratio) this.ratios.get(position)).getRatioDrawable());
        holder.getBinding().ratioImage.setSelected(((Ratio) this.ratios.get(position)).isSelected());
        // In plain style the background is left alone and only the text color marks the selection
        if (((Ratio) this.ratios.get(position)).isSelected()) {
            if (!this.plainStyle) {
                holder.getBinding().ratioLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_shape_selected));
            }
            holder.getBinding().ratioName.setTextColor(ContextCompat.getColor(this.context, this.plainStyle ? R.color.app_color : R.color.white));
        } else {
            if (!this.plainStyle) {
                holder.getBinding().ratioLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_shape));
            }
            holder.getBinding().ratioName.setTextColor(ContextCompat.getColor(this.context, R.color.black));
        }
        // The bound position is captured here, so a click acts on that index as of this bind.
        holder.getBinding().getRootView().setOnClickListener(view -> handleRatioClick(this, position, view));
    }

    private static final void handleRatioClick(RatioAdapter this$0, int position, View view) {
        k_2.e(this$0, "this$0");
        // Clicking the selected ratio neither reselects it nor calls the listener.
        if (!((Ratio) this$0.ratios.get(position)).isSelected()) {
            // Flags are updated before onRatioSelected, so the listener sees a list with only this
            // ratio selected.
            this$0.selectRatio(position);
            BackgroundSelectListener backgroundSelectListener = this$0.listener;
            Object obj = this$0.ratios.get(position);
            k_2.d(obj, "get(...)");
            backgroundSelectListener.onRatioSelected((Ratio) obj);
        }
    }

    @Override
    public RatioViewHolder q(ViewGroup parent, int viewType) {
        k_2.e(parent, "parent");
        ListItemCropRatioBinding inflate = ListItemCropRatioBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        k_2.d(inflate, "inflate(...)");
        return new RatioViewHolder(inflate);
    }

    /**
     * Clears every flag, then sets the one at position. It returns early when that one is already
     * set, so j() runs only on a change. The position must be a valid index, or get throws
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
        j();
    }

    @Override
    public int e() {
        return this.ratios.size();
    }

    @Override
    public void o(RecyclerView.d0_2 holder, int position) {
        bindRatio((RatioViewHolder) holder, position);
    }

    public static final class RatioViewHolder extends RecyclerView.d0_2 {
        private final ListItemCropRatioBinding binding;

        public RatioViewHolder(ListItemCropRatioBinding binding) {
            super(binding.getRootView());
            k_2.e(binding, "binding");
            this.binding = binding;
        }

        public final ListItemCropRatioBinding getBinding() {
            return this.binding;
        }
    }
}
