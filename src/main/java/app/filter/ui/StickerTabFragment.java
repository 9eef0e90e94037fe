/*
 * Builds a ViewPager2 of sticker pack pages linked to a TabLayout, where each tab's icon is that
 * pack's thumbnail fetched as a bitmap. setup stores the pack list and listener, and onViewCreated
 * hands both to a FragmentPageAdapter, sets it on the pager, clears the icon tint and attaches a
 * TabLayoutMediator. The mediator calls configureTab for each tab, which starts a Glide load whose
 * result a TabIconTarget puts into the tab as its custom view. The same data list backs both the
 * pager pages and the tab icons, so tab positions index the same packs as pages.
 */
package app.filter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.colors.FragmentPageAdapter;
import app.dialog2.FragmentStickerPackListBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import listener.StickerSelectListener;

import log.Logger;

import app.model.StickerPack;

/**
 * Hosts one pager page per sticker pack, and each tab shows that pack's thumbnail as its icon.
 * setup must run before onViewCreated, which reads data and listener; an instance restored
 * without it removes itself.
 */
public final class StickerTabFragment extends Fragment {
    private FragmentStickerPackListBinding binding;
    /**
     * Created anew in each onViewCreated; the check after reading it throws if it is unset.
     */
    private FragmentPageAdapter pagerAdapter;
    public static final StickerTabFragment.Companion companion = new StickerTabFragment.Companion(null);
    /**
     * Null until setup runs; onViewCreated treats null as an instance restored without setup.
     */
    private ArrayList data;
    private StickerSelectListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentStickerPackListBinding inflated = FragmentStickerPackListBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        LinearLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    // Loads the sticker pack's thumbnail as the icon of the tab at the given position
    private static final void configureTab(StickerTabFragment fragment, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // asBitmap makes the request deliver a Bitmap, which is what TabIconTarget casts its
        // resource to.
        RequestBuilder request = Glide.with(fragment.requireContext()).asBitmap();
        ArrayList packs = fragment.data;
        if (packs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            packs = null;
        }

        // The load is asynchronous, so the tab has no icon until the target receives the bitmap.
        request.load(((StickerPack)packs.get(position)).getThumbnail()).into(new TabIconTarget(fragment, tab));
        Logger.Companion.log("STICKERPACKLIST >>> onViewCreated position " + position);
    }


    public final void setup(ArrayList data, StickerSelectListener listener) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ArrayList currentData = this.data;
        // Restored by the system without setup: this instance goes, so the host's next lookup by
        // tag builds a new one with setup.
        if (currentData == null) {
            // commit only schedules the removal, so the method returns at once without reading
            // listener or binding.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            return;
        }

        StickerSelectListener currentListener = this.listener;
        if (currentListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            currentListener = null;
        }

        // The pager adapter receives the same list and listener objects that setup stored.
        this.pagerAdapter = new FragmentPageAdapter(this, currentData, currentListener);
        FragmentStickerPackListBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        ViewPager2 pager = currentBinding.viewPager;
        FragmentPageAdapter adapter = this.pagerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("demoCollectionAdapter");
            adapter = null;
        }

        // The adapter must be on the pager before attach below, because TabLayoutMediator.attach
        // throws IllegalStateException when the pager has no adapter.
        pager.setAdapter(adapter);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // With a null tint list, tab icons keep their own colours instead of being recoloured.
        currentBinding.tabLayout.setTabIconTint(null);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        TabLayout tabs = currentBinding.tabLayout;
        FragmentStickerPackListBinding pagerBinding = this.binding;
        if (pagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pagerBinding = null;
        }

        ViewPager2 tabPager = pagerBinding.viewPager;
        // configureTab is static, so the lambda passes this as its fragment argument. attach then
        // creates one tab per adapter item and calls the strategy for each.
        TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> configureTab(this, tab, position);
        (new TabLayoutMediator(tabs, tabPager, strategy)).attach();
    }

    public static final class Companion {
        public final StickerTabFragment newInstance() {
            return new StickerTabFragment();
        }

        private Companion() {
        }

        // Overload taking Kotlin's default-constructor marker
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
