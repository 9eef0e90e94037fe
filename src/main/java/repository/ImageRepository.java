/*
 * Queries MediaStore images, newest first, for two screens. getAlbums walks every matching image
 * once and groups them by bucket, counting each bucket and taking its first, newest row as the
 * cover. The all-images album goes in front. getImages lists the content URIs of one bucket, or of
 * all images when given the all-images id. Both share mimeSelection, which builds the MIME filter
 * and fills the argument list in the same order as its ? marks.
 */
package repository;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.evrenex.imagepicker.model.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The device's images from MediaStore, newest first: the albums (buckets) that hold them, led by
 * an all-images album under the caller's name, and the images of one album. mimeTypes keeps only
 * those types and excludedMimeTypes drops those; an empty list filters nothing. Both queries run
 * on the calling thread.
 */
public final class ImageRepository {
    /** Id of the all-images album; bucket ids are int hashes, so no bucket has it. */
    private static final long RECENT_ALBUM_ID = Long.MIN_VALUE;

    private static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * The all-images album first (named recentName), then one album per bucket in the order of
     * their newest image. Empty when there is no image.
     */
    public final ArrayList<Album> getAlbums(ContentResolver contentResolver, String recentName,
            List<String> mimeTypes, List<String> excludedMimeTypes) {
        ArrayList<Album> albums = new ArrayList<>();
        // Only the id and bucket columns are read; each cover URI is built from the row id.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        ArrayList<String> args = new ArrayList<>();
        String selection = mimeSelection(mimeTypes, excludedMimeTypes, args);
        // Sorting by DATE_ADDED descending makes the first row of each bucket its newest image.
        // Because LinkedHashMap keeps insertion order, the buckets come out ordered by their
        // newest image.
        Cursor cursor = contentResolver.query(IMAGES_URI, projection, selection,
                args.toArray(new String[0]), MediaStore.Images.Media.DATE_ADDED + " DESC");
        // ContentResolver.query can return null; the caller then gets an empty list instead of an
        // exception.
        if (cursor == null) {
            return albums;
        }
        LinkedHashMap<Long, Album> buckets = new LinkedHashMap<>();
        Album recent = null;
        try {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(IMAGES_URI, cursor.getLong(idColumn));
                // The first row is the newest image of all, so it becomes the all-images cover.
                if (recent == null) {
                    recent = new Album(RECENT_ALBUM_ID, recentName, uri, 0);
                }
                recent.setCount(recent.getCount() + 1);
                long bucketId = cursor.getLong(bucketIdColumn);
                Album album = buckets.get(bucketId);
                if (album == null) {
                    String name = cursor.getString(bucketNameColumn);
                    // A bucket with a null display name is listed with an empty name.
                    album = new Album(bucketId, name != null ? name : "", uri, 0);
                    buckets.put(bucketId, album);
                }
                // Example: rows in buckets A, B, A give the all-images album a count of 3, A a
                // count of 2 with its first row as cover, and B a count of 1. The result is [all,
                // A, B].
                album.setCount(album.getCount() + 1);
            }
        } finally {
            // Closing in finally also covers getColumnIndexOrThrow failing on a missing column.
            cursor.close();
        }
        // recent stays null only when no row came back, and then buckets is empty too, so the
        // result is empty.
        if (recent != null) {
            albums.add(recent);
            albums.addAll(buckets.values());
        }
        return albums;
    }

    /** The content Uris of one album's images (all images for the all-images album), newest first. */
    public final ArrayList<Uri> getImages(ContentResolver contentResolver, long albumId,
            List<String> mimeTypes, List<String> excludedMimeTypes) {
        ArrayList<Uri> images = new ArrayList<>();
        ArrayList<String> args = new ArrayList<>();
        String selection = mimeSelection(mimeTypes, excludedMimeTypes, args);
        // The all-images id gets no bucket condition and so matches every image that passes the
        // MIME filter.
        if (albumId != RECENT_ALBUM_ID) {
            String bucket = MediaStore.Images.Media.BUCKET_ID + " = ?";
            selection = selection == null ? bucket : selection + " AND " + bucket;
            // The bucket id goes after the MIME values, matching its ? at the end of the
            // selection. Example: [image/jpeg] and bucket 42 give "mime_type IN (?) AND bucket_id
            // = ?" with args ["image/jpeg", "42"].
            args.add(String.valueOf(albumId));
        }
        Cursor cursor = contentResolver.query(IMAGES_URI, new String[]{MediaStore.Images.Media._ID},
                selection, args.toArray(new String[0]), MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return images;
        }
        try {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            while (cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(IMAGES_URI, cursor.getLong(idColumn)));
            }
        } finally {
            cursor.close();
        }
        return images;
    }

    /** "mime_type IN (?,..) AND mime_type NOT IN (?,..)" for the non-empty lists, values into args; null if both are empty. */
    private static String mimeSelection(List<String> mimeTypes, List<String> excludedMimeTypes, List<String> args) {
        StringBuilder selection = new StringBuilder();
        if (mimeTypes != null && !mimeTypes.isEmpty()) {
            // Null and empty lists add nothing. When both are skipped the method returns null,
            // which the query reads as no filter.
            selection.append(MediaStore.Images.Media.MIME_TYPE).append(" IN (").append(placeholders(mimeTypes.size())).append(')');
            args.addAll(mimeTypes);
        }
        if (excludedMimeTypes != null && !excludedMimeTypes.isEmpty()) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append(MediaStore.Images.Media.MIME_TYPE).append(" NOT IN (").append(placeholders(excludedMimeTypes.size())).append(')');
            args.addAll(excludedMimeTypes);
        }
        return selection.length() > 0 ? selection.toString() : null;
    }

    private static String placeholders(int count) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Example: a count of 3 gives "?,?,?". Callers only call it for non-empty lists, so a
            // count of 0 never occurs.
            marks.append(i == 0 ? "?" : ",?");
        }
        return marks.toString();
    }
}
