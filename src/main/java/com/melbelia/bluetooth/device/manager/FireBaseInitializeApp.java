package com.melbelia.bluetooth.device.manager;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * The application: opens the preference store and starts the app-open ad manager with the process.
 */
public class FireBaseInitializeApp extends Application {

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(this);
        appOpenManager = new AppOpenManager(this);
    }
}
