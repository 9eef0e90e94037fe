/*
 * Lists MenuItem2 entries as rows with an icon and a title, and passes a tapped entry to a
 * MenuItemListener. The adapter keeps no selection state: every row is drawn the same way, and a
 * tap does nothing here but forward the item, so any highlight has to come from the listener's
 * side.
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

import app.dialog2.MenuItemBinding;

import listener.MenuItemListener;

import app.model.MenuItem2;

import log.Logger;

public final class MenuAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, read by index on each bind and on each click.
     */
    private final ArrayList items;
    private final MenuItemListener listener;
    private final Context context;

    public MenuAdapter(ArrayList data, MenuItemListener onMenuItemClick, Context context) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onMenuItemClick, "onMenuItemClick");
        Intrinsics.checkNotNullParameter(context, "context");

        this.items = data;
        this.listener = onMenuItemClick;
        this.context = context;
    }

    public void bindMenuItem(MenuViewHolder holder, int position) {
        String itemName = ((MenuItem2) this.items.get(position)).getItemName();
        // Each bind writes the item name to the log, so scrolling logs a line for every row that
        // comes into view.
        Logger.companion.log("TEXTMENUOPT => " + itemName);

        holder.getBinding().icon.setImageResource(((MenuItem2) this.items.get(position)).getImageRes());
        holder.getBinding().title.setText(((MenuItem2) this.items.get(position)).getItemName());

        // The icon tint and the title color are both fixed to black for every row, overriding the
        // colors of the drawable and the layout.
        holder.getBinding().icon.setColorFilter(
                ContextCompat.getColor(this.context, R.color.black)
        );
        holder.getBinding().title.setTextColor(
                ContextCompat.getColor(this.context, R.color.black)
        );

        // The lambda keeps this bind's position; handleClick looks the item up again at that index
        // when tapped.
        holder.getBinding().getRoot().setOnClickListener(
                v -> handleClick(this, position, v)
        );
    }

    private static final void handleClick(MenuAdapter adapter, int position, View view) {
        Object item = adapter.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");

        // Only the listener is told: no flag changes and no refresh follows.
        adapter.listener.onMenuItemClick((MenuItem2) item);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MenuItemBinding binding = MenuItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new MenuViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMenuItem((MenuViewHolder) holder, position);
    }

    /**
     * Holds the binding so bindMenuItem reaches the icon and title directly.
     */
    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        private final MenuItemBinding binding;

        public MenuViewHolder(MenuItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final MenuItemBinding getBinding() {
            return binding;
        }
    }
}
