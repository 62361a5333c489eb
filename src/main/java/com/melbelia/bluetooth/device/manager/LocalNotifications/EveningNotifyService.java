/*
 * Schedules one exact wake-up alarm that sends a broadcast to EveningReceiver at the next 20:00
 * local time, and does this each time a service instance is created. The service asks to be
 * recreated when killed and restarts itself when its task is removed, which gives onCreate further
 * chances to set the alarm again.
 */
package com.melbelia.bluetooth.device.manager.LocalNotifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import app.base.BaseApplication;

import java.util.Calendar;

public class EveningNotifyService extends Service {

    @Override
    public void onCreate() {
        Log.e("Evening Service :: ", "Evening Service Start...");

        Calendar calendar = Calendar.getInstance();

        final int HOUR = BaseApplication.FLAG_NONE;

        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // If the current time is past today's 20:00:00.000, the target moves one day ahead: at
        // 21:15 it becomes 20:00 tomorrow, while at 19:00 it stays at 20:00 today.
        Calendar calander = Calendar.getInstance();
        if (calander.after(calendar)) {
            calendar.add(Calendar.DATE, 1);
        }

        long triggerTime = calendar.getTimeInMillis();

        Intent alarmIntent = new Intent(EveningNotifyService.this, EveningReceiver.class);
        alarmIntent.putExtra("evening_trigger_time", triggerTime);

        // Request code 5678 and the EveningReceiver target match the PendingIntent built in
        // EveningReceiver, so both refer to the same alarm; FLAG_UPDATE_CURRENT replaces the
        // stored extra with this triggerTime.
        PendingIntent contentIntent = PendingIntent.getBroadcast(EveningNotifyService.this, 5678, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) EveningNotifyService.this.getSystemService(Context.ALARM_SERVICE);

        // Cancels any alarm already set on that PendingIntent, so only one evening alarm stays
        // pending.
        manager.cancel(contentIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), contentIntent);
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), contentIntent);
        }

        Log.e("Evening Alarm:", "Evening alarm start...");
    }

    @Override
    public void onDestroy() {
        Log.e("Evening Service :: ","Evening Service destroyed...");
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("NeverKill");
        EveningNotifyService.this.sendBroadcast(broadcastIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate again and sets the alarm again.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.e("Task Removed :: ","Evening Task Removed...");
        // restart service and set alarm
        Intent startServiceIntent = new Intent(EveningNotifyService.this, EveningNotifyService.class);
        // If the service is still running, startService only calls onStartCommand, and onCreate
        // does not run again.
        EveningNotifyService.this.startService(startServiceIntent);
    }
}
