/*
 * Both public loaders go through load, which moves the query onto a new thread and posts the
 * finished list to the main looper. The query itself, query, shapes the rows in one of two ways.
 * In album mode it keeps one item per bucket; otherwise it keeps one item per photo. The
 * PROJECTION column order fixes the indexes query reads.
 */
package helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import model.MediaItem;

/**
 * Reads the media store's photos for the older picker on a background thread and hands the result
 * to the main thread.
 */
public class MediaLoader {

    /**
     * Called on the main thread with a list that is never null but may be empty.
     */
    public interface MediaLoaderCallback {
        void onMediaLoaded(List<MediaItem> items);
    }

    /**
     * Column order matters: query reads _ID at index 0, BUCKET_ID at 1 and BUCKET_DISPLAY_NAME at
     * 2.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    /** One item per album (bucket): id = bucket id, title = album name, URI = newest photo. */
    public static void loadAlbums(final Context context, final MediaLoaderCallback callback) {
        // A null selection and null arguments query every external image, which is then grouped by
        // bucket.
        load(context, callback, null, null, true);
    }

    /** The album's photos, newest first: id = photo id, URI = its content URI. */
    public static void loadAlbumItems(final Context context, long albumId, final MediaLoaderCallback callback) {
        // The bucket id is bound as a string argument to the "?" placeholder.
        load(context, callback, MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[]{String.valueOf(albumId)}, false);
    }

    private static void load(final Context context, final MediaLoaderCallback callback,
                             final String selection, final String[] args, final boolean albums) {
        // The application context means the worker thread holds no reference to the calling
        // activity.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; only the finished list crosses to the main thread.
                final List<MediaItem> items = query(appContext, selection, args, albums);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMediaLoaded(items);
                    }
                });
            }
        }).start();
    }

    private static List<MediaItem> query(Context context, String selection, String[] args, boolean albums) {
        List<MediaItem> items = new ArrayList<>();
        LinkedHashMap<Long, MediaItem> albumMap = new LinkedHashMap<>();
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Try-with-resources closes the cursor on every path. DESC puts the newest photo first,
        // and the album grouping depends on that order.
        try (Cursor cursor = context.getContentResolver().query(contentUri, PROJECTION, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // When the provider returns no cursor, the result is an empty list.
            if (cursor == null) return items;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // The photo's content URI is the collection URI with the row id appended.
                String uri = ContentUris.withAppendedId(contentUri, id).toString();
                if (albums) {
                    long bucketId = cursor.getLong(1);
                    // Only the first row seen for each bucket is kept, and with newest-first order
                    // that is the newest photo. Example: bucket 7 with rows of ids 30 then 12
                    // gives one item, with id 7, the URI of photo 30 and the album's name.
                    if (!albumMap.containsKey(bucketId)) {
                        albumMap.put(bucketId, new MediaItem(bucketId, uri, cursor.getString(2)));
                    }
                } else {
                    items.add(new MediaItem(id, uri, null));
                }
            }
        } catch (Exception e) {
            // On any exception, such as a denied read, the rows gathered so far are still
            // returned.
            e.printStackTrace();
        }
        // The LinkedHashMap keeps first-seen order, so albums come out ordered by their newest
        // photo.
        if (albums) items.addAll(albumMap.values());
        return items;
    }
}
