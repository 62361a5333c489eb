/*
 * Runs when the evening alarm fires. It posts a notification that opens StartActivity unless the
 * FastSave flag REMOVE_ADS is true, then sets the same alarm again for one day after the trigger
 * time carried in the intent. onReceive stores the incoming context in a field before calling
 * showNotification, which builds the notification from that field and from appName.
 * showNotification therefore depends on onReceive having run first. Each firing schedules the next
 * one, so once started the alarm repeats daily.
 */
package com.melbelia.bluetooth.device.manager.LocalNotifications;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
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

import app.base.BaseApplication;
import app.util.AppState;

import com.melbelia.bluetooth.device.manager.Activity.StartActivity;
import com.melbelia.bluetooth.device.manager.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class EveningReceiver extends BroadcastReceiver{

    /**
     * Null until onReceive stores the context it was given; showNotification reads this field
     * instead of taking a context parameter.
     */
    public Context context = null;
    public String channelId;
    public String appName = "",message  = "";
    public Bitmap largeIcon;
    public long triggerTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Evening Receiver:" , "Evening Receiver called!");

        this.context = context;

        appName = context.getResources().getString(R.string.app_name);

        String MAC = AppState.selectedAddress;

        message = "Click Here to pair your bluetooth devices like mobile, speakers, earphone etc.";

        try {
            // A failure while decoding the icon, setting up FastSave or posting the notification
            // is only logged, so the rescheduling below still runs.
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            FastSave.init(context);
            // The flag defaults to false, so the notification is shown when REMOVE_ADS has never
            // been saved.
            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                showNotification(message,largeIcon);
            }
        } catch(Exception ex){
            ex.printStackTrace();
            Log.e("Notification:" , "Exception in Notification!");
        }

        final int HOUR = BaseApplication.FLAG_NONE;

        // Falls back to the current time when the extra is absent, so the next alarm then lands 24
        // hours after this delivery.
        triggerTime = intent.getLongExtra("evening_trigger_time", System.currentTimeMillis());

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(triggerTime);
        Log.e("Evening Trigger Time 1:" , String.valueOf(sdf.format(calendar.getTime())));

        // Adds a fixed 86,400,000 ms: a trigger at 20:00 on the 5th becomes 20:00 on the 6th. The
        // two log lines show the time before and after the step.
        triggerTime += TimeUnit.DAYS.toMillis(1);

        sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(triggerTime);
        Log.e("Evening Trigger Time 2:" , String.valueOf(sdf.format(calendar.getTime())));

        calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar calander = Calendar.getInstance();
        if (calander.after(calendar)) {
            calendar.add(Calendar.DATE, 1);
        }

        Intent alarmIntent = new Intent(EveningReceiver.this.context, EveningReceiver.class);
        alarmIntent.putExtra("evening_trigger_time", triggerTime);

        // Uses the same request code 5678 and target class as EveningNotifyService, so
        // FLAG_UPDATE_CURRENT updates that single PendingIntent and the next delivery carries the
        // new triggerTime.
        PendingIntent contentIntent = PendingIntent.getBroadcast(EveningReceiver.this.context, 5678, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) EveningReceiver.this.context.getSystemService(Context.ALARM_SERVICE);
        // From API 23 on, the alarm is exact and allowed while the device is idle; below that it
        // is a plain exact alarm. Both wake the device at triggerTime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, contentIntent);
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, contentIntent);
        }

        Log.e("Evening Alarm:", "Evening alarm start from receiver...");
    }

    /**
     * Needs the context field set first. Builds one notification with the app name as title and
     * the message as both the short and the expanded text; tapping it opens StartActivity and
     * dismisses it.
     */
    public final void showNotification(String message,Bitmap largeIcon){
        channelId = "FCM Channel";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        final int notifyId = 0;

        //If on Oreo or higher then setup notification channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager fcmNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel with an id that already exists does not add a second channel, so
            // repeating this on every alarm still leaves one channel.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Product", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Notifications regarding our app");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            fcmNotificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(channelId);
        }

        // intent to open your app
        Intent intent = new Intent(context, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. FLAG_ACTIVITY_CLEAR_TOP brings
        // an existing StartActivity forward and removes the activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_ONE_SHOT);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        notificationBuilder.setLargeIcon(largeIcon); // sets the large icon
        //sets notification icon based on build version
        notificationBuilder.setSmallIcon((Build.VERSION.SDK_INT >= 21) ? R.drawable.ic_stat_name : R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(appName);
        notificationBuilder.setContentText(message); // set the body of the notification
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setAutoCancel(true);
        //sets the notification to play the default notification sound
        notificationBuilder.setSound(notificationSound);
        notificationBuilder.setContentIntent(pendingIntent);

        // Gets an instance of the NotificationManager service / uses notify method to dispatch the notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Math.random() is in [0, 1), so i1 runs from 0 to 999; for example 0.4567 gives 456, and
        // adding notifyId 0 leaves 456. A new id posts a separate notification, while a repeated
        // id replaces the earlier one.
        int i1 = (int) (Math.random() * 1000);
        notificationManager.notify(i1 + notifyId, notificationBuilder.build());
    }
}
