/*
 * Lets the user fit a picked image under a grid of one to three rows, then cuts it into one tile
 * per grid cell and offers the tiles for sharing or saving. onCreate waits for the first layout
 * pass, decodes the image named by the "imageUri" extra at a reduced sample size and shows it in
 * touchImage. The next button works in two stages guarded by isSplit: first it crops each rect
 * from gridLines into splitBitmaps and swaps the image for a tile grid, and after that it saves
 * those tiles to the gallery. Tapping a tile writes it to a cache file and shares it. Back undoes
 * the split after confirmation, and the static isSplitMode flag mirrors the split state outside
 * the instance.
 */
package com.evrenex.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.FileProvider;

import com.evrenex.instagridutils.GridLineView;
import com.evrenex.instagridutils.TouchImageView;
import com.evrenex.instasquare.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import ads.AdManager;
import base.BaseActivity;
import split.SplitTileAdapter;
import split.TileTapListener;

public class ActivityInstaGrid extends BaseActivity implements TileTapListener {

    /**
     * Static, so it is visible without an instance. It is set true when a split starts, and false
     * when a crop fails, on start over, and when the user leaves the split view; gridLines is
     * invalidated after some of these changes so it redraws in the new state.
     */
    public static boolean isSplitMode;
    GridLineView gridLines;
    TouchImageView touchImage;
    GridView grid;
    Button nextButton;
    Button backButton;
    ImageView rotateView;
    /**
     * Tiles in the order gridLines.getRects returns the cells. The list is cleared at the start of
     * each split, then read by the tile adapter, onTileTapped and saveToGallery.
     */
    ArrayList<Bitmap> splitBitmaps = new ArrayList<>();

    TextView mainText;
    /**
     * Selects what the next and back controls do: false while the image is being positioned, true
     * once tiles are shown. It only becomes true after every crop has succeeded.
     */
    private boolean isSplit = false;
    RadioGroup radioGroup;


    /**
     * Returns the largest power of two that, applied to half the image size, still leaves both
     * halves at least the requested size. E.g. a 4000x6000 image with a 1620x2880 request has
     * halves 2000x3000, so 1 becomes 2, then 3000/2 falls below 2880, giving 2 and a decoded
     * 2000x3000 bitmap. An image that exceeds the request in neither direction keeps 1.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        Log.e("image", "width: " + width + "  height: " + height);
        Log.e("grid", "width: " + gridLines.getGridWidth() + "  height: " + GridLineView.lastGridHeight);
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Changes the row count, then redraws and relayouts gridLines. It then copies the grid height
     * into the static GridLineView.lastGridHeight, the same value the layout listener in onCreate
     * records.
     */
    private void setRows(int numRows) {
        gridLines.setNumberOfRows(numRows);
        gridLines.invalidate();
        gridLines.requestLayout();

        GridLineView.lastGridHeight = gridLines.getGridHeight();
    }

