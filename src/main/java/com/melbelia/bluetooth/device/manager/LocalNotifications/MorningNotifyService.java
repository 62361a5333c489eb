/*
 * Schedules one exact wake-up alarm that sends a broadcast to MorningReceiver at the next 9:30
 * local time, and does this each time a service instance is created. Being sticky and restarting
 * itself on task removal gives onCreate further chances to set the alarm again.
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

public class MorningNotifyService extends Service {

    @Override
    public void onCreate() {
        Log.e("Morning Service :: ", "Morning Service Start...");

        Calendar calendar = Calendar.getInstance();

        final int HOUR = BaseApplication.FLAG_NONE;

        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // If the current time is past today's 9:30:00.000, the target moves one day ahead: at
        // 10:00 it becomes 9:30 tomorrow, while at 8:00 it stays at 9:30 today.
        Calendar calander = Calendar.getInstance();
        if (calander.after(calendar)) {
            calendar.add(Calendar.DATE, 1);
        }

        long triggerTime = calendar.getTimeInMillis();

        Intent alarmIntent = new Intent(MorningNotifyService.this, MorningReceiver.class);
        alarmIntent.putExtra("morning_trigger_time", triggerTime);

        // Request code 1234 and the MorningReceiver target match the PendingIntent in
        // MorningReceiver, so both refer to one alarm, separate from the evening alarm's 5678.
        PendingIntent contentIntent = PendingIntent.getBroadcast(MorningNotifyService.this, 1234, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) MorningNotifyService.this.getSystemService(Context.ALARM_SERVICE);

        // Clears any pending morning alarm first, so only one stays set.
        manager.cancel(contentIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, contentIntent);
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, contentIntent);
        }

        Log.e("Morning Alarm:", "Morning alarm start...");
    }

    @Override
    public void onDestroy() {
        Log.e("Morning Service :: ","Morning Service destroyed...");
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("NeverKill");
        MorningNotifyService.this.sendBroadcast(broadcastIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate and sets the alarm again.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.e("Task Removed :: ","Morning Task Removed...");
        // restart service and set alarm
        Intent startServiceIntent = new Intent(MorningNotifyService.this, MorningNotifyService.class);
        // Starting a service that is still running only calls onStartCommand, not onCreate.
        MorningNotifyService.this.startService(startServiceIntent);
    }
}
