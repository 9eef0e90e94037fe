/*
 * Builds pager pages from a list of sticker packs. getItemCount sizes the pager from the list, and
 * createFragment gives each page its pack's stickers, the shared StickerSelectListener and the
 * pack's premium flag.
 */
package app.colors;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.model.StickerPack;

import app.filter.ui.StickerGridFragment;

import listener.StickerSelectListener;

/**
 * One StickerGridFragment page per StickerPack. A new fragment is built on every createFragment call.
 */
public final class FragmentPageAdapter extends FragmentStateAdapter {
    private final ArrayList items;
    private final StickerSelectListener listener;

    public FragmentPageAdapter(Fragment fragment, ArrayList data, StickerSelectListener listener) {
        super(fragment);

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.items = data;
        this.listener = listener;
    }

    @Override
    public Fragment createFragment(int position) {
        StickerGridFragment fragment = StickerGridFragment.companion.newInstance();
        // setup is called directly on the new fragment, so the sticker list, listener and premium
        // flag live only in that instance and are not written into the arguments bundle.
        fragment.setup(
                ((StickerPack) this.items.get(position)).getStickerList(),
                this.listener,
                ((StickerPack) this.items.get(position)).isPremium()
        );

        Bundle bundle = new Bundle();
        // The "object" argument is one-based: page 0 gets 1, page 2 gets 3.
        bundle.putInt("object", position + 1);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
