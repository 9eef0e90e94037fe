package app.colors;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.k_2;

import com.evrenex.instasquare.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.dialog2.FontItemBinding;

import app.listener.FontClickListener;

import app.model.FontModel;

/**
 * Lists fonts whose files sit under "fonts/" in assets. Selection is the selected flag on each
 * FontModel.
 */
public final class FontAdapter extends RecyclerView.g_2 {
    private final ArrayList fonts;
    private final FontClickListener listener;
    private final Context context;

    public FontAdapter(ArrayList data, FontClickListener listener, Context context) {
        k_2.e(data, "data");
        k_2.e(listener, "listener");
        k_2.e(context, "context");

        this.fonts = data;
        this.listener = listener;
        this.context = context;
    }

    public void bindFont(FontViewHolder holder, int position) {
        holder.getBinding().fontNameText.setText(((FontModel) this.fonts.get(position)).getFontName());
        // The typeface is created from assets on every bind. A path "a.ttf" opens "fonts/a.ttf".
        // createFromAsset throws if the asset cannot be read.
        holder.getBinding().fontNameText.setTypeface(
                Typeface.createFromAsset(this.context.getAssets(),
                        "fonts/" + ((FontModel) this.fonts.get(position)).getFontPath())
        );
        // The icon is hidden for every font row.
        holder.getBinding().iconView.setVisibility(View.GONE);

        boolean isSelected = ((FontModel) this.fonts.get(position)).isSelected();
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

        holder.getBinding().getRootView().setOnClickListener(
                v -> handleClick(this, position, v)
        );
    }

    /* Font Click */
    private static final void handleClick(FontAdapter this$0, int position, View view) {
        FontClickListener callback = this$0.listener;
        Object obj = this$0.fonts.get(position);
        k_2.d(obj, "get(...)");
        callback.onFontClick((FontModel) obj);
        // The listener runs before the selection changes, even when this font is already selected.
        // In that case selectItem returns without changes.
        this$0.selectItem(position);
    }

    @Override
    public FontViewHolder q(ViewGroup parent, int viewType) {
        k_2.e(parent, "parent");
        FontItemBinding inflate = FontItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        k_2.d(inflate, "inflate(...)");
        return new FontViewHolder(inflate);
    }

    // Marks the font whose asset path equals the given name
    public final void selectFontByName(String fontName) {
        k_2.e(fontName, "fontName");

        // The first pass clears all flags, so a name with no match leaves no font selected and j()
        // is not called.
        Iterator it = this.fonts.iterator();
        while (it.hasNext()) {
            ((FontModel) it.next()).setSelected(false);
        }

        Iterator matchIterator = this.fonts.iterator();
        while (matchIterator.hasNext()) {
            FontModel font = (FontModel) matchIterator.next();
            // The name is compared with getFontPath, not getFontName. Every font sharing that path
            // becomes selected, and j() runs once per match.
            font.setSelected(k_2.a(font.getFontPath(), fontName));
            if (font.isSelected()) {
                j();
            }
        }
    }

    @Override
    public int e() {
        return this.fonts.size();
    }

    @Override
    public void o(RecyclerView.d0_2 holder, int position) {
        bindFont((FontViewHolder) holder, position);
    }

    /**
     * Applies the single-selection rule by index and does nothing when that font is already
     * selected.
     */
    private final void selectItem(int position) {
        if (((FontModel) this.fonts.get(position)).isSelected()) {
            return;
        }
        Iterator it = this.fonts.iterator();
        while (it.hasNext()) {
            ((FontModel) it.next()).setSelected(false);
        }
        ((FontModel) this.fonts.get(position)).setSelected(true);
        j();
    }

    public static final class FontViewHolder extends RecyclerView.d0_2 {
        private FontItemBinding binding;

        public FontViewHolder(FontItemBinding binding) {
            super(binding.getRootView());
            k_2.e(binding, "binding");
            this.binding = binding;
        }

        public final FontItemBinding getBinding() {
            return binding;
        }
    }
}
