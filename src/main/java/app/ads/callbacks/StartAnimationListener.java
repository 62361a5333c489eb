package app.ads.callbacks;

import android.view.animation.Animation;

import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

/**
 * Listener of the start screen's bounce animation; it does nothing at any step.
 */
public class StartAnimationListener implements Animation.AnimationListener {
    public final StartActivity activity;

    public StartAnimationListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
