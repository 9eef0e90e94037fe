/*
 * Shows a grid of pattern images from a list of strings, each loaded through Glide, with one
 * special "Reset" entry drawn from a fixed drawable instead. The current choice is kept as a
 * string in selectedPattern rather than as flags on the items, and bindPattern marks the row whose
 * string equals it. A tap on a new entry calls onPatternReset or onPatternSelected on the
 * PatternSelectListener, stores that entry as the choice and redraws the list. setSelectedPattern
 * and clearSelection change the choice the same way from outside, but without calling the
 * listener.
 */
package app.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.evrenex.instasquare.R;

import app.dialog2.PatternItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.ArrayList;

import listener.PatternSelectListener;

import log.Logger;

public final class PatternAdapter extends RecyclerView.Adapter {
    private PatternSelectListener listener;
    /**
     * Each entry is a string passed to Glide as the image source, apart from the literal "Reset".
     */
    private ArrayList patterns;
    private Context context;
    /**
     * Compared by value with the entries; the constructor sets the same value that clearSelection
     * restores.
     */
    private String selectedPattern;

    public PatternAdapter(Context context, ArrayList patternArrayList, PatternSelectListener onPatternClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(patternArrayList, "patternArrayList");
        Intrinsics.checkNotNullParameter(onPatternClickListener, "onPatternClickListener");
        this.context = context;
        this.patterns = patternArrayList;
        this.listener = onPatternClickListener;
        this.selectedPattern = "";
    }

    /**
     * Each entry is read through myViewHolder.getBindingAdapterPosition() rather than the position argument, which is not
     * used here.
     */
    public void bindPattern(PatternViewHolder myViewHolder, int position) {
        ViewTarget target;

        // The "Reset" entry shows a fixed drawable instead of a pattern image
        boolean isReset = Intrinsics.areEqual(this.patterns.get(myViewHolder.getBindingAdapterPosition()), "Reset");
        if (!isReset) {
            target = Glide.with(this.context)
                    .load((String) this.patterns.get(myViewHolder.getBindingAdapterPosition())).centerCrop()
                    .into(myViewHolder.getBinding().patternImage);
            // getSize calls back once the target view's size is known, and these callbacks only
            // log the width and height.
            target.getSize((width, height) -> logImageSize(width, height));
        } else {
            target = Glide.with(this.context)
                    .load(R.drawable.reset_layout).centerCrop()
                    .into(myViewHolder.getBinding().patternImage);

            target.getSize((width, height) -> logResetImageSize(width, height));
        }
        // handleClick reads the holder's adapter position when the tap happens, not the position
        // of this bind.
        myViewHolder.getBinding().getRoot().setOnClickListener(view -> handleClick(this, myViewHolder, view));

        // The selection mark is shown only for the chosen pattern, never for "Reset"
        if (Intrinsics.areEqual(this.selectedPattern, this.patterns.get(myViewHolder.getBindingAdapterPosition()))
                && !Intrinsics.areEqual(this.patterns.get(myViewHolder.getBindingAdapterPosition()), "Reset")) {
            myViewHolder.getBinding().selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.getBinding().selectedIndicator.setVisibility(View.GONE);
        }
    }

    private static final void logResetImageSize(int width, int height) {
        Logger.Companion log = Logger.companion;
        log.log("pattern reset glide image width: " + width);
        log.log("pattern reset glide image height: " + height);
    }

    private static final void logImageSize(int width, int height) {
        Logger.Companion logger = Logger.companion;
        logger.log("pattern glide image width: " + width);
        logger.log("pattern glide image height: " + height);
    }

    private static final void handleClick(PatternAdapter adapter, PatternViewHolder myViewHolder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(myViewHolder, "$myViewHolder");
        // A tap on the entry that is already chosen does nothing: no listener call and no refresh.
        if (!Intrinsics.areEqual(adapter.selectedPattern, adapter.patterns.get(myViewHolder.getBindingAdapterPosition()))) {
            if (Intrinsics.areEqual(adapter.patterns.get(myViewHolder.getBindingAdapterPosition()), "Reset")) {
                adapter.listener.onPatternReset();
            } else {
                Object pattern = adapter.patterns.get(myViewHolder.getBindingAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(pattern, "get(...)");
                adapter.listener.onPatternSelected((String) pattern);
            }
            // "Reset" is stored as the choice as well, so a second tap on it is ignored until
            // another entry is chosen, while the check in bindPattern keeps it unmarked.
            Object clicked = adapter.patterns.get(myViewHolder.getBindingAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(clicked, "get(...)");
            adapter.selectedPattern = (String) clicked;
            // The whole list is redrawn so the old row loses its mark and the new one gains it.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public PatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PatternItemBinding binding = PatternItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PatternViewHolder(binding);
    }

    public final void setSelectedPattern(String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // If the value equals no entry, every mark disappears after the refresh; the listener is
        // not called.
        this.selectedPattern = pattern;
        notifyDataSetChanged();
    }

    public final void clearSelection() {
        // Goes through setSelectedPattern so the refresh happens too.
        setSelectedPattern("");
    }

    @Override
    public int getItemCount() {
        return this.patterns.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPattern((PatternViewHolder) holder, position);
    }

    public static final class PatternViewHolder extends RecyclerView.ViewHolder {
        private PatternItemBinding binding;

        public PatternViewHolder(PatternItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final PatternItemBinding getBinding() {
            return binding;
        }
    }
}
