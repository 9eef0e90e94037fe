/*
 * Shows a list of FontModel entries as buttons, each label drawn in its own typeface loaded from
 * the app's assets, and keeps the selection as a flag on the models. bindFont reads the name,
 * asset path and selected flag of the entry at a position and styles the row from them. A tap goes
 * to handleClick, which first tells the FontClickListener and then moves the selection through
 * selectItem. selectFontByName lets outside code set the selection from an asset path. The list
 * passed in is stored, not copied, so flags set here are seen by the caller, and each selection
 * change made here redraws the whole list with notifyDataSetChanged.
 */
package app.colors;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.evrenex.instasquare.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog2.FontItemBinding;

import listener.FontClickListener;

import app.model.FontModel;

public final class FontAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, read by index on each bind and click; its FontModel flags are the only
     * selection state, so each row's look is rebuilt from them on every bind.
     */
    private final ArrayList fonts;
    private final FontClickListener listener;
    private final Context context;

    public FontAdapter(ArrayList data, FontClickListener listener, Context context) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(context, "context");

        this.fonts = data;
        this.listener = listener;
        this.context = context;
    }

    public void bindFont(FontViewHolder holder, int position) {
        // The typeface path is "fonts/" plus the model's path, so a path of x.ttf is read from the
        // asset file fonts/x.ttf; a new Typeface is created on every bind.
        holder.getBinding().fontNameText.setText(((FontModel) this.fonts.get(position)).getFontName());
        holder.getBinding().fontNameText.setTypeface(
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + ((FontModel) this.fonts.get(position)).getFontPath())
        );
        // The icon is hidden on every bind, whatever the entry.
        holder.getBinding().iconView.setVisibility(View.GONE);

        boolean isSelected = ((FontModel) this.fonts.get(position)).isSelected();
        // Selected rows get the selected shape with white text, others the plain shape with black
        // text; both are set on every bind because a recycled holder keeps the look of the row it
        // showed before.
        int bgRes = isSelected ? R.drawable.button_shape_selected : R.drawable.button_shape;
        holder.getBinding().fontLayout.setBackground(
                ContextCompat.getDrawable(this.context, bgRes)
        );

        holder.getBinding().fontNameText.setTextColor(
                ContextCompat.getColor(
                        this.context,
                        isSelected ? R.color.white : R.color.black
                )
        );

        // The lambda keeps the position given to this bind, and handleClick looks the font up
        // again at that index when tapped.
        holder.getBinding().getRoot().setOnClickListener(
                v -> handleClick(this, position, v)
        );
    }

    /* Font Click */
    private static final void handleClick(FontAdapter adapter, int position, View view) {
        // The listener hears of the font before selectItem runs, and it is called even when the
        // font is already selected, because selectItem only skips the flag change and the refresh
        // in that case.
        Object font = adapter.fonts.get(position);
        Intrinsics.checkNotNullExpressionValue(font, "get(...)");
        adapter.listener.onFontClick((FontModel) font);
        adapter.selectItem(position);
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FontItemBinding binding = FontItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new FontViewHolder(binding);
    }

    // Marks the font whose asset path equals the given name
    public final void selectFontByName(String fontName) {
        Intrinsics.checkNotNullParameter(fontName, "fontName");

        // The first pass clears all flags, so a name with no match leaves no font selected, and
        // the list shows that.
        Iterator it = this.fonts.iterator();
        while (it.hasNext()) {
            ((FontModel) it.next()).setSelected(false);
        }
        // This refresh runs even when a match follows, so a matching name leads to at least two
        // full refreshes.
        notifyDataSetChanged();

        Iterator matchIterator = this.fonts.iterator();
        while (matchIterator.hasNext()) {
            FontModel font = (FontModel) matchIterator.next();
            // The name is compared with getFontPath, not getFontName. Every font sharing that path
            // becomes selected, and notifyDataSetChanged() runs once per match.
            font.setSelected(Intrinsics.areEqual(font.getFontPath(), fontName));
            if (font.isSelected()) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFont((FontViewHolder) holder, position);
    }

    private final void selectItem(int position) {
        // A tap on the selected row returns without touching flags or refreshing; otherwise all
        // flags are cleared and only this one is set, so one font is selected afterwards.
        if (((FontModel) this.fonts.get(position)).isSelected()) {
            return;
        }
        Iterator it = this.fonts.iterator();
        while (it.hasNext()) {
            ((FontModel) it.next()).setSelected(false);
        }
        ((FontModel) this.fonts.get(position)).setSelected(true);
        notifyDataSetChanged();
    }

    /**
     * Holds the inflated row binding, so bindFont reaches the label, icon and layout without
     * looking views up.
     */
    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        private FontItemBinding binding;

        public FontViewHolder(FontItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final FontItemBinding getBinding() {
            return binding;
        }
    }
}
