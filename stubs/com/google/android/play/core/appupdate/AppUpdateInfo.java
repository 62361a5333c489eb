// Stand-in for the Play in-app update API's AppUpdateInfo: whether an update is available.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    public final int updateAvailability;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }
}
