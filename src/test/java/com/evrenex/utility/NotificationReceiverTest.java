package com.evrenex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void broadcastPostsANotificationOpeningAStorePage() {
        Application app = RuntimeEnvironment.getApplication();
        // The action string is arbitrary; the assertions show the receiver posts the same
        // notification whatever action the broadcast carries.
        new NotificationReceiver().onReceive(app, new Intent("any"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup is by id 3 with no tag; if nothing was posted under that id it gives null and
        // the next line throws.
        Notification notification = shadowOf(nm).getNotification(3);
        assertEquals("10001", notification.getChannelId());
        ShadowPendingIntent pending = shadowOf(notification.contentIntent);
        // Flags form a bitmask, so this checks only that FLAG_IMMUTABLE is among them, whatever
        // other flags are set.
        assertTrue((pending.getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        // getSavedIntent returns the intent the PendingIntent wraps, i.e. what a tap on the
        // notification would start.
        Intent store = pending.getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        assertEquals("details", store.getData().getHost());
        // Only a non-empty id is required; the value is not tied to this app's package name.
        assertTrue(store.getData().getQueryParameter("id").length() > 0);
    }
}
