/*
 * Drives RateUsDialog from SettingsActivity's rate row. The helper opens the dialog, sets the star
 * rating and taps the dialog's rate button. It then checks that the dialog closed and that "2.6"
 * was stored as appVersion. Three stars must produce an ACTION_SEND feedback mail carried inside
 * the started intent, and five stars must open the app's market details page.
 */
package rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    /** Opens the dialog from the settings row, picks the stars and taps Rate Us. */
    private Intent rate(SettingsActivity activity, float stars) {
        activity.findViewById(R.id.linearRateUs).performClick();
        // The cast requires the most recently shown dialog to be a RateUsDialog, not some other
        // dialog.
        RateUsDialog dialog = (RateUsDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        // The settings row and the dialog's button share the id linearRateUs; findViewById on the
        // dialog searches only the dialog's views, so this finds its button.
        dialog.findViewById(R.id.linearRateUs).performClick();
        assertFalse(dialog.isShowing());
        // The preferences file is named after the package, and mode 0 is MODE_PRIVATE; the ""
        // default makes a missing key fail the comparison.
        assertEquals("2.6", activity.getSharedPreferences(activity.getPackageName(), 0).getString("appVersion", ""));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void belowThresholdSendsFeedbackMail() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The started intent carries the mail intent in its EXTRA_INTENT extra, so the mail is
        // read from there rather than from the started intent itself.
        Intent mail = rate(activity, 3f).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The version in the subject matches the "2.6" the helper finds in preferences.
        assertEquals("Feedback : Grid Maker for Instagram v2.6", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void atThresholdOpensStorePage() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent store = rate(activity, 5f);
        // The whole data string is compared, so the id must equal this package's name exactly.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }
}
