package app.ads.callbacks;

import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

/**
 * Receives the in-app update info that SettingActivity asks for. An available update starts the
 * update flow with the activity's updateRequestCode, so onActivityResult sees its result.
 */
public class ConsentFormListener implements c.d.b.d.a.h.OnSuccessListener<c.d.b.d.a.a.a_2> {
    public final SettingActivity activity;
    public final c.d.b.d.a.a.b_2 updateManager;

    public ConsentFormListener(SettingActivity activity, c.d.b.d.a.a.b_2 updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public void onSuccess(c.d.b.d.a.a.a_2 updateInfo) {
        if (updateInfo.availability == c.d.b.d.a.a.a_2.UPDATE_AVAILABLE) {
            updateManager.startUpdateFlowForResult(updateInfo, activity, activity.updateRequestCode);
        }
    }
}
