package app.ads.callbacks;

import android.util.Log;

import com.melbelia.bluetooth.device.manager.Activity.BluetoothDetailActivity;

//Callback when the full-screen content is dismissed, failed to show, or shown.
public class InterstitialShowCallback extends c.d.b.b.a.l {
    public final BluetoothDetailActivity activity;

    public InterstitialShowCallback(BluetoothDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.e("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(c.d.b.b.a.a_2 adError) {
        Log.e("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}
