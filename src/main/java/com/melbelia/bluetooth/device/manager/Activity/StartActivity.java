/*
 * Runs the home screen. It shows the Bluetooth adapter's name and on/off state, tracks the switch
 * in PrefManager, and turns the adapter on at launch. onCreate also syncs an owned ad-removal
 * purchase into the FastSave "REMOVE_ADS" flag and, while ads are not removed, enables the reboot
 * receiver and starts two notification services. It hands the activity to ActivityRunnable on a
 * worker thread. onResume decides each time between requesting consent, loading a native ad or
 * hiding the ad area through hideAdLayout. onPurchasesUpdated hides the same area once a purchase
 * is confirmed. Clicks open settings, a rate dialog, a remove-ads dialog or a Bluetooth permission
 * check.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.ads.callbacks.StartDialogCancelClickListener;
import app.ads.callbacks.StartSkuDetailsListener;
import app.ads.callbacks.StartAdRemovalPurchaseListener;
import app.ads.callbacks.StartAnimationListener;
import app.ads.callbacks.BluetoothPermissionListener;
import app.ads.callbacks.StartNativeAdListener;
import app.ads.callbacks.StartAdLoadListener;
import app.ads.callbacks.StartBillingNoOpListener;
import app.ads.callbacks.StartActionClickListener;
import app.anim.ElasticInterpolator;
import app.util.ActivityHolder;
import app.util.ActivityRunnable;
import app.util.AdsHelper;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.ScreenMirroringPrefs;
import app.util.ThemePrefs;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.karumi.dexter.Dexter;
import com.melbelia.bluetooth.device.manager.LocalNotifications.EveningNotifyService;
import com.melbelia.bluetooth.device.manager.LocalNotifications.MorningNotifyService;
import com.melbelia.bluetooth.device.manager.LocalNotifications.ReBootReceiver;
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.Utils.Constant;
import com.melbelia.bluetooth.device.manager.classes.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * The holder that onCreate hands to ActivityRunnable.
     */
    public static class StartTask extends ActivityHolder {
        /**
         * Only passes the activity to ActivityHolder; onCreate wraps it in ActivityRunnable for a
         * background thread.
         */
        public StartTask(Activity activity) {
            super(activity);
        }
    }

    /**
     * Compared with the billing response code; 0 is the library's OK code.
     */
    public static final int responseOk = 0;
    public ImageView rateButton;
    public ImageView removeAdsButton;
    public CardView startCard;
    public CardView settingCard;
    public TextView nameText, onOffText, changeOnOffText;
    public Switch bluetoothSwitch;
    public BluetoothAdapter bluetoothAdapter;
    public String deviceName;
    public AdRequest adRequest;
    public BillingClient billingClient;
    public NativeAd nativeAd;
    public RelativeLayout adLayout;
    public ScreenMirroringPrefs prefs;

    /**
     * Builds a one-item query for the ad-removal SKU of type inapp and sends the result to
     * StartSkuDetailsListener; billingClient must already be built by onCreate.
     */
    public static void querySkuDetails(StartActivity activity) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(Constant.remove_ads_sku);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        activity.billingClient.querySkuDetailsAsync(params.build(), new StartSkuDetailsListener(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        themePrefs = new ThemePrefs(StartActivity.this);
        prefs = new ScreenMirroringPrefs(StartActivity.this);

        // Installs a VM policy built with no detections, which replaces any VM policy set earlier
        // in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        AppState.adsEnabled = false;
        removeAdsButton = (ImageView) findViewById(R.id.iv_remove_ads);
        removeAdsButton.setOnClickListener(this);

        rateButton = (ImageView) findViewById(R.id.iv_rate);
        rateButton.setOnClickListener(this);

        startCard = (CardView) findViewById(R.id.iv_start);
        startCard.setOnClickListener(this);

        settingCard = (CardView) findViewById(R.id.cvSetting);
        settingCard.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.atv_b_name);
        onOffText = (TextView) findViewById(R.id.atv_b_on_off);

        changeOnOffText = (TextView) findViewById(R.id.atv_change_b_on_off);
        bluetoothSwitch = (Switch) findViewById(R.id.switch_on_off);
        // Each toggle stores the BLUETOOTH preference first. Turning on delegates to
        // enableBluetooth. Turning off acts only while the adapter is on, and setChecked(false) on
        // an already unchecked switch does not fire this listener again.
        bluetoothSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    PrefManager.set_bluetooth("BLUETOOTH", true, StartActivity.this);
                    enableBluetooth();
                } else {
                    PrefManager.set_bluetooth("BLUETOOTH", false, StartActivity.this);
                    if (bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.disable();
                        onOffText.setText("Off");
                        changeOnOffText.setText("ON");
                        bluetoothSwitch.setChecked(false);
                    }
                }
            }
        });

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returning here skips billing, the notification setup and the background thread, since
        // the activity is finishing.
        if (bluetoothAdapter == null) {
            // Without Bluetooth hardware there is nothing for this app to manage.
            Toast.makeText(this, "Bluetooth is not supported on this device", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        deviceName = bluetoothAdapter.getName();

        // Falls back to the hardware address when the adapter reports no name.
        if (deviceName == null) {
            deviceName = bluetoothAdapter.getAddress();
        }

        nameText.setText(deviceName);
        // Requests Bluetooth on, then forces the UI to "On". If the switch was unchecked,
        // setChecked(true) fires the listener above, which stores BLUETOOTH=true and calls
        // enableBluetooth again.
        enableBluetooth();
        bluetoothSwitch.setChecked(true);
        onOffText.setText("On");
        changeOnOffText.setText("OFF");

        // This activity receives purchase results through onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(StartActivity.this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new StartBillingNoOpListener(this));

        // Same synchronous purchase check as on the splash screen; it can only set REMOVE_ADS to
        // true, never clear it.
        final Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");

        if (purchasesResult != null) {
            List<Purchase> list = purchasesResult.getPurchasesList();
            if (list != null && !list.isEmpty()) {
                for (Purchase purchase : list) {
                    if (purchase.getSku().equals(Constant.remove_ads_sku)) {
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    }
                }
            }
        }

        // Only for users without ad removal: after 3000 ms the boot receiver component is enabled
        // without killing the app, and both notification services are started.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    ComponentName receiver = new ComponentName(StartActivity.this, ReBootReceiver.class);
                    PackageManager pm = getPackageManager();
                    pm.setComponentEnabledSetting(receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    startService(new Intent(StartActivity.this, MorningNotifyService.class));
                    startService(new Intent(StartActivity.this, EveningNotifyService.class));
                }
            }, 3000);

        }

        // The holder gives ActivityRunnable access to this activity on a separate thread.
        ActivityHolder holder = new StartTask(this);
        Thread thread = new Thread(new ActivityRunnable(holder));
        thread.start();

        // The 1000 ms duration overrides the one in the bounce resource, and the elastic
        // interpolator shapes its motion.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        anim.setDuration(1000);  //You can manage the time of the blink with this parameter
        ElasticInterpolator interpolator = new ElasticInterpolator(1, 1);
        anim.setInterpolator(interpolator);
        anim.setAnimationListener(new StartAnimationListener(this));
    }

    /**
     * Looks the layout up on every call, so it works even before any ad load has set adLayout.
     */
    public final void hideAdLayout() {
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    @SuppressLint({"SetTextI18n", "MissingPermission"})
    public void enableBluetooth() {
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
            onOffText.setText("On");
            changeOnOffText.setText("OFF");
            bluetoothSwitch.setChecked(true);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {

        // Same flow as on the splash screen, but a confirmed ad-removal purchase hides the ad area
        // instead of navigating, and cancellation is not handled separately.
        int responseCode = billingResult.getResponseCode();

        if (responseCode == responseOk && list != null) {
            // Handle purchases.
            for (Purchase purchase : list) {
                // State 1 is PURCHASED; pending purchases are ignored.
                if (purchase.getPurchaseState() == 1) {

                    StartAdRemovalPurchaseListener adRemovalPurchaseListener = new StartAdRemovalPurchaseListener(this);
                    if (!purchase.isAcknowledged()) {

                        String purchaseToken = purchase.getPurchaseToken();

                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken).build();

                        // Unacknowledged purchases are acknowledged through
                        // StartAdRemovalPurchaseListener; the flag and layout for them are handled
                        // there, not in this method.
                        billingClient.acknowledgePurchase(params, adRemovalPurchaseListener);
                    } else {
                        if (purchase.getSku().equals(Constant.remove_ads_sku)) {
                            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                            hideAdLayout();
                        }
                    }
                }
            }
        } else if (responseCode == 7) {
            // 7 refers to error key : ANDROID PRODUCT ALREADY PURCHASED ( no need to buy again)
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            // Code 7 means the item is already owned, so the flag is set and ads are hidden
            // without a new purchase.
            hideAdLayout();
        }
    }

    /**
     * Loads only for Play Store users, using the native unit id that the splash fetch stored;
     * anyone else gets the ad area hidden.
     */
    public final void loadNativeAd() {

        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            String adUnitId = prefs.preferences.getString("adx_native", "");

            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(StartActivity.this, adUnitId);

            StartNativeAdListener unifiedAdListener = new StartNativeAdListener(this);
            adLoaderBuilder.forNativeAd(unifiedAdListener);
            // Video in the native ad starts muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
            StartAdLoadListener adListener = new StartAdLoadListener(this);
            adLoaderBuilder.withAdListener(adListener);

            AdLoader adLoader = adLoaderBuilder.build();

            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            // As on the splash screen, "npa" is added only when SHOW_NON_PERSONALIZE_ADS is true.
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder builder1 = new AdRequest.Builder();
                builder1.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = builder1.build();
            } else {
                AdRequest.Builder builder1 = new AdRequest.Builder();
                adRequest = builder1.build();
            }

            adLoader.loadAd(adRequest);
        } else {
            hideAdLayout();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            // Ads load only when not removed and a network is available. EEA users without stored
            // consent are sent to the consent request instead of loading an ad.
            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false) && AdsHelper.isNetworkAvailable(this)) {

                if (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                    // EEA users have to give their ad consent first
                    AdsHelper.requestConsent(this,this);
                } else {
                    loadNativeAd();
                }
            } else {
                hideAdLayout();
            }

        } catch (Exception exception) {
            // Any exception here, including one from super.onResume, is printed and swallowed, so
            // a failed ad setup does not crash the screen.
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the native ad's resources when the screen is destroyed.
        if (nativeAd != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            nativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Destroys rather than pauses the native ad; onResume requests a new one through
        // loadNativeAd when the ad conditions still hold.
        if (nativeAd != null) {
            Log.e("Pause :", "Native Ad paused...");
            nativeAd.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes this and every activity below it in the task, closing the app from the home
        // screen.
        finishAffinity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvFavourite:
                Intent intent = new Intent(StartActivity.this, FavouriteActivity.class);
                intent.putExtra("is_from_start", true);
                startActivity(intent);
                break;
            case R.id.cvSetting:
                startActivity(new Intent(StartActivity.this, SettingActivity.class));
                break;
            case R.id.iv_rate:
                try {
                    // The helper's static context is set before the dialog is shown, and it keeps
                    // a reference to this activity.
                    DialogHelper.appContext = StartActivity.this;
                    // The store page is built from this app's package name.
                    String pageUrl = "https://play.google.com/store/apps/details?id=" + StartActivity.this.getPackageName();
                    String title = "Rate App";
                    String message = "Are you sure you want to rate my app?\nThanks for your support!";
                    DialogHelper.showRateDialog(StartActivity.this, pageUrl, title, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_remove_ads:
                // The confirm button goes to StartActionClickListener and the cancel button to
                // StartDialogCancelClickListener, and both get the dialog so they can dismiss it.
                final Dialog dialog = new Dialog(this, R.style.TransparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_inapp);

                Button dialogButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
                Button dialogNegativeButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);

                dialogButton.setOnClickListener(new StartActionClickListener(this, dialog));
                dialogNegativeButton.setOnClickListener(new StartDialogCancelClickListener(this, dialog));

                dialog.show();
                break;

            case R.id.iv_start:
                // Dexter checks the BLUETOOTH permission, and BluetoothPermissionListener decides
                // what happens on grant or denial.
                Dexter.withActivity(this)
                        .withPermissions(Manifest.permission.BLUETOOTH)
                        .withListener(new BluetoothPermissionListener(this))
                        .check();
                break;
        }
    }

}
