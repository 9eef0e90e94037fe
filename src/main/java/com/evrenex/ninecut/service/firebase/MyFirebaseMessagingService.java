/*
 * Receives Firebase Cloud Messaging pushes and may turn them into a local notification that opens
 * a market details page. onMessageReceived acts only when a message has both a data payload and a
 * notification block. It reads an "actionId" from a JSON string stored under the "data" key.
 * "goToMarket" passes the notification's title and body, with the JSON "package" value, to the
 * static sendNotification, while "getRemoteConfig" only sets a flag in AppPrefs. Refreshed tokens
 * are logged and handed to sendRegistrationToServer.
 */
package com.evrenex.ninecut.service.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.gallery.AppPrefs;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evrenex.instasquare.R;

import log.Logger;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessaging";

    public MyFirebaseMessagingService() {
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void sendNotification(Context context, String messageBody, String title, String deepLink) {
        Logger.debug(TAG + "-----sendNotification--" + messageBody);
        // The same id names the channel created below, and from Android 8.0 the builder and
        // channel must agree for the notification to appear.
        String channelId = "All Notification";
        Intent resultIntent = null;
        if (!TextUtils.isEmpty(deepLink)) {
            resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + deepLink));
        }
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);


        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Sound, vibration and priority on the builder apply before Android 8.0; from 8.0 the
        // channel's importance, lights and vibration pattern take over.
        NotificationCompat.Builder noti = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_app_icon_fg)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not change its importance or vibration,
        // so edits to these values will not reach devices that already have the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "All Categories";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

        mNotificationManager.notify(1000, noti.build());
    }

    /**
     * While the app is in the background, FCM shows messages that have a notification block by
     * itself and does not call this method for them.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Logger.debug(TAG + " From: " + remoteMessage.getFrom() + " ");
        Logger.debug(TAG + "Message data payload: " + remoteMessage.getData());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.debug(TAG + "Message data payload: " + remoteMessage.getData());

            try {
                // Title and body come from the notification block, while the action comes from the
                // JSON text under the data key.
                if (remoteMessage.getNotification() != null) {
                    // A missing or malformed "data" value, or a missing "actionId", throws here;
                    // the catch below swallows it and no notification is posted.
                    JSONObject dataObj = new JSONObject(remoteMessage.getData().get("data"));
                    String title = remoteMessage.getNotification().getTitle();
                    String message = remoteMessage.getNotification().getBody();
                    String action = dataObj.getString("actionId");
                    String deepLink = null;
                    if (!TextUtils.isEmpty(action) && action.contentEquals("goToMarket")) {
                        // getString throws if "package" is absent, which also ends handling in the
                        // catch.
                        deepLink = dataObj.getString("package");
                    } else if (!TextUtils.isEmpty(action) && action.contentEquals("getRemoteConfig")) {
                        AppPrefs prefs = AppPrefs.Companion.getInstance(getApplicationContext());
                        // deepLink stays null on this branch, so this action never posts a
                        // notification.
                        prefs.setCallFirebaseConfig(true);
                        Logger.debug("%sValue set", TAG);

                    }
                    if (!TextUtils.isEmpty(deepLink))
                        sendNotification(MyFirebaseMessagingService.this, message, title, deepLink);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.debug(TAG + "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Logger.debug(TAG + " Refreshed token");

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {

    }
}
