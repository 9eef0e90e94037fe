/*
 * Fills a seven-column RecyclerView grid with the sticker list handed to setup, passing the list,
 * the selection listener, the context and the selectable flag to a ThumbnailAdapter. The host gets
 * an instance from companion.newInstance and calls setup before the fragment manager creates its
 * view. onCreateView inflates the binding, and onViewCreated then reads the binding together with
 * data and listener. data and listener act as must-be-set properties: their getters throw
 * UninitializedPropertyAccessException while unset.
 */
package app.filter.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colors.ThumbnailAdapter;
import app.dialog2.FragmentStickerPackLayoutBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import listener.StickerSelectListener;

/**
 * Shows one sticker list as a grid of thumbnails. Call setup before the view is created, because
 * onViewCreated reads data and listener; a page restored without setup shows nothing.
 */
public final class StickerGridFragment extends Fragment {
    /**
     * Set in onCreateView and read in onViewCreated; the check after each read throws if the view
     * was never inflated.
     */
    private FragmentStickerPackLayoutBinding binding;
    /**
     * Stays false unless setup passes true, and is only forwarded to the adapter.
     */
    private boolean selectable;
    public static final StickerGridFragment.Companion companion = new StickerGridFragment.Companion(null);
    public ArrayList data;
    public StickerSelectListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentStickerPackLayoutBinding inflated = FragmentStickerPackLayoutBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        // The binding's root is the RecyclerView itself, so the returned view is the grid.
        RecyclerView root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Throws instead of returning null while data is unset, so the return after the throw is never
     * reached. onViewCreated tests the field directly first, so a restored page does not hit this
     * throw.
     */
    public final ArrayList getData() {
        ArrayList value = this.data;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            return null;
        }
    }

    public final StickerSelectListener getListener() {
        StickerSelectListener value = this.listener;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            return null;
        }
    }

    public final void setData(ArrayList data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    /**
     * Both references must be non-null. The list reference itself is stored, so the caller, this
     * fragment and the adapter built later all share one list object.
     */
    public final void setup(ArrayList data, StickerSelectListener listener, boolean selectable) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.setData(data);
        this.setListener(listener);
        this.selectable = selectable;
    }

    public final void setListener(StickerSelectListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentStickerPackLayoutBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        RecyclerView recycler = currentBinding.recyclerView;
        // Seven cells per row: a list of 20 stickers lays out as rows of 7, 7 and 6.
        recycler.setLayoutManager(new GridLayoutManager(this.getContext(), 7));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        recycler = currentBinding.recyclerView;
        // A page restored by the system without setup stays empty; its sticker panel removes
        // itself and is built anew.
        if (this.data == null) {
            return;
        }
        // getListener throws here if setData was called without setListener; setup sets both, so
        // going through setup avoids this.
        ArrayList items = this.getData();
        StickerSelectListener selectListener = this.getListener();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        boolean isSelectable = this.selectable;
        // A new adapter is built on every view creation, for example when the view is destroyed
        // and rebuilt, using whatever data, listener and flag are current.
        recycler.setAdapter(new ThumbnailAdapter(items, selectListener, context, isSelectable));
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.containsKey("object");
        }

    }

    public static final class Companion {
        /**
         * Returns a bare instance with no arguments, so setup must follow before the view is
         * created.
         */
        public final StickerGridFragment newInstance() {
            return new StickerGridFragment();
        }

        private Companion() {
        }

        // Overload taking Kotlin's default-constructor marker
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
