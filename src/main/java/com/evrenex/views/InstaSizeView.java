/*
 * Provides a square editing canvas that stacks a bottom background, a top background, a zoomable
 * picture, a sticker overlay and an optional border frame, and can flatten them into one square
 * bitmap. pictureBitmap holds the unshaped source, and applyBitmap shows it, a shaped result or a
 * shadowed copy kept in effectBitmap, recycling bitmaps it replaces. A new background goes to the
 * top layer and fades in; when the fade ends, the bottom layer takes the same drawable and its
 * previous bitmap is recycled. Bitmaps handed to loadPictureBitmap or the background setters
 * become owned by this view and may be recycled later.
 */
package com.evrenex.views;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrenex.instasquare.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.IOException;
import java.io.InputStream;

import app.gallery.ColorUtils;

import helper.ImageProcessor;
import listener.BitmapCallback;
import listener.DoneCallback;
import model.ShapeMode;
import editor.EditorHelper;

public class InstaSizeView extends RelativeLayout implements SquareView {
    /**
     * This is the start colour of the top-background colour animation, and the colour both
     * background layers take when a new picture is set.
     */
    public int defaultColor = Color.WHITE;
    /**
     * Holds the shadowed copy built by applyBitmap. renderComposite draws it in place of
     * pictureBitmap whenever it is present and not recycled.
     */
    public Bitmap effectBitmap;
    /**
     * This is the current background. renderComposite draws it with the hue when no bitmap
     * background is set, and the fade's end copies it to the bottom layer.
     */
    public Drawable squareBackground;
    private PictureView pictureView;
    /**
     * Fades the top layer in from transparent. Fill-after keeps it opaque once the animation ends.
     */
    private AlphaAnimation fadeAnimation = new AlphaAnimation(0, 1);
    private ImageView bottomBackgroundView;
    private float hueValue = 0.0f;
    private Bitmap pictureBitmap;
    private BitmapDrawable topBitmapDrawable;
    private ImageView topBackgroundView;
    /**
     * Shadow blur radius and margin in pixels; 0 or less means no shadow.
     */
    private int shadowSize = 0;
    private RelativeLayout topLayout;
    private ShapeMode.ShapeType shapeType = ShapeMode.ShapeType.NORMAL;
    /**
     * This is the N in the border_N.png assets; a negative value means no frame.
     */
    private int frameId = -1;
    /**
     * applyBitmap applies these offsets after every bitmap swap. Nothing in this class assigns
     * them, so the scroll is zero.
     */
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;
    private Context context;

