package app.filter.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ca.k_2;

import com.google.android.material.tabs.TabLayout;

import i2.c_2;

import j2.b_2;

/**
 * Sets a loaded pack thumbnail as the custom view of one tab.
 */
public final class TabIconTarget extends c_2 {

    final StickerTabFragment fragment;

    final TabLayout.Tab tab;

    TabIconTarget(StickerTabFragment fragment, TabLayout.Tab tab) {
        super();
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void g(Object resource, b_2 transition) {
        this.applyIcon((Bitmap)resource, transition);
    }

    @Override
    public void j(Drawable placeholder) {
    }

    public void applyIcon(Bitmap resource, b_2 transition) {
        k_2.e(resource, "resource");
        ImageView icon = new ImageView(this.fragment.getContext());
        icon.setImageBitmap(resource);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon is a fixed 90 by 90 pixels. Each delivered bitmap replaces the tab's previous
        // custom view.
        icon.setLayoutParams(new LinearLayout.LayoutParams(90, 90));
        this.tab.setCustomView(icon);
    }
}
