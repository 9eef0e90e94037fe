/*
 * Shows collage layouts as a RecyclerView list of icons and keeps one layout selected, tinting its
 * icon with app_color and all others black. setLayouts installs the list and selects its first
 * entry. A tap goes through onLayoutClicked to selectLayout, which reports the layout and an index
 * to the listener and then rebinds every row. findLayoutByCount and removeLayoutsBelow edit the
 * same list in place and refresh the whole view after each change.
 */
package collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.instasquare.R;

import layouts.FreeCollageLayout;

import layouts.TemplateLayout;

import layouts.LayoutProvider;

import java.util.ArrayList;
import java.util.Objects;

import layouts.CollageLayout;

import app.dialog2.ItemCollageBinding;

import log.Logger;

public final class CollageLayoutAdapter extends RecyclerView.Adapter<CollageLayoutAdapter.CollageViewHolder> {
    private final Context context;
    /**
     * Treated as empty when null: getItemCount returns 0 and findLayoutByCount and
     * removeLayoutsBelow return at once.
     */
    private ArrayList<CollageLayout> layouts;
    private OnLayoutSelectedListener listener;
    /**
     * Compared by reference in onBindViewHolder but by equals in onLayoutClicked.
     */
    private CollageLayout selectedLayout;

    
    public interface OnLayoutSelectedListener {
        void onLayoutSelected(CollageLayout nsLayout, int index);
    }


    
    public static final class CollageViewHolder extends RecyclerView.ViewHolder {
        private ItemCollageBinding binding;

        public CollageViewHolder(ItemCollageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemCollageBinding getBinding() {
            return binding;
        }
    }


    public CollageLayoutAdapter(Context context) {
        this.context = context;
        layouts = new ArrayList<>();
    }

    /**
     * Ignores taps on a null layout or on one equal to the current selection, so a second tap on
     * the highlighted row neither calls the listener again nor rebinds the list.
     */
    private static final void onLayoutClicked(CollageLayoutAdapter adapter, CollageLayout layout, View view) {

        if (!Objects.equals(adapter.selectedLayout, layout) && layout != null) {
            adapter.selectLayout(layout);
        }
    }

    /**
     * Returns the first layout in list order whose imageCount equals numberOfImages, or null if
     * none does. The list must not be empty, since list.get(0) is read without a guard.
     */
    public final CollageLayout findLayoutByCount(int numberOfImages, int minCount) {

        if (this.layouts == null) {
            return null;
        }
        ArrayList<CollageLayout> list = this.layouts;

        // Prepend the layouts for the image counts below the first one in the list
        if (numberOfImages < list.get(0).imageCount() || list.get(0).imageCount() > minCount) {
            ArrayList<CollageLayout> lowerLayouts = new ArrayList<>();
            // Counts below 2 are never added. Example: the first entry holds 5 images and minCount
            // is 3, so layouts for 3 and then 4 are added.
            int count = Math.max(minCount, 2);
            int firstCount = list.get(0).imageCount();
            for (; count < firstCount; count++) {
                Logger.instance.log("COLLAGEREMOVE add layout : %d ", count);
                lowerLayouts.addAll(LayoutProvider.getLayouts(count));
            }
            // Inserting at index 0 puts the new layouts ahead of the existing ones, in ascending
            // count order.
            list.addAll(0, lowerLayouts);
            notifyDataSetChanged();
        }
        // Read after the insert, so the prepended layouts are searched too.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CollageLayout layout = list.get(i);
            Logger.instance.log("COLLAGEREMOVE getLayoutByNoOfImages nsLayoutNoOfImages : %s", layout.imageCount());

            if (layout.imageCount() == numberOfImages) {
                return layout;
            }
        }
        return null;
    }

    /**
     * Drops every layout with fewer than minImages images. selectedLayout is not touched here.
     */
    public final void removeLayoutsBelow(int minImages) {
        Logger.instance.log("REMOVELAYOUT countNsGrids : %s", minImages);

        if (this.layouts == null) {
            return;
        }
        ArrayList<CollageLayout> list = this.layouts;
        // Walks from the last index down so that remove(i) only shifts entries already checked; an
        // ascending loop would skip the entry after each removal. On an empty list the loop never
        // runs, but the view is still refreshed.
        int index = list.size() - 1;
        if (index >= 0) {
            do {
                int i = index;
                index--;

                CollageLayout nsLayout = list.get(i);
                Logger.instance.log("REMOVELAYOUT 22 position : %s arecount %s", i, nsLayout.imageCount());

                if (nsLayout.imageCount() < minImages) {
                    // i is an int, so this is ArrayList.remove(int), which drops the entry by
                    // position.
                    list.remove(i);
                }
            } while (index >= 0);
        }
        Logger.instance.log("REMOVELAYOUT after layoutData size : %s ", list.size());

        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CollageViewHolder collageViewHolder, int pos) {

        ArrayList<CollageLayout> list = this.layouts;
        // With no list, the row gets a null layout and the icon id falls back to -1.
        CollageLayout nsLayout = list != null ? list.get(pos) : null;

        collageViewHolder.getBinding().squareCollageView.setNsLayout(nsLayout);

        Integer iconRes = nsLayout != null ? nsLayout.getIconRes() : null;
        int iconResId = iconRes != null ? iconRes.intValue() : -1;
        collageViewHolder.getBinding().gridImage.setImageResource(iconResId);

        // Reference comparison: only the exact selected object gets app_color. Any other row, and
        // every row when nothing is selected, is tinted black.
        if (this.selectedLayout == null || this.selectedLayout != nsLayout) {
            collageViewHolder.getBinding().gridImage.setColorFilter(ContextCompat.getColor(this.context, R.color.black));
        } else {
            collageViewHolder.getBinding().gridImage.setColorFilter(ContextCompat.getColor(this.context, R.color.app_color));
        }
        // The lambda captures the layout at bind time, and each bind replaces the click listener,
        // so a recycled row reports the layout it currently shows.
        collageViewHolder.getBinding().getRoot().setOnClickListener(view -> onLayoutClicked(this, nsLayout, view));
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CollageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        ItemCollageBinding binding = ItemCollageBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        return new CollageViewHolder(binding);
    }

    /**
     * Filters neither null nor repeats; only onLayoutClicked does that. Example: a TemplateLayout
     * whose getIndex() is 3 reaches the listener with index 3, while any other subtype gets 0.
     */
    public final void selectLayout(CollageLayout collageLayout) {
        if (this.listener != null) {
            int index = 0;
            if (collageLayout instanceof FreeCollageLayout) {
                index = ((FreeCollageLayout) collageLayout).getIndex();
            } else if (collageLayout instanceof TemplateLayout) {
                index = ((TemplateLayout) collageLayout).getIndex();
            }
            // Called before selectedLayout changes, so during the callback the adapter still holds
            // the previous selection.
            this.listener.onLayoutSelected(collageLayout, index);
        }
        this.selectedLayout = collageLayout;
        notifyDataSetChanged();
    }

    public final void setLayouts(ArrayList<CollageLayout> list) {
        // The caller's list is kept, not copied, so later inserts and removals here change it. The
        // first entry is selected without a listener call. An empty list throws
        // IndexOutOfBoundsException at get(0) after layouts has already been replaced.
        this.layouts = list;
        this.selectedLayout = list.get(0);
        notifyDataSetChanged();
    }

    public final void setListener(OnLayoutSelectedListener listener) {
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.layouts != null) {
            return this.layouts.size();
        }
        return 0;
    }

}