    /**
     * Only the XML-inflation constructor exists, so the view is built from a layout.
     */
    public InstaSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateTopBackground(int color) {
        // The animation always starts from defaultColor, not from the colour currently shown.
        // ArgbEvaluator blends each channel separately instead of interpolating the packed int.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this.topBackgroundView, "backgroundColor", this.defaultColor, color);
        objectAnimator.setDuration(200);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.start();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children are added straight to this layout, so the
        // findViewById calls below find them.
        inflater.inflate(R.layout.layout_sizeview, this, true);
        bottomBackgroundView = findViewById(R.id.img_bgTemp);
        topLayout = findViewById(R.id.rel_topView);
        topBackgroundView = findViewById(R.id.img_bg);
        pictureView = findViewById(R.id.img_pic);
        // The picture fits the screen at first and can be zoomed to at most 3x.
        pictureView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        pictureView.setMaxZoom(3.0f);

        squareBackground = new ColorDrawable(Color.WHITE);

        fadeAnimation.setDuration(800);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the top layer is fully shown, the bottom layer takes the same background,
                // so the next fade has the current one behind it.
                Drawable oldDrawable = bottomBackgroundView.getBackground();
                // The old background is detached before its bitmap is recycled, so the view never
                // draws a freed bitmap.
                setBackgroundBottom(null);
                if (oldDrawable instanceof BitmapDrawable) {
                    Bitmap oldBitmap = ((BitmapDrawable) oldDrawable).getBitmap();
                    // The old bottom bitmap is recycled unless it is the very bitmap of the new
                    // background. Recycling that one would destroy a bitmap still on screen.
                    if (!(squareBackground instanceof BitmapDrawable)) {
                        recycleDrawable(oldDrawable);
                    } else if (oldBitmap != ((BitmapDrawable) squareBackground).getBitmap()) {
                        recycleDrawable(oldDrawable);
                    }
                }
                setBackgroundBottom(squareBackground);
            }
        });

        // The overlay is published through the static EditorHelper.overlay, and renderComposite
        // reads it back from there.
        EditorHelper.overlay = findViewById(R.id.sticker_topView);
        EditorHelper.overlay.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch go on to the stickers themselves.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Touching empty overlay space deselects the current sticker.
                    EditorHelper.clearSelection();
                }
                return false;
            }
        });
        // Raised above the picture so the overlay receives touches first.
        EditorHelper.overlay.bringToFront();
    }

    private void setBackgroundBottom(Drawable drawable) {
        // setBackgroundDrawable is used before API 16 and setBackground from then on; both set the
        // same background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            bottomBackgroundView.setBackgroundDrawable(drawable);
        } else {
            setBackgroundCompat(bottomBackgroundView, drawable);
        }
    }

    private void setBackgroundTop(Drawable drawable) {
        // The image slot is cleared before its bitmap is recycled. topBitmapDrawable is recycled
        // too, so a bitmap background set through setSquareBackground(Bitmap) is freed here.
        Drawable oldDrawable = topBackgroundView.getDrawable();
        topBackgroundView.setImageDrawable(null);
        recycleDrawable(oldDrawable);

        recycleDrawable(topBitmapDrawable);
        topBitmapDrawable = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            topBackgroundView.setBackgroundDrawable(drawable);
        } else {
            setBackgroundCompat(topBackgroundView, drawable);
        }
    }

    /**
     * A BitmapDrawable goes into the image slot over white and is remembered in topBitmapDrawable.
     * renderComposite draws it from there, and setBackgroundTop later recycles it.
     */
    private void setBackgroundTopBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            topBitmapDrawable = (BitmapDrawable) drawable;
            topBackgroundView.setImageDrawable(drawable);
            topBackgroundView.setBackgroundColor(Color.WHITE);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            topBackgroundView.setBackgroundDrawable(drawable);
        } else {
            setBackgroundCompat(topBackgroundView, drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackgroundCompat(ImageView iv, Drawable drawable) {
        // Marked for API 16 because every caller reaches this only after that version check.
        iv.setBackground(drawable);
    }

    /**
     * replacePicture true makes bitmap the new pictureBitmap, the source for shadows and getBitmap.
     * False only displays it. While shadowSize > 0, the shadowed pictureBitmap is shown rather
     * than bitmap. With a null or recycled bitmap the picture stays empty and callback is not
     * called.
     */
    private void applyBitmap(Bitmap bitmap, final DoneCallback callback, boolean replacePicture) {
        // The picture is cleared first so the view never draws effectBitmap after it is recycled
        // below.
        pictureView.setImageBitmapWithStatKeep(null);
        // effectBitmap is kept only when it is the very bitmap being shown again.
        if (effectBitmap != null && !effectBitmap.isRecycled() && effectBitmap != bitmap) {
            Log.e("EFFECTS", "EFFFFFFFF => 0");
            effectBitmap.recycle();
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            if (replacePicture) {
                Log.e("EFFECTS", "EFFFFFFFF => 2");
                // The old source is recycled unless the caller passed that same bitmap back in.
                if (pictureBitmap != null && !pictureBitmap.isRecycled() && pictureBitmap != bitmap) {
                    Log.e("EFFECTS", "EFFFFFFFF => 3");
                    pictureBitmap.recycle();
                }
                pictureBitmap = bitmap;
            }

            if (shadowSize <= 0) {
                Log.e("EFFECTS", "EFFFFFFFF => 4");
                pictureView.setImageBitmapWithStatKeep(bitmap);
            } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                Log.e("EFFECTS", "EFFFFFFFF => 5");
                pictureView.setImageBitmapWithStatKeep(null);
                // A fresh shadowed copy is built on each call, and the previous copy was recycled
                // above.
                effectBitmap = addShadow(pictureBitmap, Color.BLACK, shadowSize);
                pictureView.setImageBitmapWithStatKeep(effectBitmap);
            }
            // The stored offset is reapplied after the swap, on top of the kept transform.
            pictureView.scrollBy(offsetX, offsetY);
            if (callback != null) {
                Log.e("EFFECTS", "EFFFFFFFF => 6");
                callback.onDone();
            }
        } else {
            Log.e("EFFECTS", "EFFFFFFFF => 6");
        }
    }

    /**
     * Returns a new bitmap with the picture inset by size on every side over a blurred shadow
     * rectangle, keeping the longer side's length. With a null or recycled bitmap, or a size of 0
     * or less, the input itself comes back rather than a copy.
     */
    public static Bitmap addShadow(Bitmap bitmap, int colorShadow, int size) {
        if (bitmap == null || bitmap.isRecycled() || size <= 0) {
            return bitmap;
        }
        Bitmap output;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthWithAspectRatio;
        int heightWithAspectRatio;
        Rect shadowRect;
        Canvas canvas;
        Paint paint;
        if (height > width) {
            // The padded aspect (w+2s)/(h+2s) is kept while the height stays. For example, 400x600
            // with size 20 gives 600/(640/440) = 412.5, rounded to 413, so the output is 413x600
            // and the picture goes into (20,20)-(393,580).
            widthWithAspectRatio = (int) (height / (((float) (height + (2 * size))) / (width + (2 * size))) + 0.5f);
            heightWithAspectRatio = height;
            output = Bitmap.createBitmap(widthWithAspectRatio, heightWithAspectRatio, Config.ARGB_8888);
            canvas = new Canvas(output);
            paint = new Paint();
            paint.setColor(colorShadow);
            // The rectangle is filled in the shadow colour with a shadow layer of radius size, so
            // the blur spreads into the margin.
            paint.setShadowLayer(size, 0.0f, 0.0f, colorShadow);
            shadowRect = new Rect(size, size, widthWithAspectRatio - size, heightWithAspectRatio - size);
            canvas.drawRect(new Rect(shadowRect), paint);
            // The shadow layer is cleared before the picture is drawn, so the picture itself gets
            // no shadow. The null source rect scales the whole bitmap into shadowRect.
            paint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            canvas.drawBitmap(bitmap, null, shadowRect, paint);
        } else {
            widthWithAspectRatio = width;
            // The same ratio is used with the width kept. For example, 600x400 at size 20 gives
            // 600*440/640 = 412.5, rounded to 413, so the output is 600x413.
            heightWithAspectRatio = (int) (widthWithAspectRatio * (((float) (height + (2 * size))) / (widthWithAspectRatio + (2 * size))) + 0.5f);
            output = Bitmap.createBitmap(widthWithAspectRatio, heightWithAspectRatio, Config.ARGB_8888);
            canvas = new Canvas(output);
            paint = new Paint();
            paint.setColor(colorShadow);
            paint.setShadowLayer(size, 0.0f, 0.0f, colorShadow);
            shadowRect = new Rect(size, size, widthWithAspectRatio - size, heightWithAspectRatio - size);
            canvas.drawRect(new Rect(shadowRect), paint);
            paint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            canvas.drawBitmap(bitmap, null, shadowRect, paint);
        }
        return output;
    }

    /**
     * The shaped result is shown with replacePicture false, so pictureBitmap stays the unshaped
     * source. With no picture, callback runs right away.
     */
    private void processPicture(final DoneCallback callback) {
        if (pictureBitmap == null || pictureBitmap.isRecycled()) {
            if (callback != null) {
                callback.onDone();
            }
        } else {
            // The shaped bitmap arrives through onBitmap, so callback runs only after applyBitmap
            // has shown it.
            ImageProcessor.applyShape(this.context, pictureBitmap, shapeType, new BitmapCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    applyBitmap(bitmap, callback, false);
                }
            });
        }
    }

    /**
     * When there is no background drawable, the filter goes on the image slot, where a bitmap
     * background from setSquareBackground(Bitmap) is shown. Otherwise it goes on the background
     * drawable itself.
     */
    @Override
    public void applyHueFilter() {
        if (topBackgroundView == null || topBackgroundView.getBackground() == null) {
            topBackgroundView.setColorFilter(ColorUtils.hueRotateFilter(this.hueValue));
            topBackgroundView.invalidate();
            return;
        }
        topBackgroundView.getBackground().setColorFilter(ColorUtils.hueRotateFilter(this.hueValue));
        topBackgroundView.invalidate();
    }

    @Override
    public void resetPictureTransform() {
        pictureView.resetMatrix();
    }

    @Override
    public void centerPicture() {
        pictureView.center(true, true);
    }

    @Override
    public void zoomPicture(float scale) {
        pictureView.zoomTo(scale);
    }

    /**
     * Clears the shadow and shape, redraws the unshaped picture, and then resets the transform and
     * a white background before callback runs. The frame and hue are left as they are.
     */
    @Override
    public void resetToDefault(final DoneCallback callback) {
        shadowSize = 0;
        shapeType = ShapeMode.ShapeType.NORMAL;

        processPicture(new DoneCallback() {
            @Override
            public void onDone() {
                pictureView.resetDisplay();
                setSquareBackground(new ColorDrawable(Color.WHITE));
                if (callback != null) {
                    callback.onDone();
                }
            }
        });
    }

    @Override
    public void zoomPictureBy(float factor) {
        // The zoom is relative to the current scale and applied at once with 0 ms. For example, a
        // factor of 1.1 from a scale of 2 gives 2.2.
        pictureView.zoomTo(pictureView.getScale() * factor, 0L);
    }

    @Override
    public boolean hasShadow() {
        return shadowSize > 0;
    }

    /**
     * Returns a mutable copy of the unshaped, unshadowed source, or null, so callers can recycle
     * the result without touching the view's own bitmap.
     */
    @Override
    public Bitmap getBitmap() {
        if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            return pictureBitmap.copy(pictureBitmap.getConfig(), true);
        }
        return null;
    }

    @Override
    public int getFrameId() {
        return frameId;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public boolean getShadowed() {
        return shadowSize > 0;
    }

    public float getSizeScale() {
        return pictureView.getScale();
    }

    /**
     * Flattens the layers onto a size-by-size white canvas in screen order: background, picture,
     * stickers, frame. The picture's on-screen matrix is scaled by size over the view width, so a
     * 1080 output from a 540-wide view doubles every offset and zoom.
     */
    public Bitmap renderComposite(int size) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(size, size, Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.WHITE);
        // A bitmap background is drawn as it is, without the hue.
        if (topBitmapDrawable != null) {
            Drawable drawable = topBitmapDrawable.getConstantState().newDrawable();
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
        } else {
            // The hue turns the background alone, as on screen; the picture, stickers and frame
            // keep their colours.
            if (squareBackground != null) {
                // A new drawable from the constant state, plus mutate, keeps the colour filter off
                // the drawable shown on screen.
                Drawable drawable = squareBackground.getConstantState().newDrawable().mutate();
                drawable.setColorFilter(ColorUtils.hueRotateFilter(hueValue));
                drawable.setBounds(0, 0, size, size);
                drawable.draw(canvas);
            }
        }

        if (effectBitmap != null && !effectBitmap.isRecycled()) {
            Matrix matrix = new Matrix();
            matrix.set(pictureView.getImageViewMatrix());
            float scale = ((float) size) / ((float) pictureView.getWidth());
            matrix.postScale(scale, scale);
            canvas.drawBitmap(effectBitmap, matrix, paint);

            // Scaling back by the inverse restores the screen matrix, which is set on the view
            // again.
            scale = 1.0f / scale;
            matrix.postScale(scale, scale);
            pictureView.setImageMatrix(matrix);

        } else if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            Matrix matrix = new Matrix();
            matrix.set(pictureView.getImageViewMatrix());
            float scale = ((float) size) / ((float) pictureView.getWidth());
            matrix.postScale(scale, scale);
            canvas.drawBitmap(pictureBitmap, matrix, paint);

            scale = 1.0f / scale;
            matrix.postScale(scale, scale);
        }

        if (EditorHelper.overlay != null && EditorHelper.overlay.getChildCount() > 0) {
            RelativeLayout stickerOverlay = EditorHelper.overlay;
            // The drawing cache is rebuilt so the stickers' current state is captured, then
            // stretched to size by size and drawn over the picture.
            stickerOverlay.destroyDrawingCache();
            stickerOverlay.setDrawingCacheEnabled(true);
            stickerOverlay.buildDrawingCache();
            canvas.drawBitmap(Bitmap.createScaledBitmap(stickerOverlay.getDrawingCache(), size, size, true), new Matrix(), paint);
            stickerOverlay.setDrawingCacheEnabled(false);
        }

        if (frameId >= 0) {
            // The frame asset is read again, stretched over the whole output, and its stream is
            // closed by the try. If the open fails, the error is only printed and no frame is
            // drawn.
            try (InputStream frame = getContext().getAssets().open("images/border/border_" + frameId + ".png")) {
                canvas.drawBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeStream(frame), size, size, true), new Matrix(), paint);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        invalidate();

        return output;
    }

    /**
     * squareBackground's bitmap is recycled too, so a drawable given to setSquareBackground
     * belongs to this view.
     */
    public void clearBackgrounds() {
        setBackgroundBottom(null);
        setBackgroundTop(null);
        recycleDrawable(squareBackground);
        squareBackground = null;
    }

    /**
     * Only a BitmapDrawable's bitmap is recycled; null and other drawables are ignored.
     */
    public void recycleDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public void recycleBitmaps() {
        // The image is cleared before recycling, so the view never draws a freed bitmap.
        pictureView.setImageBitmap(null);
        if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
            pictureBitmap.recycle();
            pictureBitmap = null;
        }
        if (effectBitmap != null && !effectBitmap.isRecycled()) {
            effectBitmap.recycle();
            effectBitmap = null;
        }
    }

    public void releaseResources() {
        recycleBitmaps();
        clearBackgrounds();
    }

    public void setBackgroundTopColor(int color) {
        // Before API 11 there is no ObjectAnimator, so the colour is set at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            topBackgroundView.setBackgroundColor(color);
        } else {
            animateTopBackground(color);
        }
    }

    @Override
    public void setCustomBorderId(int id) {
        // A negative id removes the frame. frameId changes only after the asset opens, so a failed
        // open keeps the old frame and id together.
        if (id >= 0) {
            try (InputStream frame = getContext().getAssets().open("images/border/border_" + id + ".png")) {
                setViewBackground(topLayout, Drawable.createFromStream(frame, null));
                frameId = id;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            setViewBackground(topLayout, null);
            frameId = id;
        }
    }

    @Override
    public void setHueValue(float value) {
        // The value is only stored. applyHueFilter must run to show it on screen, while
        // renderComposite applies it to squareBackground every time.
        hueValue = value;
    }

    /**
     * The caller keeps its own bitmap: a copy becomes pictureBitmap after the old bitmaps and
     * backgrounds are released. Null or recycled input changes nothing.
     */
    public void setPictureImageBitmap(final Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                releaseResources();
                pictureBitmap = bitmap.copy(bitmap.getConfig(), true);
                pictureView.setImageBitmap(pictureBitmap);
                bottomBackgroundView.setBackgroundColor(defaultColor);
                topBackgroundView.setBackgroundColor(defaultColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRotateDegree(float angle) {
        if (pictureView != null) {
            // Rotates about the view's centre; see PictureView.rotate.
            pictureView.rotate(angle);
        }
    }

    public void setScale(float scale) {
        if (pictureView != null) {
            pictureView.zoomTo(scale);
        }
    }

    @Override
    public void setShadow(int size) {
        // Size 0 shows a fresh copy of the source with no shadow, and any positive size rebuilds
        // effectBitmap from pictureBitmap. Either way the display starts from the unshaped source,
        // so a shape is not reapplied.
        shadowSize = size;
        applyBitmap(getBitmap(), null, false);
    }

    @Override
    public void setSquareBackground(Drawable drawable) {
        // The same drawable becomes the top background now and the bottom one once the fade ends.
        // setBackgroundTop recycles any earlier bitmap background first.
        squareBackground = drawable;

        setBackgroundTop(drawable);
        // The fade restarts on each change, so the new background appears over the previous one
        // still on the bottom layer.
        topBackgroundView.startAnimation(fadeAnimation);
    }

    /**
     * The bitmap becomes pictureBitmap, owned and later recycled by this view. With keepShadow
     * true, the shadow is rebuilt around it at the current size.
     */
    public void loadPictureBitmap(Bitmap bitmap, boolean keepShadow) {
        if (keepShadow) {
            applyBitmap(bitmap, null, true);
        } else {
            // Both branches make bitmap the new pictureBitmap. Only keepShadow false drops the
            // shadow.
            shadowSize = 0;
            applyBitmap(bitmap, null, true);
        }
    }

    @Override
    public void setSquareBackground(Bitmap image) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), image);
        // Dithering smooths colour banding when the bitmap is drawn.
        bitmapDrawable.setDither(true);
        setBackgroundTopBitmap(bitmapDrawable);
    }

    @SuppressLint("NewApi")
    public static void setViewBackground(View view, Drawable bgDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bgDrawable);
        } else {
            view.setBackgroundDrawable(bgDrawable);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The zoomable picture layer: the library's ImageViewTouch with the few members this view
     * needs and the library keeps protected or lacks.
     */
    public static class PictureView extends ImageViewTouch {
        public PictureView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * With mMaxZoomDefined true, setImageBitmapWithStatKeep passes this limit on instead of
         * ZOOM_INVALID.
         */
        public void setMaxZoom(float maxZoom) {
            setMaxScale(maxZoom);
            mMaxZoomDefined = true;
        }

        /** Shows bitmap with the current zoom, pan and rotation kept. */
        public void setImageBitmapWithStatKeep(Bitmap bitmap) {
            // The user's zoom, pan and rotation live in mSuppMatrix, and a copy of it goes with
            // the new bitmap. A zoom limit is passed on only when it has been defined.
            setImageBitmap(bitmap, new Matrix(mSuppMatrix), mMinZoomDefined ? mMinZoom : ZOOM_INVALID,
                    mMaxZoomDefined ? mMaxZoom : ZOOM_INVALID);
        }

        @Override
        public void center(boolean horizontal, boolean vertical) {
            super.center(horizontal, vertical);
        }

        @Override
        public void zoomTo(float scale) {
            super.zoomTo(scale);
        }

        /** Turns the picture by angle degrees about the view's centre. */
        public void rotate(float angle) {
            // The rotation is added on top of the zoom and pan in mSuppMatrix, and the combined
            // matrix is then applied.
            mSuppMatrix.postRotate(angle, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(getImageViewMatrix());
        }

        /** The zoom of matrix, whatever its rotation (the library reads MSCALE_X, 0 at 90°). */
        @Override
        protected float getScale(Matrix matrix) {
            // For example, a zoom of 2 turned by 90° has MSCALE_X 0 and MSKEW_Y 2, giving 2. At
            // 45° both are about 1.414, which also gives 2.
            return (float) Math.hypot(getValue(matrix, Matrix.MSCALE_X), getValue(matrix, Matrix.MSKEW_Y));
        }
    }
}
