/*
 * Drives the app in Robolectric from system properties and writes a numbered PNG of each screen it
 * reaches. start first hands off to push, which delivers a push message when push.* properties
 * exist; otherwise it builds the first intent, grants permissions, optionally fills Photos, then
 * loops up to 40 steps: a started activity is followed, else the next click is done and the screen
 * saved, and the loop ends on no more work or an intent outside the app. launch, settle and save
 * share the shot counter so files are named in capture order. Photos backs the media store with an
 * in-memory SQLite table over real files.
 */
package com.evrenex.instasquare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The start command (see README): runs the app in Robolectric from its launcher intent, or from
 * -Dstart=<activity class> with -Ddata=<uri> and -Dextra.<name>=<value> string extras, follows
 * each activity that a screen starts, and saves a PNG of every screen (and open dialog) in
 * target/screens. -Dclick=<id>,<id> clicks those views (by id name; <id>#<n> the n-th item of that
 * list) on the screens in turn; -Dback=true presses Back on the last screen; -Dphotos=<file>,<file>
 * puts those pictures into the device's media store first. -Dpush.<key>=<value> instead hands a
 * push message with those entries to the app's messaging service and prints the notifications it
 * posts. Not a test: surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    /**
     * Counts saves over the whole run, so file names sort in the order they were taken: 1-…, 2-…,
     * 3-… .
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Push mode is exclusive: when it handled a message no activity is launched.
        if (push()) return;
        Intent intent;
        String start = System.getProperty("start", "");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (start.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            // The first launcher activity of this package; get(0) throws when there is none.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            intent.setComponent(new ComponentName(pkg, found.get(0).activityInfo.name));
        } else {
            // The start value is taken as a class name inside the app's package.
            intent = new Intent().setComponent(new ComponentName(pkg, start));
        }
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        // extra.title=Hi becomes string extra "title" = "Hi"; substring(6) drops "extra.".
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String key = e.getKey().toString();
            if (key.startsWith("extra.")) intent.putExtra(key.substring(6), e.getValue().toString());
        }
        // An empty value means no clicks; "a,b#2" gives ["a", "b#2"].
        String[] clicks = System.getProperty("click", "").isEmpty() ? new String[0] : System.getProperty("click").split(",");
        new File("target/screens").mkdirs();
        // the person running the app grants what the screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.POST_NOTIFICATIONS);
        // Reports external storage as mounted, so the app's storage checks pass.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String photos = System.getProperty("photos", "");
        if (!photos.isEmpty()) {
            // Registered before the first launch, so the first screen's queries see these rows.
            Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
            for (String path : photos.split(",")) {
                ContentValues values = new ContentValues();
                // _data holds the absolute path that Photos.openFile opens.
                values.put(MediaStore.Images.Media.DATA, new File(path.trim()).getAbsolutePath());
                values.put(MediaStore.Images.Media.BUCKET_ID, 1);
                values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Pictures");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // DATE_ADDED is in seconds.
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }

        Activity activity = launch(intent);
        int click = 0;
        // At most 40 steps, so screens that keep starting others still end the run.
        for (int step = 0; step < 40 && activity != null; step++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A click is used only when the current screen has started nothing; a started activity
            // is always followed first.
            if (next == null && click < clicks.length) {
                String idName = clicks[click++].trim();
                // "list#3" gives id name "list" and item 3; a plain name has no item part.
                String[] item = idName.split("#");
                int id = activity.getResources().getIdentifier(item[0], "id", pkg);
                View view = activity.findViewById(id);
                if (view instanceof RecyclerView && item.length > 1) {
                    // The holder is null when that item isn't laid out, and then nothing is
                    // clicked.
                    RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(item[1]));
                    view = holder == null ? null : holder.itemView;
                }
                System.out.println("START click " + idName + (view == null ? " (not on this screen)" : ""));
                if (view instanceof AdapterView && item.length > 1) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    int n = Integer.parseInt(item[1]);
                    // An AdapterView's children are only its visible rows, so the child index is n
                    // minus the first visible position; row is null when off screen.
                    View row = list.getChildAt(n - list.getFirstVisiblePosition());
                    // a tap reaches the row's own click listener first, as a finger's would
                    if (row != null && row.hasOnClickListeners()) row.performClick();
                    else list.performItemClick(row, n, list.getItemIdAtPosition(n));
                } else if (view != null) view.performClick();
                // Settles and saves after every click, even when the click starts nothing; the
                // next step then looks for a started activity.
                settle();
                save(activity);
                continue;
            }
            // Nothing started and no clicks left: one last screenshot, then stop.
            if (next == null) {
                save(activity);
                break;
            }
            // Implicit intents and intents to other packages are only logged, not launched.
            if (next.getComponent() == null || !pkg.equals(next.getComponent().getPackageName())) {
                System.out.println("START intent to outside the app: " + next);
                break;
            }
            // The previous activity is left as it is; only the new one is driven from here on.
            activity = launch(next);
        }
        // Boolean.getBoolean is true only when the "back" property is "true", in any case.
        if (activity != null && Boolean.getBoolean("back")) {
            System.out.println("START back");
            activity.onBackPressed();
            settle();
            save(activity);
        }
    }

    /** -Dpush.<key>=<value>: a push message to the service that handles MESSAGING_EVENT. */
    private static boolean push() throws Exception {
        Bundle message = new Bundle();
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String key = e.getKey().toString();
            // push.gcm.n.title=Hi becomes key "gcm.n.title"; substring(5) drops "push.".
            if (key.startsWith("push.")) message.putString(key.substring(5), e.getValue().toString());
        }
        // No push properties: start goes on with the normal launch.
        if (message.isEmpty()) return false;
        // FCM marks a message with a notification part with gcm.n.e=1; RemoteMessage reads that part only then
        if (message.keySet().stream().anyMatch(k -> k.startsWith("gcm.n."))) message.putString("gcm.n.e", "1");
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The first service in the app's package that handles MESSAGING_EVENT; get(0) throws when
        // there is none.
        String name = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        FirebaseMessagingService service = Robolectric.setupService(Class.forName(name).asSubclass(FirebaseMessagingService.class));
        System.out.println("START push " + message + " to " + name);
        // The message goes straight to onMessageReceived rather than through an intent.
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Prints each posted notification's title, text and the intent its content PendingIntent
        // wraps.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println("START notification \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\": "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " -> " + shadowOf(n.contentIntent).getSavedIntent());
        }
        return true;
    }

    private Activity launch(Intent intent) throws Exception {
        // The named class must be an Activity on the classpath, or the cast throws and the run
        // ends.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("START activity " + cls.getName() + " " + intent);
        // visible() attaches the window, so the decor view is laid out and can be drawn.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        Activity activity = controller.get();
        // The first shot is taken right after setup, before settle runs the posted work.
        save(activity);
        settle();
        return activity;
    }

    /** Runs the main looper through what is due, giving background work (a save) time to finish. */
    private static void settle() throws InterruptedException {
        // Four rounds, each running what falls due over 2 s and then 500 ms more of the looper
        // clock and sleeping 300 ms: 10 s on the clock and about 1.2 s of real time for background
        // threads.
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(300);
        }
    }

    private void save(Activity activity) throws Exception {
        // The third shot, of a finishing MainActivity, is named "3-MainActivity-finishing".
        String name = (++shot) + "-" + activity.getClass().getSimpleName() + (activity.isFinishing() ? "-finishing" : "");
        write(activity.getWindow().getDecorView(), name);
        // Only the latest dialog, and only while it is showing, is saved next to its screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) write(dialog.getWindow().getDecorView(), name + "-dialog");
    }

    /** The media store's images table, over real files (-Dphotos). */
    public static class Photos extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // With a null path the database lives in memory only, for this run.
            db = SQLiteDatabase.create(null);
            // Column names match the MediaStore constants that the inserts put.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id INTEGER,"
                    + " bucket_display_name TEXT, mime_type TEXT, date_added INTEGER, date_modified INTEGER, is_pending INTEGER,"
                    + " _display_name TEXT, relative_path TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // no thumbnails table: a thumbnail lookup (Glide's) finds none and the image itself is read
            if (uri.getPathSegments().contains("thumbnails")) return new MatrixCursor(projection);
            // Any other query goes to the images table with the caller's projection, selection,
            // args and order; the rest of the URI is not read.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // a picture the app saves gets its file in target/screens
            if (values.containsKey("_display_name")) values.put("_data", new File("target/screens", values.getAsString("_display_name")).getAbsolutePath());
            // The new row id goes onto the insert URI, which openFile later resolves.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The URI's last segment is the row id, and its _data path is the file opened.
            try (Cursor c = db.query("images", new String[]{"_data"}, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
                if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
                // The mode string, such as "r" or "w", is parsed and the file on disk is opened
                // directly.
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void write(View root, String name) throws Exception {
        // A view that was never laid out, such as a dialog's, is measured up to 1080x2340 px and
        // laid out at its measured size.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // A view that is still empty gives no file.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START screen " + file);
    }
}
