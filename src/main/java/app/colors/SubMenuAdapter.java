/*
 * Displays MenuItem2 entries as icon-and-title rows. Selection lives only in each item's
 * isSelected flag; there is no index field. A tap runs selectItem and then reports the item to the
 * MenuItemListener. selectItem clears every flag and flags the tapped item, unless its id is in
 * MenuPresets.getMenuIds(), then rebinds. Callers can also insert or remove items and set or clear
 * flags by id. When roundedBackground is true, rows also swap container backgrounds, and a
 * selected row turns white instead of app_color.
 */
package app.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.evrenex.instasquare.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog2.MenuItemBinding;
import app.model.MenuItem2;
import listener.MenuItemListener;
import log.Logger;
import presets.MenuPresets;

public final class SubMenuAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference; items and their flags are changed in place.
     */
    private final ArrayList items;
    private final MenuItemListener listener;
    private final Context context;
    /**
     * Fixed at construction; the three-argument constructor passes false.
     */
    private final boolean roundedBackground;

    public static final class SubMenuViewHolder extends RecyclerView.ViewHolder {
        private final MenuItemBinding binding;

        public SubMenuViewHolder(MenuItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final MenuItemBinding getBinding() {
            return this.binding;
        }
    }

    public SubMenuAdapter(ArrayList data, MenuItemListener onMenuItemClick, Context context, boolean roundedBackground) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onMenuItemClick, "onMenuItemClick");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = data;
        this.listener = onMenuItemClick;
        this.context = context;
        this.roundedBackground = roundedBackground;
    }

    public SubMenuAdapter(ArrayList data, MenuItemListener onMenuItemClick, Context context) {
        this(data, onMenuItemClick, context, false);
    }

    // Default-argument bridge: bit 3 of the mask means roundedBackground was left out (false)
    public SubMenuAdapter(ArrayList data, MenuItemListener onMenuItemClick, Context context, boolean roundedBackground, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // E.g. a mask of 8 forces false whatever roundedBackground is. Other mask bits are ignored.
        this(data, onMenuItemClick, context, (mask & 8) != 0 ? false : roundedBackground);
    }

    /**
     * Clears all flags and selects position. If its id is one of the preset menu ids, it is cleared
     * again, so clicking a preset leaves nothing selected but still rebinds. An already selected
     * item causes no change and no rebind.
     */
    private void selectItem(int position) {
        if (!((MenuItem2) this.items.get(position)).isSelected()) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                ((MenuItem2) it.next()).setSelected(false);
            }
            ((MenuItem2) this.items.get(position)).setSelected(true);
            // Preset menu entries never stay selected
            if (MenuPresets.getMenuIds().contains(((MenuItem2) this.items.get(position)).getItemId())) {
                ((MenuItem2) this.items.get(position)).setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing if an equal item is already in the list. index must be between 0 and size,
     * otherwise ArrayList.add throws.
     */
    public final void addItem(int index, MenuItem2 menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        if (!this.items.contains(menuItem)) {
            this.items.add(index, menuItem);
            // The inserted notify animates the new row. The range notify rebinds the rows from
            // index onward, whose positions have shifted.
            notifyItemInserted(index);
            notifyItemRangeChanged(index, getItemCount());
        }
    }

    public final void clearSelection() {
        // Every flag is cleared and every row is rebound, even if nothing was selected.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ((MenuItem2) it.next()).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Every selected item with a matching id is cleared, with a rebind for each one. When nothing
     * matches, no rebind happens.
     */
    public final void deselectById(String menuId) {
        Intrinsics.checkNotNullParameter(menuId, "menuId");
        for (MenuItem2 item : (ArrayList<MenuItem2>) this.items) {
            if (Intrinsics.areEqual(item.getItemId(), menuId) && item.isSelected()) {
                item.setSelected(false);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the first flagged item in list order, or null when none is flagged, as after a click
     * on a preset item.
     */
    public final MenuItem2 getSelectedItem() {
        for (Object item : this.items) {
            if (((MenuItem2) item).isSelected()) {
                return (MenuItem2) item;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SubMenuViewHolder) holder, position);
    }

    public void bindItem(SubMenuViewHolder subMenuViewHolder, int position) {
        Intrinsics.checkNotNullParameter(subMenuViewHolder, "holder");
        StringBuilder sb = new StringBuilder();
        sb.append("initializeBgSubMenuAdapter >>> 3 ");
        sb.append(((MenuItem2) this.items.get(subMenuViewHolder.getBindingAdapterPosition())).getItemName());
        Logger.Companion.log(sb.toString());
        subMenuViewHolder.getBinding().icon.setImageResource(((MenuItem2) this.items.get(subMenuViewHolder.getBindingAdapterPosition())).getImageRes());
        subMenuViewHolder.getBinding().title.setText(((MenuItem2) this.items.get(subMenuViewHolder.getBindingAdapterPosition())).getItemName());
        // A selected row uses an app_color tint. In rounded mode it also gets
        // button_shape_selected and a white tint.
        if (((MenuItem2) this.items.get(subMenuViewHolder.getBindingAdapterPosition())).isSelected()) {
            int selectedColor = R.color.app_color;
            if (this.roundedBackground) {
                subMenuViewHolder.getBinding().container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_shape_selected));
                selectedColor = R.color.white;
            }
            subMenuViewHolder.getBinding().icon.setColorFilter(ContextCompat.getColor(this.context, selectedColor));
            subMenuViewHolder.getBinding().title.setTextColor(ContextCompat.getColor(this.context, selectedColor));
        } else {
            // An unselected row changes its container background only in rounded mode. In plain
            // mode the background is left as inflated.
            if (this.roundedBackground) {
                subMenuViewHolder.getBinding().container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_shape));
            }
            subMenuViewHolder.getBinding().icon.setColorFilter(ContextCompat.getColor(this.context, R.color.black));
            subMenuViewHolder.getBinding().title.setTextColor(ContextCompat.getColor(this.context, R.color.black));
        }
        subMenuViewHolder.getBinding().getRoot().setOnClickListener(view -> {
            StringBuilder message = new StringBuilder();
            message.append("AAAAA>>>> setSelected : ");
            message.append(((MenuItem2) this.items.get(subMenuViewHolder.getBindingAdapterPosition())).isSelected());
            message.append(" pos :");
            message.append(subMenuViewHolder.getBindingAdapterPosition());
            Logger.Companion.log(message.toString());
            // selectItem runs before the listener, so the listener sees the flags already updated.
            // Tapping a row that is already selected rebinds nothing but still calls the listener.
            selectItem(subMenuViewHolder.getBindingAdapterPosition());
            Logger.Companion.log("initializeBgSubMenuAdapter root click");
            Object item = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
            this.listener.onMenuItemClick((MenuItem2) item);
        });
    }

    @Override
    public SubMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MenuItemBinding binding = MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SubMenuViewHolder(binding);
    }

    /**
     * Only the first item with a matching id is removed. The immediate return stops the for-each
     * loop from continuing over the list it just changed. With no match, nothing happens.
     */
    public final void removeItem(String menuId) {
        Intrinsics.checkNotNullParameter(menuId, "menuId");
        for (MenuItem2 item : (ArrayList<MenuItem2>) this.items) {
            if (Intrinsics.areEqual(item.getItemId(), menuId)) {
                int index = this.items.indexOf(item);
                Logger.Companion.log("removeItem index " + index);
                this.items.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, getItemCount());
                return;
            }
        }
    }

    /**
     * Each flag is cleared during the scan and each item with a matching id is flagged, with one
     * rebind per match. Unlike selectItem, preset ids are not excluded. When nothing matches, all
     * flags end up cleared with no rebind.
     */
    public final void selectById(String menuId) {
        Intrinsics.checkNotNullParameter(menuId, "menuId");
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            ((MenuItem2) this.items.get(i)).setSelected(false);
            if (Intrinsics.areEqual(((MenuItem2) this.items.get(i)).getItemId(), menuId)) {
                ((MenuItem2) this.items.get(i)).setSelected(true);
                notifyDataSetChanged();
            }
        }
    }
}
