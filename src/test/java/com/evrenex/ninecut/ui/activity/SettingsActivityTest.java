/*
 * Walks the settings screen opened from the home screen's settings button and checks each row's
 * outgoing intent, then the rate dialog. getNextStartedActivity pops the oldest unread started
 * intent, so each row is checked right after its click. Share and feedback go through a chooser,
 * so the real intent is read from its EXTRA_INTENT.
 */
package com.evrenex.ninecut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evrenex.instasquare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import rating.RateUsDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void rowsSendTheirIntentsAndRateUsShowsTheDialog() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnSettings).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Built with the intent home actually sent, so any extras home adds reach the settings
        // screen.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.linearPrivacyPolicy).performClick();
        Intent policy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://policy.example/p/privacy-policy-1-overview-this-privacy.html", policy.getDataString());

        activity.findViewById(R.id.linearShare).performClick();
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the share string with the package name appended directly, with no
        // separator.
        assertEquals(activity.getString(R.string.share_string) + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.linearFeedbackAndReport).performClick();
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The message/rfc822 type narrows the chooser to mail apps.
        assertEquals("message/rfc822", mail.getType());
        assertEquals(activity.getString(R.string.support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject joins a fixed prefix, the app name and a version suffix.
        assertEquals("Feedback : " + activity.getString(R.string.app_name) + " v2.6",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.linearRateUs).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rate us shows a RateUsDialog rather than starting an activity.
        assertTrue(dialog instanceof RateUsDialog);
        assertTrue(dialog.isShowing());
    }
}
