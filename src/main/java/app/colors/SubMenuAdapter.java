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

/**
 * Items carry their own isSelected flag. roundedBackground switches between a filled shape with a
 * white tint when selected and a plain app_color tint.
 */
public final class SubMenuAdapter extends RecyclerView.Adapter {

    private final ArrayList items;
    private final MenuItemListener listener;
    private final Context context;
    private final boolean roundedBackground;

    public static final class SubMenuViewHolder extends RecyclerView.ViewHolder {
        private final MenuItemBinding binding;

        public SubMenuViewHolder(MenuItemBinding itemBinding) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemBinding, "binding");
            this.binding = itemBinding;
        }

        public final MenuItemBinding getBinding() {
            return this.binding;
        }
    }

    public SubMenuAdapter(ArrayList arrayList, MenuItemListener onMenuItemClick, Context context, boolean z) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "data");
        Intrinsics.checkNotNullParameter(onMenuItemClick, "onMenuItemClick");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = arrayList;
        this.listener = onMenuItemClick;
        this.context = context;
        this.roundedBackground = z;
    }

    public SubMenuAdapter(ArrayList arrayList, MenuItemListener onMenuItemClick, Context context) {
        this(arrayList, onMenuItemClick, context, false);
    }

    // Default-argument bridge: bit 3 of the mask means roundedBackground was left out (false)
    public SubMenuAdapter(ArrayList arrayList, MenuItemListener onMenuItemClick, Context context, boolean z, int i, DefaultConstructorMarker defaultArgsMarker) {
        // E.g. a mask of 8 forces false whatever z is. Other mask bits are ignored.
        this(arrayList, onMenuItemClick, context, (i & 8) != 0 ? false : z);
    }

    /**
     * Clears all flags and selects i. If i's id is one of the preset menu ids, i is cleared again,
     * so clicking a preset leaves nothing selected but still rebinds. An already selected item
     * causes no change and no rebind.
     */
    private void selectItem(int i) {
        if (!((MenuItem2) this.items.get(i)).isSelected()) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                ((MenuItem2) it.next()).setSelected(false);
            }
            ((MenuItem2) this.items.get(i)).setSelected(true);
            // Preset menu entries never stay selected
            if (MenuPresets.getMenuIds().contains(((MenuItem2) this.items.get(i)).getItemId())) {
                ((MenuItem2) this.items.get(i)).setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing if an equal item is already in the list. i must be between 0 and size,
     * otherwise ArrayList.add throws.
     */
    public final void addItem(int i, MenuItem2 menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        if (!this.items.contains(menuItem)) {
            this.items.add(i, menuItem);
            notifyItemInserted(i);
            notifyItemRangeChanged(i, getItemCount());
        }
    }

    public final void clearSelection() {
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ((MenuItem2) it.next()).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds once for each matching item that was selected. It does nothing when none was.
     */
    public final void deselectById(String str) {
        Intrinsics.checkNotNullParameter(str, "menuId");
        for (MenuItem2 next : (ArrayList<MenuItem2>) this.items) {
            if (Intrinsics.areEqual(next.getItemId(), str) && next.isSelected()) {
                next.setSelected(false);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the first selected item, or null when none is selected.
     */
    public final MenuItem2 getSelectedItem() {
        for (Object next : this.items) {
            if (((MenuItem2) next).isSelected()) {
                return (MenuItem2) next;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((SubMenuViewHolder) viewHolder, i);
    }

    public void bindItem(SubMenuViewHolder subMenuViewHolder, int i) {
        Intrinsics.checkNotNullParameter(subMenuViewHolder, "holder");
        Logger.Companion companion = Logger.Companion;
        StringBuilder sb = new StringBuilder();
        sb.append("initializeBgSubMenuAdapter >>> 3 ");
        sb.append(((MenuItem2) this.items.get(subMenuViewHolder.getBindingAdapterPosition())).getItemName());
        companion.log(sb.toString());
        subMenuViewHolder.getBinding().icon.setImageResource(((MenuItem2) this.items.get(subMenuViewHolder.getBindingAdapterPosition())).getImageRes());
        subMenuViewHolder.getBinding().title.setText(((MenuItem2) this.items.get(subMenuViewHolder.getBindingAdapterPosition())).getItemName());
        if (((MenuItem2) this.items.get(subMenuViewHolder.getBindingAdapterPosition())).isSelected()) {
            int i2 = R.color.app_color;
            // Only the rounded style replaces the container background. The plain style keeps its
            // layout background and tints with app_color.
            if (this.roundedBackground) {
                subMenuViewHolder.getBinding().container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_shape_selected));
                i2 = R.color.white;
            }
            subMenuViewHolder.getBinding().icon.setColorFilter(ContextCompat.getColor(this.context, i2));
            subMenuViewHolder.getBinding().title.setTextColor(ContextCompat.getColor(this.context, i2));
        } else {
            if (this.roundedBackground) {
                subMenuViewHolder.getBinding().container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_shape));
            }
            subMenuViewHolder.getBinding().icon.setColorFilter(ContextCompat.getColor(this.context, R.color.black));
            subMenuViewHolder.getBinding().title.setTextColor(ContextCompat.getColor(this.context, R.color.black));
        }
        subMenuViewHolder.getBinding().getRoot().setOnClickListener(view -> {
            Logger.Companion logger = Logger.Companion;
            StringBuilder message = new StringBuilder();
            message.append("AAAAA>>>> setSelected : ");
            message.append(((MenuItem2) this.items.get(subMenuViewHolder.getBindingAdapterPosition())).isSelected());
            message.append(" pos :");
            message.append(subMenuViewHolder.getBindingAdapterPosition());
            logger.log(message.toString());
            // The flags are updated before the listener runs, so the listener sees the new
            // selection. It is called even when the tapped item was already selected.
            selectItem(subMenuViewHolder.getBindingAdapterPosition());
            Logger.Companion.log("initializeBgSubMenuAdapter root click");
            MenuItemListener menuItemListener = this.listener;
            Object obj = this.items.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            menuItemListener.onMenuItemClick((MenuItem2) obj);
        });
    }

    @Override
    public SubMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        MenuItemBinding inflate = MenuItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new SubMenuViewHolder(inflate);
    }

    public final void removeItem(String str) {
        Intrinsics.checkNotNullParameter(str, "menuId");
        // Only the first matching id is removed, and an unknown id does nothing. The return right
        // after remove is required, since continuing this for-each over the changed list would
        // throw ConcurrentModificationException.
        for (MenuItem2 next : (ArrayList<MenuItem2>) this.items) {
            if (Intrinsics.areEqual(next.getItemId(), str)) {
                int indexOf = this.items.indexOf(next);
                Logger.Companion.log("removeItem index " + indexOf);
                this.items.remove(indexOf);
                notifyItemRemoved(indexOf);
                notifyItemRangeChanged(indexOf, getItemCount());
                return;
            }
        }
    }

    /**
     * Clears every flag and then sets all matching ids, with no check against the preset menu ids.
     * It rebinds only on a match, so an unknown id clears the flags without a rebind.
     */
    public final void selectById(String str) {
        Intrinsics.checkNotNullParameter(str, "menuId");
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            ((MenuItem2) this.items.get(i)).setSelected(false);
            if (Intrinsics.areEqual(((MenuItem2) this.items.get(i)).getItemId(), str)) {
                ((MenuItem2) this.items.get(i)).setSelected(true);
                notifyDataSetChanged();
            }
        }
    }
}