    /**
     * Decodes in two passes over two separately opened streams. Pass one only fills outWidth and
     * outHeight, and pass two decodes pixels at the sample size chosen from them. Returns null if
     * the second decode yields no bitmap; opening or closing a stream can throw IOException to the
     * caller.
     */
    private Bitmap decodeSampledBitmap(Context context, Uri selectedImage, int reqWidth, int reqHeight) throws IOException {

        ContentResolver resolver = context.getContentResolver();
        InputStream stream = resolver.openInputStream(selectedImage);

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(stream, null, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        if (stream != null)
            stream.close();

        // Reopened because the first stream was consumed while reading the bounds.
        stream = resolver.openInputStream(selectedImage);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        if (stream != null)
            stream.close();
        return bitmap;
    }

    /**
     * Maps the cell's top-left and bottom-right view corners through
     * touchImage.touchToBitmapCoords and cuts that region out of the bitmap. Returns null when the
     * mapped region reaches outside the bitmap, e.g. a mapped left edge of -12; the caller treats
     * null as a cell the image does not cover.
     */
    private Bitmap cropBitmap(Bitmap in, Rect rect) {

        // get the upper left and bottom right points in the TouchImageView
        PointF topLeft = touchImage.touchToBitmapCoords(rect.left, rect.top, false);
        PointF bottomRight = touchImage.touchToBitmapCoords(rect.right, rect.bottom, false);

        int x = (int) topLeft.x;
        int y = (int) topLeft.y;
        // Corners are truncated to int before subtracting, so width and height are differences of
        // truncated values.
        int width = (int) bottomRight.x - x;
        int height = (int) bottomRight.y - y;

        // boundary checking before cropping
        if (x >= 0 && y >= 0 && x + width <= in.getWidth() && y + height <= in.getHeight()) {
            return Bitmap.createBitmap(in, x, y, width, height);
        } else {
            return null;
        }
    }

    /**
     * Only the three radio ids change the row count. Any other id leaves the rows as they were,
     * but zoom is still reset.
     */
    private void onRowsSelected(int checkedId) {
        switch (checkedId) {
            case R.id.radio_1:
                setRows(1);
                break;
            case R.id.radio_2:
                setRows(2);
                break;
            case R.id.radio_3:
                setRows(3);
                break;
        }
        touchImage.resetZoom();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagrid);
        setupActivity(ActivityInstaGrid.this);

        gridLines = findViewById(R.id.gridLines);
        touchImage = findViewById(R.id.touchIV);
        grid = findViewById(R.id.grid);
        nextButton = findViewById(R.id.nextButton);
        backButton = findViewById(R.id.backButton);
        mainText = findViewById(R.id.mainTV);
        rotateView = findViewById(R.id.rotateIV);
        radioGroup = findViewById(R.id.radioGroup);

        backButton.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(ActivityInstaGrid.this, R.drawable.ic_close_black_24dp), null, null, null);
        nextButton.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(ActivityInstaGrid.this, R.drawable.ic_done_black_24dp), null, null, null);

        gridLines.setWasTouchedListener(this);
        gridLines.setStrokeWidth(4);


        // Sizes from gridLines are only meaningful after layout, so image loading waits for the
        // first global layout.
        final ViewTreeObserver observer = gridLines.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed first, so the image is decoded once and not on every later layout pass.
                gridLines.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                GridLineView.lastGridHeight = gridLines.getGridHeight();
                // The "imageUri" extra must be present; DashBoardActivity.openEditor supplies it
                // as uri.toString().
                Uri selectedImage = Uri.parse(getIntent().getExtras().getString("imageUri"));
                Log.e("selectedImage", selectedImage.toString());
                Point size = new Point();
                getWindowManager().getDefaultDisplay().getSize(size);
                int w = size.x, h = size.y;
                // If getSize left either dimension at zero, the display metrics are used instead.
                if (w == 0 || h == 0) {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    w = dm.widthPixels;
                    h = dm.heightPixels;
                }

                try {
                    // Requests 1.5 times the screen size. On a 1080x1920 screen the target is
                    // 1620x2880, and the image is subsampled only while it stays at least that
                    // large.
                    Bitmap image = decodeSampledBitmap(ActivityInstaGrid.this, selectedImage, (int) (1.5 * w), (int) (1.5 * h));
                    if (image != null) {
                        touchImage.setImageBitmap(image);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        });

        rotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to turn until a picture is shown.
                if (touchImage != null && touchImage.getDrawable() != null) {
                    // The rotated copy is turned -90 degrees, counterclockwise on screen, and
                    // replaces the shown bitmap, so later splits crop from it. The cast relies on
                    // setImageBitmap having installed a BitmapDrawable.
                    Bitmap bitmap = ((BitmapDrawable) touchImage.getDrawable()).getBitmap();
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // Zoom is reset before the new bitmap goes in, so its transform starts from
                    // the default.
                    touchImage.resetZoom();
                    touchImage = null;
                    touchImage = findViewById(R.id.touchIV);
                    touchImage.setImageBitmap(rotatedBitmap);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                if (!isSplit) {
                    isSplitMode = true;
                    gridLines.invalidate();

                    if (touchImage != null) {

                        Bitmap image = null;
                        // The cast is wrapped because the drawable may be null or not a
                        // BitmapDrawable before an image is loaded. In either case image stays
                        // null and the click does nothing.
                        try {
                            image = ((BitmapDrawable) touchImage.getDrawable()).getBitmap();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (image != null) {
                            //Get the rectangles from the gridLineView
                            ArrayList<Rect> rects = gridLines.getRects();
                            splitBitmaps.clear();
                            for (int i = 0; i < rects.size(); i++) {
                                //Crop the cell out of the image
                                Bitmap splitBitmap = cropBitmap(image, rects.get(i));
                                if (splitBitmap != null) {
                                    splitBitmaps.add(splitBitmap);
                                } else if (!isFinishing()) {
                                    new AlertDialog.Builder(ActivityInstaGrid.this).setTitle("Split Failed").setMessage("Image must cover whole area without any white space. Please fix and try again.").setPositiveButton("OK", null).setCancelable(false).show();
                                    isSplitMode = false;
                                    return;
                                }
                            }

                            touchImage.setVisibility(View.INVISIBLE);
                            grid.setAdapter(null);
                            // The adapter gets splitBitmaps itself, this activity as the
                            // TileTapListener, and the cell width from gridLines.
                            grid.setAdapter(new SplitTileAdapter(ActivityInstaGrid.this, ActivityInstaGrid.this, splitBitmaps, gridLines.getCellWidth()));
                            grid.setVisibility(View.VISIBLE);
                            // Item clicks only restyle the tapped cell's label. Sharing comes
                            // through onTileTapped.
                            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    TextView textView = view.findViewById(R.id.grid_text);
                                    if (textView != null) {
                                        textView.setBackgroundResource(R.drawable.grey_back_white_border);
                                        textView.setTextColor(getResources().getColor(R.color.white));
                                    }
                                }
                            });
                            touchImage.setVisibility(View.INVISIBLE);

                            mainText.setText("Tap in sequence to post in Instagram");
                            nextButton.setText("Save to Gallery");
                            nextButton.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(ActivityInstaGrid.this, R.drawable.ic_photo_library_black_24dp), null, null, null);
                            backButton.setText("Start Over");
                            backButton.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(ActivityInstaGrid.this, R.drawable.ic_replay_black_24dp), null, null, null);
                            radioGroup.setVisibility(View.INVISIBLE);
                            rotateView.setVisibility(View.INVISIBLE);

                            // Set only after the UI swap, so the next click goes to saveToGallery
                            // instead of splitting again.
                            isSplit = true;

                            try {
                                // One ad attempt is made per successful split. A failure is logged
                                // and does not undo the split.
                                AdManager.showAd(ActivityInstaGrid.this, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    saveToGallery();
                }
            }
        });

        // Start over clears the static flag, opens a new DashBoardActivity and finishes this one.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //Set splitMode to false
                isSplitMode = false;

                startActivity(new Intent(ActivityInstaGrid.this, DashBoardActivity.class));
                finish();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onRowsSelected(checkedId);
            }
        });
        // The listener is attached above, so checking the default here goes through onRowsSelected
        // like a user choice.
        AppCompatRadioButton defaultRadio = findViewById(R.id.radio_3);
        defaultRadio.setChecked(true);
    }

    /**
     * Positions outside splitBitmaps are ignored. Both branches share the chosen tile through
     * saveTempImage.
     */
    @Override
    public void onTileTapped(int position) {


        int size = splitBitmaps.size();

        if (position < size && position >= 0) {
            Bitmap splittedBitmap = splitBitmaps.get(position);

            if (position == size - 1) {
                saveTempImage(splittedBitmap);
            } else saveTempImage(splittedBitmap);
        }
    }

    /**
     * Each call overwrites the same cache file images/image.png and then shares it, so only the
     * latest tapped tile exists on disk. On a write failure the error is logged and nothing is
     * shared.
     */
    private void saveTempImage(Bitmap tile) {
        //Write file
        String filename = "image.png";
        try {
            File path = new File(getCacheDir(), "images");
            path.mkdirs();
            FileOutputStream stream = new FileOutputStream(path + "/" + filename);

            // PNG is lossless, so the quality argument 100 does not change the output.
            tile.compress(Bitmap.CompressFormat.PNG, 100, stream);

            //Cleanup
            stream.close();

            // The File(parent, child) constructor in shareToInstagram joins the leading slash
            // under the images directory, giving the same file written above.
            shareToInstagram("/" + filename);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts each tile into MediaStore titled grid-1, grid-2, and so on. insertImage returns null
     * on failure, which clears allSaved. With no tiles savedUrl stays null, so the Failed dialog
     * shows.
     */
    private void saveToGallery() {
        String savedUrl = null;
        boolean allSaved = true;
        for (int i = 0; i < splitBitmaps.size(); i++) {
            savedUrl = MediaStore.Images.Media.insertImage(
                    getContentResolver(), splitBitmaps.get(i), "grid-" + (i + 1), "gridImage");
            if (savedUrl == null) allSaved = false;
        }

        String title;
        String body;
        if (savedUrl != null && allSaved) {
            title = "Saved";
            body = "Photos have been saved to your gallery";

        } else {
            title = "Failed";
            body = "Can't save photos to gallery. Please check your SD card and try again.";
        }
        // The result dialog is skipped while the activity is finishing.
        if (!isFinishing()) {
            new AlertDialog.Builder(ActivityInstaGrid.this).setTitle(title).setMessage(body).setPositiveButton("OK", null).setCancelable(false).show();
        }


    }


    /**
     * Builds a content uri through FileProvider, whose authority string must match a provider
     * declared for the app, and sends it with ACTION_SEND. If getPackageInfo finds the named
     * package, the intent targets it directly; otherwise a chooser offers every app that accepts
     * the stream. Any exception, such as a path the provider does not serve, is logged and nothing
     * opens.
     */
    private void shareToInstagram(String fileName) {
        try {
            File newFile = new File(new File(getCacheDir(), "images"), fileName);
            Uri contentUri = FileProvider.getUriForFile(ActivityInstaGrid.this, "com.evrenex.instasquare", newFile);
            boolean installed = false;
            try {
                getPackageManager().getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }

            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The MIME type is read back from the provider, which derives it from the .png
                // file extension.
                shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                if (installed) {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent); // open instagram
                    return;
                }
                Intent chooser = Intent.createChooser(shareIntent, "Share Image");
                startActivity(chooser);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * In split state, back asks first; on yes it restores the positioning screen without decoding
     * again. The shown bitmap and splitBitmaps are kept, and a later split clears and refills the
     * list. Outside split state, back behaves normally.
     */
    @Override
    public void onBackPressed() {

        if (isSplit) {
            new AlertDialog.Builder(ActivityInstaGrid.this).setMessage("Are you sure, want to leave?").setCancelable(false).setPositiveButton("Yes, Leave", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                    isSplitMode = false;
                    gridLines.invalidate();
                    grid.setAdapter(null);
                    grid.setVisibility(View.INVISIBLE);
                    touchImage.setVisibility(View.VISIBLE);
                    mainText.setText("Move, Zoom, or Rotate");
                    nextButton.setText("Split");
                    nextButton.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(ActivityInstaGrid.this, R.drawable.ic_done_black_24dp), null, null, null);
                    backButton.setText("Cancel");
                    backButton.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(ActivityInstaGrid.this, R.drawable.ic_close_black_24dp), null, null, null);
                    radioGroup.setVisibility(View.VISIBLE);
                    rotateView.setVisibility(View.VISIBLE);

                    isSplit = false;
                }
            }).setNegativeButton("Cancel", null).show();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Returns this activity for BaseActivity, which declares the method.
     */
    @Override
    protected Activity getHostActivity() {
        return this;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
