/*
 * Receives a bitmap from a Glide request and installs it in a TabLayout tab as an ImageView custom
 * view, replacing any custom view the tab had. StickerTabFragment creates one target per tab and
 * supplies the fragment whose context builds the ImageView.
 */
package app.filter.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayout;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public final class TabIconTarget extends CustomTarget {

    final StickerTabFragment fragment;

    final TabLayout.Tab tab;

    TabIconTarget(StickerTabFragment fragment, TabLayout.Tab tab) {
        super();
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast holds because the request was built with asBitmap.
        this.applyIcon((Bitmap)resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public void applyIcon(Bitmap resource, Transition transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        ImageView icon = new ImageView(this.fragment.getContext());
        icon.setImageBitmap(resource);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // LinearLayout.LayoutParams takes pixels, so the icon is 90 by 90 pixels at every screen
        // density. FIT_CENTER scales the bitmap to fit inside that square while keeping its aspect
        // ratio.
        icon.setLayoutParams(new LinearLayout.LayoutParams(90, 90));
        this.tab.setCustomView(icon);
    }
}
