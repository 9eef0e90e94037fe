package app.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.k_2;

import com.evrenex.instasquare.R;

import app.dialog2.PatternItemBinding;

import i2.i_2;

import java.util.ArrayList;

import app.listener.CallbackListenerI;

import log.Logger;

/**
 * Shows pattern image paths plus an optional "Reset" entry. The chosen entry is kept as a string
 * in selectedPattern and matched by equality, so two equal paths are marked together.
 */
public final class PatternAdapter extends RecyclerView.g_2 {
    private CallbackListenerI listener;
    private ArrayList patterns;
    private Context context;
    private String selectedPattern;

    public PatternAdapter(Context context, ArrayList patternArrayList, CallbackListenerI onPatternClickListener) {
        k_2.e(context, "context");
        k_2.e(patternArrayList, "patternArrayList");
        k_2.e(onPatternClickListener, "onPatternClickListener");
        this.context = context;
        this.patterns = patternArrayList;
        this.listener = onPatternClickListener;
        // An empty string means nothing is chosen yet. It would match only an entry that is itself
        // "".
        this.selectedPattern = "";
    }

    /**
     * Each entry is read through myViewHolder.j() rather than the position argument, which is not
     * used here.
     */
    public void bindPattern(PatternViewHolder myViewHolder, int position) {
        i_2 target;

        // The "Reset" entry shows a fixed drawable instead of a pattern image
        boolean areEqual = k_2.a(this.patterns.get(myViewHolder.j()), "Reset");
        if (!areEqual) {
            target = ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.t(this.context)
                    .t((String) this.patterns.get(myViewHolder.j())).e())
                    .t0(myViewHolder.getBinding().patternImage);
            target.f((width, height) -> logImageSize(width, height));
        } else {
            target = ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.t(this.context)
                    .s(R.drawable.reset_layout).e())
                    .t0(myViewHolder.getBinding().patternImage);

            target.f((width, height) -> logResetImageSize(width, height));
        }
        // A new listener is attached on every bind, so the latest bind decides what a click on
        // this row does.
        myViewHolder.getBinding().getRootView().setOnClickListener(view -> handleClick(this, myViewHolder, view));

        // The selection mark is shown only for the chosen pattern, never for "Reset"
        if (k_2.a(this.selectedPattern, this.patterns.get(myViewHolder.j()))
                && !k_2.a(this.patterns.get(myViewHolder.j()), "Reset")) {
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

    private static final void handleClick(PatternAdapter this$0, PatternViewHolder myViewHolder, View view) {
        k_2.e(this$0, "this$0");
        k_2.e(myViewHolder, "$myViewHolder");
        // Clicking the already chosen entry does nothing, so the listener is never called twice in
        // a row for the same entry.
        if (!k_2.a(this$0.selectedPattern, this$0.patterns.get(myViewHolder.j()))) {
            if (k_2.a(this$0.patterns.get(myViewHolder.j()), "Reset")) {
                this$0.listener.onPatternReset();
            } else {
                CallbackListenerI callbackListenerI = this$0.listener;
                Object obj = this$0.patterns.get(myViewHolder.j());
                k_2.d(obj, "get(...)");
                callbackListenerI.onPatternSelected((String) obj);
            }
            // "Reset" is stored as the selection too. Further clicks on it are ignored until
            // another entry is picked, and bindPattern still hides its mark.
            Object clicked = this$0.patterns.get(myViewHolder.j());
            k_2.d(clicked, "get(...)");
            this$0.selectedPattern = (String) clicked;
            // Reached only when the selection actually changed.
            this$0.j();
        }
    }

    @Override
    public PatternViewHolder q(ViewGroup parent, int viewType) {
        k_2.e(parent, "parent");
        PatternItemBinding inflate = PatternItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        k_2.d(inflate, "inflate(...)");
        return new PatternViewHolder(inflate);
    }

    /**
     * Changes the selection without calling onPatternSelected or onPatternReset.
     */
    public final void setSelectedPattern(String str) {
        k_2.e(str, "pattern");
        this.selectedPattern = str;
        j();
    }

    @Override
    public int e() {
        return this.patterns.size();
    }

    @Override
    public void o(RecyclerView.d0_2 myViewHolder, int position) {
        bindPattern((PatternViewHolder) myViewHolder, position);
    }

    public static final class PatternViewHolder extends RecyclerView.d0_2 {
        private PatternItemBinding binding;

        public PatternViewHolder(PatternItemBinding binding) {
            super(binding.getRootView());
            k_2.e(binding, "binding");
            this.binding = binding;
        }

        public final PatternItemBinding getBinding() {
            return binding;
        }
    }
}
