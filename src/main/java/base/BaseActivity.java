/*
 * Gives subclasses one place for screen setup and navigation: setupActivity prepares display
 * metrics and then colours the status bar through setupWindow and applyTheme, openActivity and
 * handleBackPress pair a start or finish with its slide animation, and loadAds puts a banner in
 * the screen's container. Each helper acts on the Activity it is given rather than on this, so a
 * screen can pass getActivity().
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evrenex.instasquare.R;

import ads.AdManager;
import app.gallery.DisplayUtils;

/**
 * The base of every screen: screen changes with the app's slide animations, the window's colours,
 * the banner at the bottom, and the activity that older screens hand to their helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The activity that helpers work with; older screens return themselves. */
    protected Activity getHostActivity() {
        return this;
    }

    /**
     * Routes through getHostActivity, so an override of that method changes what this returns too.
     */
    protected Activity getActivity() {
        return getHostActivity();
    }

    /** Opens intent, sliding the new screen in from the right. */
    public void openActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // overridePendingTransition is called right after startActivity so that it applies to this
        // transition.
        activity.overridePendingTransition(R.anim.right_to_left, R.anim.exit_anim);
    }

    public void startActivityWithTransition(Activity activity, Intent intent) {
        openActivity(activity, intent);
    }

    /** Closes activity, sliding it out to the right. */
    public void handleBackPress(Activity activity) {
        activity.finish();
        // 0 as the enter animation leaves the screen underneath without one; only the closing
        // screen slides.
        activity.overridePendingTransition(0, R.anim.left_to_right);
    }

    /** Screen metrics for the helpers, then the window's colours. */
    public void setupActivity(Activity activity) {
        DisplayUtils.init(activity);
        setupWindow(activity);
    }

    public void setupWindow(Activity activity) {
        applyTheme(activity);
    }

    /** The status bar in the app's colour. */
    public void applyTheme(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.app_color));
    }

    /** A banner in the screen's ad container (R.id.linAdContainer), where the layout has one. */
    public void loadAds(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.linAdContainer);
        // Screens whose layout lacks the container get no banner and no error.
        if (container != null) AdManager.loadBanner(activity, container, null);
    }

    /** Tells the user that a longer step (a save) has started. */
    public void showLoading(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** On each return to a screen: the banner again. */
    public void refreshAds() {
        // Uses this rather than getHostActivity, so the container is searched in this activity's
        // own layout.
        loadAds(this);
    }
}
