/*
 * Turns incoming push messages into system notifications that open HomeActivity when tapped.
 * onMessageReceived only logs the data payload. A message that has a notification part gets a
 * PendingIntent, launcher icons, the default sound and a channel, and is then posted. onNewToken
 * only logs that a token arrived.
 */
package com.dalvovio.hindcollection.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalvovio.hindcollection.MyApplication;
import com.dalvovio.hindicollection.HomeActivity;
import com.aadarshsoft.dharmik.hindi.stories.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Random;

import messaging.PushMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(PushMessage message) {
        Log.d("MyFirebaseMsgService", "From: " + message.bundle.getString("from"));
        // The data payload is logged but never acted on.
        if (message.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + message.getData());
            Log.d("MyFirebaseMsgService", "Short lived task is done.");
        }
        // Only messages with a notification part lead to anything being shown.
        if (message.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + message.getNotification().body);
            PushMessage.Notification notification = message.getNotification();
            Intent intent = new Intent(this, HomeActivity.class);
            // An existing HomeActivity is brought forward rather than stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // On API 31 (S) and above the intent is created mutable, and below that immutable.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE);
            Bitmap launcherBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String channelId = getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setLargeIcon(launcherBitmap);
            builder.setSmallIcon(R.mipmap.ic_launcher_round);
            builder.setContentTitle(notification.title);
            builder.setLargeIcon(BitmapFactory.decodeResource(MyApplication.instance.getResources(), R.mipmap.ic_launcher));
            builder.setContentText(notification.body);
            builder.setAutoCancel(true);
            builder.setSound(defaultUri);
            builder.setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This runs on every message. Creating a channel whose id already exists does not
                // add a second channel.
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Important", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The id is a random value from 0 to 999, so separate messages usually stack as
            // separate notifications. Two messages that draw the same id replace each other.
            notificationManager.notify(new Random().nextInt(1000), builder.build());
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The token is neither stored nor sent anywhere here.
        Log.d("Token---", "New token received");
    }
}
