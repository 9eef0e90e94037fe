// Stand-in for jp.co.cyberagent.android:gpuimage's GPUImageView (a GLSurfaceView, which doesn't draw under Robolectric): shows its image in an ImageView.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Shows an image, fitted into the view. */
public class GPUImageView extends FrameLayout {
    private final ImageView imageView;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        // Shows the bitmap unfiltered, unlike the library, which draws it through its filter.
        imageView.setImageBitmap(bitmap);
    }
}
