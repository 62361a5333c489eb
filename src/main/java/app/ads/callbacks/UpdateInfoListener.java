package app.ads.callbacks;

import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Receives the in-app update info that SettingActivity asks for. An available update starts the
 * update flow with the activity's updateRequestCode, so onActivityResult sees its result.
 */
public class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final SettingActivity activity;
    public final AppUpdateManager updateManager;

    public UpdateInfoListener(SettingActivity activity, AppUpdateManager updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public void onSuccess(AppUpdateInfo updateInfo) {
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            updateManager.startUpdateFlowForResult(updateInfo, activity, activity.updateRequestCode);
        }
    }
}
