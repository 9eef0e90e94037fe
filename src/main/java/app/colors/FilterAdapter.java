/*
 * Displays FilterModel entries as tiles that show the filter name and a thumbnail loaded from the
 * assets path filter_thumb/<name>.jpg. The entry named "None" shows the ic_none drawable instead.
 * Selection is tracked two ways: the selectedPosition index filters out repeat taps, and the
 * isSelected flag on each model drives the tile styling. Both a tap and selectByName update the
 * index, set the flags through selectItem, then rebind every row. The OnFilterClickListener is
 * called only by a tap that moves the selection to a different row.
 */
package app.colors;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.evrenex.instasquare.R;

import app.dialog2.ListItemFilterBinding;
import app.gallery.ImageUtils;
import app.model.FilterModel;
import listener.OnFilterClickListener;
import log.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public final class FilterAdapter extends RecyclerView.Adapter {
    private final OnFilterClickListener listener;
    /**
     * Used to load asset thumbnails, drawables, colours and dimensions, and to inflate rows.
     */
    private Context context;
    /**
     * Kept by reference; selectItem changes the models' selected flags in place, so the caller's
     * list sees the new state.
     */
    private ArrayList items;
    /**
     * Stays -1 until the first tap or a matching selectByName. Drawing reads the model flags
     * rather than this index, so a model that arrives already flagged is highlighted even while
     * this is still -1.
     */
    private int selectedPosition;


    public static final class FilterViewHolder extends RecyclerView.ViewHolder {

        private ListItemFilterBinding binding;

        public FilterViewHolder(ListItemFilterBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ListItemFilterBinding getBinding() {
            return this.binding;
        }
    }

    public FilterAdapter(Context context, ArrayList list, OnFilterClickListener onFilterClickListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onFilterClickListener, "onFilterClickListener");
        this.context = context;
        this.items = list;
        this.listener = onFilterClickListener;
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Does nothing when the item at position is already selected. Otherwise it clears every flag
     * before setting that one. It never notifies, so callers must rebind.
     */
    private void selectItem(int position) {
        if (!((FilterModel) this.items.get(position)).isSelected()) {
            // For example, with A flagged and B, C clear, selectItem(2) clears A and flags C;
            // calling selectItem(0) while A is flagged returns at once without changing anything.
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                ((FilterModel) it.next()).setSelected(false);
            }
            ((FilterModel) this.items.get(position)).setSelected(true);
        }
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FilterViewHolder) holder, position);
    }

    public void bindItem(FilterViewHolder filterViewHolder, int position) {
        Intrinsics.checkNotNullParameter(filterViewHolder, "myViewHolder");
        // Each model lookup in this method uses the holder's current adapter position, not the
        // position argument.
        filterViewHolder.getBinding().textView.setText(((FilterModel) this.items.get(filterViewHolder.getBindingAdapterPosition())).getFilterName());
        // The asset path is built from the filter name; a name of Warm, for example, reads
        // filter_thumb/Warm.jpg.
        Bitmap thumbnail = ImageUtils.loadAssetBitmap(this.context, "filter_thumb/" + ((FilterModel) this.items.get(filterViewHolder.getBindingAdapterPosition())).getFilterName() + ".jpg");
        // A "None" row gets _10sdp padding on all sides. Other rows reset padding to 0, because a
        // recycled view may still carry padding from a "None" row.
        if (Intrinsics.areEqual(((FilterModel) this.items.get(filterViewHolder.getBindingAdapterPosition())).getFilterName(), "None")) {
            filterViewHolder.getBinding().imageView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_none));
            int padding = this.context.getResources().getDimensionPixelSize(R.dimen._10sdp);
            filterViewHolder.getBinding().imageView.setPadding(padding, padding, padding, padding);
        } else {
            filterViewHolder.getBinding().imageView.setPadding(0, 0, 0, 0);
            filterViewHolder.getBinding().imageView.setImageBitmap(thumbnail);
        }
        // The premium badge is hidden on every row.
        filterViewHolder.getBinding().ivIsPremium.setVisibility(View.GONE);
        // Both branches set the bg visibility, the label background and the text colour, so a
        // recycled view never keeps the previous row's style.
        if (((FilterModel) this.items.get(filterViewHolder.getBindingAdapterPosition())).isSelected()) {
            filterViewHolder.getBinding().bg.setVisibility(View.VISIBLE);
            filterViewHolder.getBinding().textView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bottom_rounded_corner));
            filterViewHolder.getBinding().textView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        } else {
            filterViewHolder.getBinding().bg.setVisibility(View.GONE);
            filterViewHolder.getBinding().textView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bottom_rounded_corner_gray));
            filterViewHolder.getBinding().textView.setTextColor(ContextCompat.getColor(this.context, R.color.black));
        }
        filterViewHolder.getBinding().getRoot().setOnClickListener(view -> {
            // Skips clicks while getBindingAdapterPosition() returns -1 and clicks on the row already selected. This way
            // the listener fires only when the selection changes.
            if (filterViewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION && this.selectedPosition != filterViewHolder.getBindingAdapterPosition()) {
                Logger.Companion.log("FILTER>>> Click adapter position : " + filterViewHolder.getBindingAdapterPosition() + " , pos : " + this.selectedPosition);
                // The steps run in order: update the index, set the flags, call the listener, then
                // rebind. The listener therefore sees the clicked model already flagged as
                // selected.
                this.selectedPosition = filterViewHolder.getBindingAdapterPosition();
                selectItem(this.selectedPosition);
                Object filter = this.items.get(filterViewHolder.getBindingAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(filter, "get(...)");
                this.listener.onFilterClick((FilterModel) filter);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Rows are inflated with the stored context, not the parent's context, and attached to no
        // parent.
        ListItemFilterBinding binding = ListItemFilterBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new FilterViewHolder(binding);
    }

    /**
     * Only the first model whose name matches is selected. With no match, nothing changes and
     * nothing is rebound. The listener is not called.
     */
    public final void selectByName(String filterName) {
        Intrinsics.checkNotNullParameter(filterName, "filterName");
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(((FilterModel) this.items.get(i)).getFilterName(), filterName)) {
                this.selectedPosition = i;
                selectItem(i);
                notifyDataSetChanged();
                return;
            }
        }
    }
}
