/*
 * Starts the morning and evening notify services once booting completes, so each service's
 * onCreate sets its alarm again, since AlarmManager alarms are cleared by a reboot.
 */
package com.melbelia.bluetooth.device.manager.LocalNotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReBootReceiver extends BroadcastReceiver {

    public Context context = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

            Intent launcherIntent = new Intent(this.context, MorningNotifyService.class);
            this.context.startService(launcherIntent);

            launcherIntent = new Intent(this.context, EveningNotifyService.class);
            this.context.startService(launcherIntent);
        }
    }
}
