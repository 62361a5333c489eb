package app.ads.callbacks;

import com.melbelia.bluetooth.device.manager.Activity.BluetoothInfoActivity;

import java.util.Objects;

public class BluetoothInterstitialLoadListener extends c.d.b.b.a.b0.b_2 {
    public final BluetoothInfoActivity activity;

    public BluetoothInterstitialLoadListener(BluetoothInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Both callbacks only require a non-null activity. requireNonNull throws NullPointerException
     * when it is null.
     */
    @Override
    public void b(Object ad) {
        c.d.b.b.a.b0.a_2 interstitialAd = (c.d.b.b.a.b0.a_2) ad;
        Objects.requireNonNull(activity);
    }

    @Override
    public void a(c.d.b.b.a.m loadAdError) {
        Objects.requireNonNull(activity);
    }
}
