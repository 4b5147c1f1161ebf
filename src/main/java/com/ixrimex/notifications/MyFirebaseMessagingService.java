/*
 * Turns incoming Firebase push messages into system notifications and saves new push tokens to
 * preferences. onMessageReceived passes only the title and body of a message's notification
 * payload to sendNotification. sendNotification picks the screen that a tap opens from the stored
 * login flag and wraps it in a one-shot PendingIntent. It then makes sure the notification channel
 * exists on Oreo and later, and posts the notification under a fixed id.
 */
package com.ixrimex.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrimex.R;
import com.ixrimex.dashboard.DashboardActivity;
import com.ixrimex.login.LoginActivity;

import utils.PreferencesUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a notification payload, such as data-only messages, are dropped here
        // and show nothing.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    /*
    Firebase might return mew token in some cases
     */
    @Override
    public void onNewToken(String s) {
        // Stores the token through PreferencesUtil so other code can read it later; nothing is
        // sent to a server from here.
        new PreferencesUtil(MyFirebaseMessagingService.this).setPushNotificationToken(s);
    }

    private void sendNotification(String notification_title, String notification_message) {
        Intent intent;
        // The login flag is read when the notification is built, so a tap opens the screen that
        // matched the login state at arrival, not at tap time.
        if (new PreferencesUtil(MyFirebaseMessagingService.this).getIsUserLogin()) {
            intent = new Intent(MyFirebaseMessagingService.this, DashboardActivity.class);
        } else {
            intent = new Intent(MyFirebaseMessagingService.this, LoginActivity.class);
        }

        // CLEAR_TOP means that if the target activity is already in the task, the activities above
        // it are closed and that instance is brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so the tap works a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // One fixed channel, so on Oreo and later every notification shares the "Spin to Win"
        // channel and the user's settings for it.
        String channelId = "spin_to_win";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(MyFirebaseMessagingService.this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(notification_title)
                        .setContentText(notification_message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) MyFirebaseMessagingService.this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Spin to Win";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            // This runs for every notification, which does no harm because re-creating a channel
            // that already exists keeps the user's settings for it.
            notificationManager.createNotificationChannel(mChannel);
        }
        // With the fixed id 0, each new notification replaces the one before, so at most one is
        // shown at a time.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
