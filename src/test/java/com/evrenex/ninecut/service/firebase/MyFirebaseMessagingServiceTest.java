/*
 * Drives the push-message handler under Robolectric with messages built the way RemoteMessage
 * reads a Bundle, then checks what each action leaves behind. The receive helper always adds a
 * notification title and body. The two tests therefore differ only in the JSON under the data key:
 * one action must post a notification whose tap opens a store page, and the other must set a
 * stored flag and post nothing.
 */
package com.evrenex.ninecut.service.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.gallery.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Builds the service through Robolectric's lifecycle so it has a context for system services
     * and prefs, hands it one message, and returns it for the caller to inspect.
     */
    private MyFirebaseMessagingService receive(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("data", data);
        bundle.putString("gcm.n.e", "1"); // FCM's mark of a message with a notification part
        bundle.putString("gcm.n.title", "New app");
        bundle.putString("gcm.n.body", "Try it");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
        return service;
    }

    @Test
    public void goToMarketPostsNotificationOpeningStorePage() {
        MyFirebaseMessagingService service = receive("{\"actionId\":\"goToMarket\",\"package\":\"com.example.other\"}");
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 1000, so the service must post this action under
        // that id; any other id makes getNotification return null and the next line fail.
        Notification notification = shadowOf(manager).getNotification(1000);
        assertEquals("New app", shadowOf(notification).getContentTitle().toString());
        // getSavedIntent reads the intent held inside the PendingIntent, so the tap target is
        // checked without firing it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.other", intent.getDataString());
    }

    @Test
    public void getRemoteConfigSetsTheFlag() {
        MyFirebaseMessagingService service = receive("{\"actionId\":\"getRemoteConfig\"}");
        assertTrue(AppPrefs.Companion.getInstance(service).isCallFirebaseConfig());
        // A size of 0 shows that this action posts nothing, even though the message carries a
        // title and body.
        assertEquals(0, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
