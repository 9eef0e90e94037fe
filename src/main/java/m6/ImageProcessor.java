package m6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;

import n6.BitmapCallback;
import o6.ShapeMode;

/** Picture operations of the square editor. */
public class ImageProcessor {

    /**
     * Cuts a copy of source to shape off the main thread and hands it to callback on the main
     * thread; NORMAL gives a plain copy.
     */
    public static void applyShape(Context context, final Bitmap source, final ShapeMode.ShapeType shape,
                                  final BitmapCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Bitmap input = source.copy(Bitmap.Config.ARGB_8888, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap result = shape == ShapeMode.ShapeType.CIRCLE ? circle(input) : input;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmap(result);
                    }
                });
            }
        }).start();
    }

    private static Bitmap circle(Bitmap input) {
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(input.getWidth() / 2f, input.getHeight() / 2f,
                Math.min(input.getWidth(), input.getHeight()) / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, 0, 0, paint);
        input.recycle();
        return output;
    }
}
