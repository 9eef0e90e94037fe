/*
 * Picks one picture from the source given to the constructor and saves it as a JPEG through
 * MediaStorage. export chooses the picture synchronously and shows a progress indicator. It then
 * saves on a new thread and returns to the activity's UI thread to hide the indicator and report
 * the result. A successful save also updates the static lastExported, which every instance shares.
 */
package helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.evrenex.views.InstaSizeView;

import java.io.File;

import app.gallery.MediaStorage;
import listener.ExportCallback;
import util.PickState;

/**
 * Saves an older editor's picture to the gallery (the helper. and helpers. ImageExporter of
 * earlier versions): a given bitmap, the square editor's composite, or else the collage grid of
 * PickState. The picture is drawn on the calling (main) thread, written on a background thread,
 * and the callback is told on the main thread.
 */
public class ImageExporter {
    /** The last picture saved, for sharing. */
    private static Uri lastExported;

    private Bitmap bitmap;
    private InstaSizeView sizeView;
    /**
     * Output width in pixels for the square composite and the collage grid; unused when a bitmap
     * was given.
     */
    private int outputSize = 1080;
    private int type;

    public ImageExporter() {
    }

    public ImageExporter(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ImageExporter(InstaSizeView sizeView) {
        this.sizeView = sizeView;
    }

    public ImageExporter setOutputSize(int outputSize) {
        this.outputSize = outputSize;
        return this;
    }

    public ImageExporter setType(int type) {
        this.type = type;
        return this;
    }

    public static Uri getLastExported() {
        return lastExported;
    }

    public void export(final ExportCallback callback) {
        final Activity activity = callback.getActivity();
        final Bitmap picture;
        // Priority goes to a given bitmap, then the square view, then PickState's grid; only one
        // of them is used.
        if (bitmap != null) {
            picture = bitmap;
        } else if (sizeView != null) {
            picture = sizeView.renderComposite(outputSize);
        } else if (PickState.gridView != null) {
            picture = renderView(PickState.gridView.getView(), outputSize);
        } else {
            picture = null;
        }
        // A missing or recycled picture fails at once on the calling thread, before any progress
        // is shown.
        if (picture == null || picture.isRecycled()) {
            callback.onError();
            return;
        }
        ProgressHelper.show(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = null;
                try {
                    // The label is "Square" only when there is a square view; a given bitmap is
                    // saved as "Collage" too.
                    String saved = MediaStorage.Companion.saveBitmap(activity, Bitmap.CompressFormat.JPEG,
                            picture, -1, sizeView != null ? "Square" : "Collage", System.currentTimeMillis());
                    if (saved != null) {
                        // A "content:" result is used as a content Uri; anything else is treated
                        // as a file path.
                        uri = saved.startsWith("content:") ? Uri.parse(saved) : Uri.fromFile(new File(saved));
                    }
                } catch (Exception e) {
                    // Any failure leaves uri null, which is reported through onError.
                    e.printStackTrace();
                }
                final Uri result = uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden on both paths, so the indicator shown before the thread always
                        // closes.
                        ProgressHelper.hide();
                        if (result == null) {
                            callback.onError();
                        } else {
                            lastExported = result;
                            callback.onExported(result);
                        }
                    }
                });
            }
        }).start();
    }

    /** The view drawn into a square of size x size, keeping its ratio, on white. */
    private static Bitmap renderView(View view, int size) {
        // A view not yet laid out yields null, which export reports through onError.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        // The height keeps the view's ratio: a 540 by 720 view at size 1080 gives a 1080 by 1440
        // bitmap and a scale of 2.0.
        Bitmap output = Bitmap.createBitmap(size, size * view.getHeight() / view.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // White is drawn under the view so its transparent parts come out white in the JPEG.
        canvas.drawColor(Color.WHITE);
        float scale = (float) size / view.getWidth();
        canvas.scale(scale, scale);
        view.draw(canvas);
        return output;
    }
}
