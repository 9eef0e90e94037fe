package com.evrenex.instasquare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The start command (see README): runs the app in Robolectric from its launcher intent, or from
 * -Dstart=<activity class> with -Ddata=<uri> and -Dextra.<name>=<value> string extras, follows
 * each activity that a screen starts, and saves a PNG of every screen (and open dialog) in
 * target/screens. -Dclick=<id>,<id> clicks those views (by id name) on the screens in turn;
 * -Dback=true presses Back on the last screen. Not a test: surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    private int shot;

    @Test
    public void start() throws Exception {
        Intent intent;
        String start = System.getProperty("start", "");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (start.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            intent.setComponent(new ComponentName(pkg, found.get(0).activityInfo.name));
        } else {
            intent = new Intent().setComponent(new ComponentName(pkg, start));
        }
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String key = e.getKey().toString();
            if (key.startsWith("extra.")) intent.putExtra(key.substring(6), e.getValue().toString());
        }
        String[] clicks = System.getProperty("click", "").isEmpty() ? new String[0] : System.getProperty("click").split(",");
        new File("target/screens").mkdirs();

        Activity activity = launch(intent);
        int click = 0;
        for (int step = 0; step < 12 && activity != null; step++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null && click < clicks.length) {
                String idName = clicks[click++].trim();
                int id = activity.getResources().getIdentifier(idName, "id", pkg);
                View view = activity.findViewById(id);
                System.out.println("START click " + idName + (view == null ? " (not on this screen)" : ""));
                if (view != null) view.performClick();
                settle();
                save(activity);
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                save(activity);
                break;
            }
            if (next.getComponent() == null || !pkg.equals(next.getComponent().getPackageName())) {
                System.out.println("START intent to outside the app: " + next);
                break;
            }
            activity = launch(next);
        }
        if (activity != null && Boolean.getBoolean("back")) {
            System.out.println("START back");
            activity.onBackPressed();
            settle();
            save(activity);
        }
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("START activity " + cls.getName() + " " + intent);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        Activity activity = controller.get();
        save(activity);
        settle();
        return activity;
    }

    private static void settle() {
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private void save(Activity activity) throws Exception {
        String name = (++shot) + "-" + activity.getClass().getSimpleName() + (activity.isFinishing() ? "-finishing" : "");
        write(activity.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) write(dialog.getWindow().getDecorView(), name + "-dialog");
    }

    private static void write(View root, String name) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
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
