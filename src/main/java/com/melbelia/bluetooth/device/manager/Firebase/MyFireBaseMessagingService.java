/*
 * Handles Firebase Cloud Messaging callbacks. onNewToken logs the refresh and passes the token to
 * sendRegistrationToServer. onMessageReceived logs the sender and any data or notification
 * payload, reads the "message", "image" and "AnotherActivity" data entries, decodes the launcher
 * icon into the bitmap field and initializes FastSave. sendNotification builds a notification on
 * channel "id_product" that opens SplashActivity when tapped. It takes its small icon from
 * getNotificationIcon and its id from getRandomInteger.
 */
package com.melbelia.bluetooth.device.manager.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;
import com.melbelia.bluetooth.device.manager.R;

public class MyFireBaseMessagingService extends FirebaseMessagingService {
    /**
     * for firebase
     */
    private static final String TAG = "FireBaseMessageService";
    public static final String FIRE_BASE_TOKEN = "fire_base_token";
    /**
     * Reassigned on every incoming message to the launcher icon, which sendNotification receives
     * as its large icon.
     */
    Bitmap bitmap;
    /**
     * Stays empty until sendNotification sets it to "id_product", the same id used for the
     * channel.
     */
    String channel_id = "";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(s);
    }

    private void sendRegistrationToServer(String token) {
        Log.d("token", "registration token received");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Map.get returns null for a missing key, so msg, image_url and more_app may each be null.
        String msg = remoteMessage.getData().get("message");
        String image_url = remoteMessage.getData().get("image");
        String more_app = remoteMessage.getData().get("AnotherActivity");
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        try {
            // init runs before getInstance so the store is bound to the application context, and
            // it runs again for every message.
            FastSave.init(getApplicationContext());
            FastSave.getInstance().getBoolean("REMOVE_ADS", false);
            // Notifications are currently never shown.
            if (false) {
                sendNotification(msg, bitmap, more_app);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Notification:", "App Crash!");
        }
    }

    private void sendNotification(String messageBody, Bitmap image, String more_app_notification) {
        channel_id = "id_product";
        // The builder gets the channel id on every version; NotificationCompat ignores it below
        // Android O, where channels do not exist.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channel_id);

        // Channels exist from API 26 on; creating a channel whose id is already registered does
        // not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String id = "id_product";
            String title = "Product";
            final NotificationChannel mChannel;

            // Create the notification channel.
            mChannel = new NotificationChannel(id, title, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("Notifications regarding our products");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(id);
        }
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP removes any activities above an existing SplashActivity in the task; the extra
        // carries the "AnotherActivity" value, which may be null.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity", more_app_notification);

        // Request code 0 with FLAG_ONE_SHOT means the PendingIntent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int notificationIcon = getNotificationIcon();
        mBuilder.setLargeIcon(image);
        mBuilder.setSmallIcon(notificationIcon);
        mBuilder.setContentTitle(getApplication().getResources().getString(R.string.app_name));
        mBuilder.setContentText(messageBody);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(defaultSoundUri);
        mBuilder.setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Each notification gets a random id from 0 to 999, so it usually sits beside earlier
        // ones, while a repeated id replaces the one already shown.
        notificationManager.notify(getRandomInteger(1000, 0) /* ID of notification */, mBuilder.build());
    }

    public int getRandomInteger(int maximum, int minimum) {
        // Math.random() lies in [0, 1) and the cast truncates, so the result runs from minimum to
        // maximum − 1; for example 0.4567 × (1000 − 0) = 456.7 gives 456.
        return ((int) (Math.random() * (maximum - minimum))) + minimum;
    }

    // notification show Icons
    private int getNotificationIcon() {
        // From API 21 on, the status drawable is the small icon; older versions use the launcher
        // mipmap.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_stat_name : R.mipmap.ic_launcher;
    }
}
