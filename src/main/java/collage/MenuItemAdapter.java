/*
 * Lists collage tool menu items as rows of name and icon, and reports the id of a tapped row's
 * item to the listener passed to the constructor. The list starts from
 * MenuPresets.getCollageToolItems() and grows or shrinks one item at a time through addMenuItem
 * and removeMenuItem. Each of these sends an insert or remove notice followed by a range-changed
 * notice, so rows shift with animation and then rebind.
 */
package collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.ItemCollageSecondToolBinding;

import app.model.MenuItem2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import log.Logger;

import presets.MenuPresets;

public final class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuViewHolder> {
    private final Context context;
    private OnMenuItemSelectedListener listener;
    private ArrayList<MenuItem2> menuItems;

    /**
     * Reads the holder's position when the tap happens, not at bind time, so after inserts or
     * removals the tap still maps to the row's current item. NO_POSITION, reported while the row
     * is being removed or waits for layout, drops the tap. The listener is called without a null
     * check, so a null listener from the constructor fails on the first tap.
     */
    private static final void onMenuItemClicked(MenuViewHolder menuViewHolder, MenuItemAdapter menuItemAdapter, View view) {

        if (menuViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            menuItemAdapter.listener.onMenuItemSelected(menuItemAdapter.menuItems.get(menuViewHolder.getAdapterPosition()).getItemId());
        }
    }

    
    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(String itemId);
    }


    
    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        private ItemCollageSecondToolBinding binding;

        public MenuViewHolder(ItemCollageSecondToolBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemCollageSecondToolBinding getBinding() {
            return binding;
        }
    }


    public MenuItemAdapter(Context context, OnMenuItemSelectedListener onMenuItemSelected) {
        this.context = context;
        this.listener = onMenuItemSelected;
        this.menuItems = MenuPresets.getCollageToolItems();
    }

    public final void addMenuItem(int index, MenuItem2 menuItem) {

        // Items equal to one already present are ignored. Otherwise index must lie between 0 and
        // the current size, or ArrayList.add throws IndexOutOfBoundsException.
        if (!this.menuItems.contains(menuItem)) {
            this.menuItems.add(index, menuItem);
            // The insert notice lets RecyclerView animate the new row. The change notice then
            // rebinds rows from index on, so rows below it show their shifted items.
            notifyItemInserted(index);
            notifyItemRangeChanged(index, getItemCount());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(MenuViewHolder menuViewHolder, int position) {

        menuViewHolder.getBinding().textViewToolName.setText(this.menuItems.get(position).getItemName());
        menuViewHolder.getBinding().imageViewToolIcon.setImageResource(this.menuItems.get(position).getImageRes());
        // Captures the holder rather than the position, so onMenuItemClicked can work out the
        // position at tap time.
        menuViewHolder.getBinding().getRoot().setOnClickListener(view -> onMenuItemClicked(menuViewHolder, this, view));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemCollageSecondToolBinding binding = ItemCollageSecondToolBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        return new MenuViewHolder(binding);
    }

    /**
     * Removes only the first item whose id equals itemId. It does nothing if no item matches.
     */
    public final void removeMenuItem(String itemId) {

        Iterator<MenuItem2> it = this.menuItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            MenuItem2 menuItem = it.next();
            if (Objects.equals(menuItem.getItemId(), itemId)) {
                int indexOf = this.menuItems.indexOf(menuItem);
                Logger.instance.log("removeItem index " + indexOf);

                // The list changes behind the iterator here, so returning right after is what
                // keeps a further next() from throwing ConcurrentModificationException.
                this.menuItems.remove(indexOf);
                notifyItemRemoved(indexOf);
                notifyItemRangeChanged(indexOf, getItemCount());
                return;
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.menuItems.size();
    }

}
