// Stand-in for the Play in-app update API's AppUpdateManager. There is never an update here
// (UPDATE_NOT_AVAILABLE); startUpdateFlowForResult starts nothing (there is no update to install) and
// says so with false.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo updateInfo, Activity activity, int requestCode) {
        return false;
    }
}
