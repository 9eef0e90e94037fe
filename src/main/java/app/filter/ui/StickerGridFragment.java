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

import ca.g_2;
import ca.k_2;

import java.util.ArrayList;

import listener.StickerSelectListener;

/**
 * Shows one sticker list as a grid of thumbnails. Call setup before the view is created, because
 * onViewCreated reads data and listener unconditionally.
 */
public final class StickerGridFragment extends Fragment {
    private FragmentStickerPackLayoutBinding binding;
    private boolean selectable;
    /**
     * newInstance takes no arguments. The list, listener and selectable flag reach the fragment
     * only through setup, not through the arguments bundle.
     */
    public static final StickerGridFragment.Companion companion = new StickerGridFragment.Companion(null);
    public ArrayList data;
    public StickerSelectListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k_2.e(inflater, "inflater");
        FragmentStickerPackLayoutBinding inflated = FragmentStickerPackLayoutBinding.inflate(inflater, container, false);
        k_2.d(inflated, "inflate(...)");
        this.binding = inflated;
        if (this.binding == null) {
            k_2.n("binding");
            inflated = null;
        }

        RecyclerView root = inflated.getRoot();
        k_2.d(root, "getRoot(...)");
        return root;
    }

    public final ArrayList getData() {
        ArrayList value = this.data;
        if (value != null) {
            return value;
        } else {
            k_2.n("data");
            return null;
        }
    }

    public final StickerSelectListener getListener() {
        StickerSelectListener value = this.listener;
        if (value != null) {
            return value;
        } else {
            k_2.n("listener");
            return null;
        }
    }

    public final void setData(ArrayList data) {
        k_2.e(data, "<set-?>");
        this.data = data;
    }

    /**
     * selectable stays false unless setup passes true. It is read only once, when the adapter is
     * built.
     */
    public final void setup(ArrayList data, StickerSelectListener listener, boolean selectable) {
        k_2.e(data, "data");
        k_2.e(listener, "listener");
        this.setData(data);
        this.setListener(listener);
        this.selectable = selectable;
    }

    public final void setListener(StickerSelectListener listener) {
        k_2.e(listener, "<set-?>");
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        k_2.e(view, "view");
        FragmentStickerPackLayoutBinding currentBinding = this.binding;
        if (currentBinding == null) {
            k_2.n("binding");
            currentBinding = null;
        }

        RecyclerView recycler = currentBinding.recyclerView;
        // A fixed seven thumbnails per row, whatever the screen width.
        recycler.setLayoutManager(new GridLayoutManager(this.getContext(), 7));
        currentBinding = this.binding;
        if (currentBinding == null) {
            k_2.n("binding");
            currentBinding = null;
        }

        recycler = currentBinding.recyclerView;
        ArrayList items = this.getData();
        StickerSelectListener selectListener = this.getListener();
        // requireContext throws if the fragment is detached. During onViewCreated it is attached,
        // so this call is expected to succeed.
        Context context = this.requireContext();
        k_2.d(context, "requireContext(...)");
        boolean isSelectable = this.selectable;
        recycler.setAdapter(new ThumbnailAdapter(items, selectListener, context, isSelectable));
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.containsKey("object");
        }

    }

    public static final class Companion {
        public final StickerGridFragment newInstance() {
            return new StickerGridFragment();
        }

        private Companion() {
        }

        // Overload taking Kotlin's default-constructor marker
        public Companion(g_2 marker) {
            this();
        }
    }
}
