/*
 * Saves bitmaps as images under a "Square Pic" folder in shared Pictures storage, lists them back,
 * keeps scratch files in an app-private tempgrids folder, and deletes gallery images. saveBitmap
 * picks the folder through getSquareFolder. It then writes either through a MediaStore insert,
 * when isScopedStorage is true, or to a plain file followed by a media scan. getSavedFiles finds
 * saved images by matching the folder name in MediaStore, and deleteImages picks direct deletion
 * or a system prompt by platform level. Checked I/O errors are rethrown unchecked through
 * sneakyThrow.
 */
package app.gallery;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.model.ImagePath;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import listener.DeleteCallback;
import log.Logger;

public abstract class MediaStorage {
    public static final Helper Companion = new Helper(null);

    public static final class Helper {
        private Helper() {}

        public Helper(DefaultConstructorMarker marker) {
            this();
        }

        private static final void logScanResult(String path, Uri uri) {
            Logger.Companion companion = Logger.Companion;
            companion.debug("ExternalStorage -> Scanned " + path + ":");
            companion.debug("ExternalStorage -> uri=" + uri);
        }

        /**
         * Resolves the base directory in this order: internal files dir, then the external files
         * dir when storage is mounted, then getCacheDirectory. The tempgrids folder is created if
         * it is missing.
         */
        private final String getTempGridDirectory(Context context) {
            File filesDir = context.getFilesDir();
            if (filesDir == null && Intrinsics.areEqual(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                filesDir = context.getExternalFilesDir(null);
            }
            if (filesDir == null) {
                filesDir = getCacheDirectory(context);
            }
            File file = new File(filesDir + "/tempgrids");
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
            return path;
        }

        /**
         * Falls back from the internal cache to the external cache when storage is mounted, and
         * finally to the tempgrids path. The two lookups call each other only when their first
         * choices are null.
         */
        private final File getCacheDirectory(Context context) {
            File cacheDir = context.getCacheDir();
            if (cacheDir == null && Intrinsics.areEqual(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                cacheDir = context.getExternalCacheDir();
            }
            if (cacheDir == null) {
                String tempGridDirectory = getTempGridDirectory(context);
                if (!TextUtils.isEmpty(tempGridDirectory)) {
                    cacheDir = new File(tempGridDirectory);
                }
            }
            return cacheDir;
        }

        private final String getSquareFolder(String type) {
            String folder;
            String subFolder = "";
            // Any other type leaves subFolder empty, so files land directly in "Square Pic".
            switch (type) {
                case "Square":
                    subFolder = "Square";
                    break;
                case "Collage":
                    subFolder = "Collage";
                    break;
                case "Filter":
                    subFolder = "Filter";
                    break;
            }
            // Under scoped storage a relative path such as Pictures/Square Pic/Collage is returned
            // for MediaStore's relative_path column. Otherwise an absolute directory is built and
            // created on disk.
            if (isScopedStorage()) {
                folder = Environment.DIRECTORY_PICTURES + File.separator + "Square Pic" + File.separator + subFolder;
            } else {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Square Pic" + File.separator + subFolder);
                if (!file.exists()) {
                    file.mkdirs();
                }
                folder = file.getPath();
                // If the public Pictures path comes back empty, the same subfolder is tried under
                // the external storage root.
                if (TextUtils.isEmpty(folder)) {
                    File fallbackDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Square Pic" + File.separator + subFolder);
                    if (!fallbackDir.exists()) {
                        fallbackDir.mkdirs();
                    }
                    folder = fallbackDir.getPath();
                }
            }
            return folder;
        }

        private final String getFormatExtension(Bitmap.CompressFormat format) {
            // Only JPEG maps to jpeg; PNG and any other format get png, which saveBitmap also uses
            // for the MIME type.
            if (format.ordinal() == Bitmap.CompressFormat.JPEG.ordinal()) {
                return "jpeg";
            }
            return "png";
        }

        /**
         * Returns the result of deleting the top-level entry only; failures on children are
         * ignored.
         */
        private final boolean deleteRecursively(File file) {
            if (!file.exists()) {
                return file.delete();
            }
            File[] listFiles = file.listFiles();
            // listFiles returns null for a regular file, so passing a plain file returns false
            // without deleting it.
            if (listFiles == null) {
                return false;
            }
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                File child = listFiles[i];
                if (child.isDirectory()) {
                    Intrinsics.checkNotNull(child);
                    deleteRecursively(child);
                } else if (child.delete()) {
                    Logger.Companion.info("DELETE Deleted successfully");
                }
            }
            return file.delete();
        }


        public static String saveBitmapDefault(Helper helper, Context context, Bitmap.CompressFormat compressFormat, Bitmap bitmap, int index, String type, long timeMillis, int mask, Object marker) {
            // Bit 8 in mask marks index as not supplied, so it becomes -1, which saveBitmap treats
            // as having no numeric prefix.
            if ((mask & 8) != 0) {
                index = -1;
            }
            return helper.saveBitmap(context, compressFormat, bitmap, index, type, timeMillis);
        }

        public final String saveBitmap(Context context, Bitmap.CompressFormat compressFormat, Bitmap bitmap, int index, String type, long timeMillis) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(compressFormat, "compressFormat");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(type, "type");
            try {
                Date date = new Date(timeMillis);
                // SimpleDateFormat without a Locale formats with the default locale and time zone.
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);
                String folder = getSquareFolder(type);
                String formatExtension = getFormatExtension(compressFormat);
                // Example: index 3 with PNG gives 3_IMG<timestamp>.png, and index -1 with JPEG
                // gives IMG<timestamp>.jpeg.
                String fileName = (index == -1 ? "IMG" : index + "_IMG") + timestamp + "." + formatExtension;
                Logger.Companion logger = Logger.Companion;
                logger.info("FILENAME ->> " + index + " " + folder + " -- " + fileName);
                String savedPath;
                if (isScopedStorage()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", fileName);
                    contentValues.put("mime_type", "image/" + getFormatExtension(compressFormat));
                    contentValues.put("relative_path", folder);
                    ContentResolver contentResolver = context.getContentResolver();
                    // Inserting the row first makes MediaStore allocate the file inside folder;
                    // this branch returns the content URI, not a file path.
                    Uri insertedUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (insertedUri == null) {
                        return null;
                    }
                    Intrinsics.checkNotNull(insertedUri);
                    savedPath = insertedUri.toString();
                    logger.info("ISSCOPESTORAGE >>>> uri = " + savedPath);
                    OutputStream outputStream = contentResolver.openOutputStream(insertedUri);
                    if (outputStream == null) {
                        return null;
                    }
                    Intrinsics.checkNotNull(outputStream);
                    try {
                        // Quality 100 is passed; PNG ignores the quality value because it is
                        // lossless.
                        bitmap.compress(compressFormat, 100, outputStream);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(outputStream, e);
                        }
                    }
                    CloseableKt.closeFinally(outputStream, null);
                } else {
                    File file = new File(folder, fileName);
                    logger.info("IMAGE >>>> " + file.getPath());
                    // createNewFile throws IOException when the parent is missing, which is why
                    // getSquareFolder creates the folder beforehand.
                    file.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        bitmap.compress(compressFormat, 100, fileOutputStream);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(fileOutputStream, e);
                        }
                    }
                    CloseableKt.closeFinally(fileOutputStream, null);
                    // The scan registers the new file with MediaStore so that queries such as
                    // getSavedFiles can find it; the callback only logs the path and URI.
                    MediaScannerConnection.scanFile(context, new String[]{file.toString()}, new String[]{"image/*"}, (path, uri) -> {
                        logScanResult(path, uri);
                    });
                    savedPath = file.toString();
                }
                return savedPath;
            } catch (IOException e) {
                // sneakyThrow always throws, so this throw only tells the compiler the path ends;
                // the original IOException reaches the caller unchanged.
                throw sneakyThrow(e);
            }
        }

        public final Bitmap.CompressFormat parseFormat(String type) {
            // Only the exact string png selects PNG; jpeg, null or any other value selects JPEG.
            return (!Intrinsics.areEqual(type, "jpeg") && Intrinsics.areEqual(type, "png")) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        }

        public final boolean isScopedStorage() {
            // True from Android 11 (R) upward, so Android 10 itself takes the file-path branch in
            // saveBitmap.
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
        }

        public final List<ImagePath> getSavedFiles(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            List<ImagePath> savedFiles = new ArrayList<>();
            Uri contentUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            String[] projection = {"_id", "_display_name", "_size", "width", "height"};
            // From Android 10 the filter matches relative_path, and below it the absolute _data
            // path. Both require the folder name and a size above zero.
            String selection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "relative_path LIKE ? AND _size > ?" : "_data LIKE ? AND _size > ?";
            String[] selectionArgs = {"%Square Pic%", "0"};
            // date_added DESC puts the newest images first.
            Cursor cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, "date_added DESC");
            if (cursor != null) {
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("_id");
                    int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // absent.
                    cursor.getColumnIndexOrThrow("width");
                    cursor.getColumnIndexOrThrow("height");
                    Logger.Companion.info("getSavedFiles " + idColumn + " " + nameColumn);
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(...)");
                        savedFiles.add(new ImagePath(uri.toString()));
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                CloseableKt.closeFinally(cursor, null);
            }
            return savedFiles;
        }


        public final File saveBitmapToFile(Bitmap bitmap, Context context, Bitmap.CompressFormat bitmapCompressFormat, String fileName) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(bitmapCompressFormat, "bitmapCompressFormat");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            String tempGridDirectory = getTempGridDirectory(context);
            File file = new File(tempGridDirectory, fileName);
            // An existing file with the same name is replaced.
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // A null bitmap still leaves an empty file behind, and write errors are only
                // printed, so the returned File may be empty or partial.
                if (bitmap != null) {
                    bitmap.compress(bitmapCompressFormat, 100, fileOutputStream);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }

        public final void clearTempGrids(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                // The tempgrids folder itself is removed as well; the next getTempGridDirectory
                // call recreates it.
                deleteRecursively(new File(getTempGridDirectory(context)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * requestCode is the request code for startIntentSenderForResult. On the paths that show a system
         * prompt, deleteCallback is never called here.
         */
        public final void deleteImages(Activity activity, List<? extends Uri> uriList, int requestCode, DeleteCallback deleteCallback) {
            IntentSender intentSender;
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(uriList, "uriList");
            ContentResolver contentResolver = activity.getContentResolver();
            // From Android 11 one system delete request is built for the whole list. The user
            // confirms it, and the outcome comes back as an activity result tagged with
            // requestCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> uris = new ArrayList<>();
                uris.addAll(uriList);
                PendingIntent deleteRequest = MediaStore.createDeleteRequest(contentResolver, uris);
                Intrinsics.checkNotNullExpressionValue(deleteRequest, "createDeleteRequest(...)");
                intentSender = deleteRequest.getIntentSender();
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                try {
                    Iterator<? extends Uri> it = uriList.iterator();
                    boolean deleted = false;
                    while (it.hasNext()) {
                        Uri uri = it.next();
                        Intrinsics.checkNotNull(uri);
                        if (contentResolver.delete(uri, null, null) > 0) {
                            deleted = true;
                        }
                    }
                    if (deleted && deleteCallback != null) {
                        deleteCallback.onDeleted(true);
                    }
                    return;
                } catch (RecoverableSecurityException e) {
                    intentSender = RemoteActions.getRemoteAction(e).getActionIntent().getIntentSender();
                    Intrinsics.checkNotNullExpressionValue(intentSender, "getIntentSender(...)");
                }
            } else {
                // Below Android 10 deletion is direct and null entries are skipped. The callback
                // runs once for each URI that removed a row, so it may fire several times.
                for (Uri uri : uriList) {
                    if (uri != null && contentResolver.delete(uri, null, null) > 0 && deleteCallback != null) {
                        deleteCallback.onDeleted(true);
                    }
                }
                return;
            }
            try {
                activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
                throw sneakyThrow(e);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so no check happens and thrown itself is thrown.
            throw (T) thrown;
        }
    }
}
