/*
 * Helpers for the older screens' Robolectric tests. FakeMediaStore is a content provider under the
 * "media" authority that keeps rows and temp files side by side: addPhoto writes a PNG and makes
 * the resolver stream it back, and insert hands the app an output stream to a new temp file that
 * fileOf can find later. waitUntil keeps idling the main looper while background threads post
 * results, and tap finds a button by its text and clicks it, then idles so its handlers run before
 * the asserts.
 */
package com.evrenex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The older screens' tests: a media store the tests fill, waiting on background work, panel taps. */
final class OlderTestSupport {

    /** The "media" provider: photos the test adds, rows the app inserts, their files. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Each row is {id, bucket id, bucket name}, in the order of the query's three columns; the
         * id is the photo's 1-based place in files.
         */
        final List<Object[]> rows = new ArrayList<>();
        /**
         * Photos and saved files share this one list, so ids count across both: after two addPhoto
         * calls, the next insert gets id 3.
         */
        final List<File> files = new ArrayList<>();

        static FakeMediaStore install() {
            return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        }

        /**
         * The bitmap is kept as a lossless PNG, so what the app decodes matches it pixel for
         * pixel.
         */
        Uri addPhoto(long bucketId, String bucket, Bitmap bitmap) throws IOException {
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            files.add(file);
            // The id is the list size after the add, so the first photo is 1, matching the URI
            // below.
            rows.add(new Object[]{(long) files.size(), bucketId, bucket});
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
            // Every read of this URI through the app's resolver opens a new stream on the file, so
            // it can be read any number of times.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> open(file));
            return uri;
        }

        File fileOf(Uri uri) {
            // Turns an id back into its file: id n is files[n - 1]; this holds only for URIs this
            // provider handed out.
            return files.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns are fixed and the projection is not read, so every cursor has id, bucket
            // id and bucket name.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (Object[] row : rows) {
                // With selection args, a row passes only when its bucket id as text equals
                // args[0]; the selection text is not read. Without args every row is returned.
                if (args == null || String.valueOf(row[1]).equals(args[0])) cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                File file = File.createTempFile("saved", ".jpg");
                files.add(file);
                // The id goes onto the URI the app inserted at, so the saved row's URI follows the
                // app's own table.
                Uri saved = ContentUris.withAppendedId(uri, files.size());
                // What the app writes to the saved URI lands in the temp file, which fileOf then
                // finds for the test to read.
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(saved, () -> {
                    try {
                        return new FileOutputStream(file);
                    } catch (IOException e) {
                        // The supplier can't throw a checked exception, so the IOException is
                        // wrapped.
                        throw new UncheckedIOException(e);
                    }
                });
                return saved;
            } catch (IOException e) {
                // When no temp file can be made, the app's insert gets null back.
                return null;
            }
        }

        private static InputStream open(File file) {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Rows and files stay once added; no delete or update changes them.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs the main looper until condition holds (background threads post to it), at most 10 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A 10 s deadline on the wall clock, checked before each round.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling runs what background threads have posted, and the short sleep gives those
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more pass, so work posted alongside the change that met the condition also runs
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the panel button labelled label. */
    static void tap(View root, String label) {
        Button button = find(root, label);
        if (button == null) throw new AssertionError("no button " + label);
        button.performClick();
        // Idles after the click, so whatever the click handler posted has run when the test checks
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button find(View view, String label) {
        // Depth first in child order, returning the first Button whose text equals the label
        // exactly.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Only static helpers; no instances.
     */
    private OlderTestSupport() {
    }
}
