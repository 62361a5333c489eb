/*
 * Settings screen that sends each row tap to an action: share, rate, store page, privacy policy,
 * license notices, a theme picker dialog or an ad-removal purchase dialog. On create it asks Play
 * for app update info, connects a Play Billing client and sets the FastSave flag REMOVE_ADS if an
 * owned "ad.free" purchase is found; onPurchasesUpdated sets the same flag for purchases made
 * later. Each resume picks one of three paths from FastSave flags and network state: load a banner
 * and interstitial, request consent, or hide the banner. Back navigation may show the loaded
 * interstitial. The dialogs pass their work to listener classes that receive this activity, so its
 * public fields are state those listeners can reach.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import app.ads.callbacks.InterstitialListener;
import app.ads.callbacks.SettingFullScreenCallback;
import app.ads.callbacks.DefaultThemeClickListener;
import app.ads.callbacks.LapisLazuliThemeClickListener;
import app.ads.callbacks.SettingsGrulloThemeListener;
import app.ads.callbacks.SettingsGunmetalThemeListener;
import app.ads.callbacks.SettingsOceanThemeListener;
import app.ads.callbacks.SettingsVioletThemeListener;
import app.ads.callbacks.SettingsWineThemeListener;
import app.ads.callbacks.DialogDismissListener;
import app.ads.callbacks.SettingThemeClickListener;
import app.ads.callbacks.SettingBillingNoOpListener;
import app.ads.callbacks.SettingActionClickListener;
import app.ads.callbacks.SettingDismissClickListener;
import app.ads.callbacks.SettingSkuDetailsListener;
import app.ads.callbacks.SettingPurchaseListener;
import app.ads.callbacks.SettingBannerListener;
import app.ads.callbacks.UpdateInfoListener;
import app.util.AdsHelper;
import app.util.AppState;
import app.util.ScreenMirroringPrefs;
import app.util.ThemePrefs;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.melbelia.bluetooth.device.manager.R;

import de.psdev.licensesdialog.NoticesHtmlBuilder;
import de.psdev.licensesdialog.NoticesXmlParser;
import de.psdev.licensesdialog.model.Notices;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener ,PurchasesUpdatedListener{

    /**
     * Request code that onActivityResult matches to recognise the result of the update flow.
     * Whatever starts that flow must pass this same value, or its result is ignored here.
     */
    public int updateRequestCode = 107;

    public ImageView backButton;
    public RelativeLayout shareLayout, rateLayout, moreLayout, privacyLayout, licensesLayout, themeLayout;
    public CardView proLayout;
    public BillingClient billingClient;
    public static final int defaultValue = 0;

    public String adUnitId = "";

    // Banner Admob
    public AdManagerAdView bannerView;
    /**
     * Rebuilt on every loadAds call, so it always carries the current SHOW_NON_PERSONALIZE_ADS
     * choice.
     */
    public AdManagerAdRequest bannerRequest;
    public RelativeLayout adLayout;

    // Interstitial Admob
    public InterstitialAd interstitialAd;
    /**
     * Interstitial request, also rebuilt on every loadAds call. It carries the npa extra only when
     * SHOW_NON_PERSONALIZE_ADS is set.
     */
    public AdRequest adRequest;

    /**
     * Source of the ad unit ids, read from its preferences under adx_banner and adx_interstitial.
     * It is created in onCreate, so loadAds must not run before onCreate has run.
     */
    public ScreenMirroringPrefs prefs;

    /**
     * The theme picked in the theme dialog, read by SettingThemeClickListener on Change.
     */
    public String selectedTheme = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // themePrefs is not declared in this class. It is set before the layout is inflated, and
        // the theme dialog in onClick reads it to choose which checkbox to show.
        themePrefs = new ThemePrefs(this);
        setContentView(R.layout.activity_setting);

        prefs = new ScreenMirroringPrefs(this);

        // obtain the update manager once and ask it for the update info
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> updateInfoTask = updateManager.getAppUpdateInfo();
        // The listener gets both this activity and the same manager. Any update step it takes
        // after the info arrives goes through this one manager.
        UpdateInfoListener onSuccessListener = new UpdateInfoListener(this,updateManager);
        updateInfoTask.addOnSuccessListener(onSuccessListener);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        shareLayout = findViewById(R.id.rl_share_app);
        shareLayout.setOnClickListener(this);

        rateLayout = findViewById(R.id.rl_rate);
        rateLayout.setOnClickListener(this);

        proLayout = findViewById(R.id.cv_pro);
        proLayout.setOnClickListener(this);

        moreLayout = findViewById(R.id.rl_more);
        moreLayout.setOnClickListener(this);

        privacyLayout = findViewById(R.id.rl_privacy_policy);
        privacyLayout.setOnClickListener(this);

        licensesLayout = findViewById(R.id.rl_licenses);
        licensesLayout.setOnClickListener(this);

        themeLayout = findViewById(R.id.rl_theme);
        themeLayout.setOnClickListener(this);

        // Shared static flag, cleared each time this screen is created. onBackPressed clears it
        // again after showing the interstitial.
        AppState.adsEnabled = false;

        // Registering this activity as the PurchasesUpdatedListener sends every purchase result to
        // onPurchasesUpdated. The Play Billing library requires enablePendingPurchases before
        // build.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // The connection is set up asynchronously. SettingBillingNoOpListener receives the setup
        // result; nothing here waits for it.
        billingClient.startConnection(new SettingBillingNoOpListener(this));
        // Returns the in-app purchases the library already knows about. A null result or a null
        // list leaves the flag untouched.
        Purchase.PurchasesResult queryAlreadyPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (queryAlreadyPurchasesResult!=null) {
            List<Purchase> alreadyPurchases = queryAlreadyPurchasesResult.getPurchasesList();
            if(alreadyPurchases!=null) {
                for (Purchase purchase : alreadyPurchases) {
                    String sku = purchase.getSku();
                    String price = AppState.selectedAddress;
                    // Purchases are matched only by their sku. For example, a list holding one
                    // "ad.free" purchase and one other sku sets REMOVE_ADS once and ignores the
                    // other. The flag is only ever set to true here, never cleared.
                    if (sku.equals("ad.free")) {
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    }
                }
            }
        }
    }
    /**
     * Asks Play for the details of the single in-app sku "ad.free". The answer arrives later in
     * SettingSkuDetailsListener, which receives the activity. The caller must pass an activity
     * whose billingClient was built in onCreate.
     */
    public static void queryAdFreeSku(SettingActivity activity) {
        List<String> skuList = new ArrayList<>();
        String price = AppState.selectedAddress;
        skuList.add("ad.free");
        List<String> skuListAd = skuList;
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuListAd).setType(BillingClient.SkuType.INAPP);
        SkuDetailsResponseListener skuDetailsResponseListenerAd = new SettingSkuDetailsListener(activity);
        activity.billingClient.querySkuDetailsAsync(params.build(), skuDetailsResponseListenerAd);
    }

    public final void loadAds() {
        // Ads load only when GOOGLE_PLAY_STORE_USER_ONLY is true; otherwise the banner area is
        // hidden. The banner and the interstitial sit in separate try blocks, so a failure while
        // building the banner still lets the interstitial load.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {

            try {
                Bundle extras = new Bundle();
                extras.putString("npa","1");
                AdManagerAdRequest.Builder bannerBuilder = new AdManagerAdRequest.Builder();
                // The npa extra is attached only when SHOW_NON_PERSONALIZE_ADS is set. Without the
                // flag, the request is built with no network extras.
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    bannerBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                bannerRequest = bannerBuilder.build();
                bannerView = new AdManagerAdView(this);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;

                float adWidthPixels = outMetrics.widthPixels;

                // Converts the screen width from pixels to density-independent units for the
                // adaptive size, truncating toward zero. For example, 1080 px at density 2.75
                // gives 392.7, stored as 392.
                int adWidth = (int) (adWidthPixels / density);

                // Returns an anchored adaptive banner size for that width in the current
                // orientation, so the banner fills the screen width.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                bannerView.setAdSize(adSize);
                // A missing adx_banner preference yields an empty unit id.
                bannerView.setAdUnitId((prefs.preferences.getString("adx_banner", "")));

                bannerView.loadAd(bannerRequest);

                // Full-width, content-height placement inside the banner container.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                adLayout = findViewById(R.id.ad_layout_banner);
                // The banner of the last resume was destroyed on pause; this one takes its place.
                adLayout.removeAllViews();
                adLayout.addView(bannerView, params);

                bannerView.setAdListener(new SettingBannerListener(this));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

            try {

                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = requestBuilder.build();
                } else {
                    adRequest = new AdRequest.Builder().build();
                }

                // Loading is asynchronous. The result goes to InterstitialListener, and
                // onBackPressed shows an ad only once interstitialAd is non-null.
                InterstitialAd.load(SettingActivity.this, prefs.preferences.getString("adx_interstitial", ""), adRequest, new InterstitialListener(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            hideAds();
        }
    }
    /**
     * Looks the container up again, so it works even when loadAds never ran. It only sets the
     * container to GONE and does not destroy bannerView, so calling it more than once has no
     * further effect.
     */
    public final void hideAds() {
        adLayout = findViewById(R.id.ad_layout_banner);
        adLayout.setVisibility(View.GONE);
    }

    // show credits used in this app
    public final void showLicenses() {

        // Title, close label and style id all come from string resources. The style id is passed
        // to the HTML builder below.
        String title = getString(R.string.notices_title);
        String close = getString(R.string.notices_close);
        String styleID = getString(R.string.notices_default_style);
        Integer notices = R.raw.notices;
        if (null != notices) {
            int noticesId = notices;
            Notices noticesData;
            try {
                Resources resources = getResources();
                // Rejects a resource that is not in the raw folder before opening it. That
                // exception is wrapped again by the catch below.
                if (!"raw".equals(resources.getResourceTypeName(noticesId))) {
                    throw new IllegalStateException("not a raw resource");
                }
                InputStream stream = resources.openRawResource(noticesId);
                // The finally block closes the stream even when parsing throws.
                try {
                    noticesData = NoticesXmlParser.parse(stream);
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                // Any failure to read or parse the notices becomes an IllegalStateException. The
                // licenses case in onClick catches it and only prints the stack trace, so no
                // dialog appears.
                throw new IllegalStateException(e);
            }

            // Builds the notices HTML with short license text rather than full text, in the style
            // named by styleID.
            String html = NoticesHtmlBuilder.create(this).setShowFullLicenseText(false).setNotices(noticesData).setStyle(styleID).build();
            WebView webView = new WebView(this);
            webView.getSettings().setSupportMultipleWindows(true);
            // The HTML is loaded straight from the string, with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(title);
            dialogBuilder.setView(webView);
            // The close button dismisses the dialog.
            dialogBuilder.setPositiveButton(close, null);
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

        } else {
            throw new IllegalStateException("Notices have to be provided, see setNotices");
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK response with a non-null list is processed. USER_CANCELED does nothing,
        // ITEM_ALREADY_OWNED sets REMOVE_ADS, and any other code is ignored.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Purchases in any other state, such as pending, are skipped. For example, an OK
                // response holding one pending purchase changes nothing.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    SettingPurchaseListener listener = new SettingPurchaseListener(this);
                    // An unacknowledged purchase is only acknowledged here, with the result going
                    // to SettingPurchaseListener; REMOVE_ADS is not set on this path. An already
                    // acknowledged "ad.free" purchase sets the flag and hides the banner at once.
                    if (!purchase.isAcknowledged()) {
                        String purchaseToken = purchase.getPurchaseToken();
                        if (purchaseToken == null) {
                            // A purchase without a token cannot be acknowledged, so it throws
                            // instead of sending an empty request.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchaseToken).build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
                    } else {
                        String sku = purchase.getSku();
                        String price = AppState.selectedAddress;
                        if (sku.equals("ad.free")) {
                            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                            hideAds();
                        }
                    }
                }

            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // nothing to do when the user cancels
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // This branch does not check which sku is owned; any already-owned response sets
            // REMOVE_ADS and hides the banner.
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            hideAds();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result of the update request shows the toast, whether or not it succeeded. For
        // example, a cancelled flow returns RESULT_CANCELED, so both the toast and the log line
        // appear.
        if (requestCode == updateRequestCode) {
            Toast.makeText(this, "Start Download", Toast.LENGTH_SHORT).show();

            if (resultCode != RESULT_OK) {
                Log.d("mmm", "Update flow failed" + resultCode);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Runs the registered back handling first. Every branch below then calls finish.
        getOnBackPressedDispatcher().onBackPressed();

        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                // An interstitial is shown only when all of these hold: the
                // GOOGLE_PLAY_STORE_USER_ONLY flag is set, REMOVE_ADS is not set, an ad has
                // loaded, and the app process is at least STARTED. In every other case the
                // activity just finishes.
                if (interstitialAd != null && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    if (interstitialAd != null) {
                        // The callback receives this activity and handles the full-screen events
                        // of this ad.
                        interstitialAd.setFullScreenContentCallback(new SettingFullScreenCallback(this));
                    }

                    finish();

                    interstitialAd.show(this);

                    AppState.adsEnabled = false;

                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // One listener serves every row, chosen by the id of the view that was clicked. Ids not
        // listed here do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_share_app:
                try {
                    // The static AdsHelper.activity is pointed at this screen before it is used
                    // for resources and startActivity.
                    AdsHelper.activity = this;
                    String text = AdsHelper.activity.getResources().getString(R.string.app_name) + " :";
                    String price = AppState.selectedAddress;
                    // The store link is built from this app's package name, so it follows
                    // whichever package is installed.
                    String link = "https://play.google.com/store/apps/details?id=" + AdsHelper.activity.getPackageName();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, text);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + link);
                    // The chooser lets the user pick the app that receives the subject and text.
                    AdsHelper.activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_rate:
                try {
                    // Rating is delegated to AdsHelper; an exception it throws is only printed.
                    AdsHelper.rateApp(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_more:
                try {
                    AdsHelper.activity = this;
                    String price = AppState.selectedAddress;
                    // Opens the store page with ACTION_VIEW. A failure, such as no app able to
                    // handle the intent, is only printed.
                    Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                    AdsHelper.activity.startActivity(browser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rl_privacy_policy:
                Intent intent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_licenses:
                try {
                    // showLicenses throws IllegalStateException when the notices cannot be read.
                    // This catch keeps the screen alive in that case.
                    showLicenses();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_theme:
                // A fresh dialog is built on every tap, using the transparent style and no title
                // bar, and is stretched to full width below.
                Dialog dialog = new Dialog(this, R.style.TransparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_theme_color);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // This local LinearLayout hides the field of the same name inside this case, so
                // the listeners get the dialog's layout and not the settings row.
                LinearLayout themeLayout = dialog.findViewById(R.id.dialog_conform_main_layout);

                Button dialogCancel = dialog.findViewById(R.id.btn_cancel);
                CardView dialogChange = dialog.findViewById(R.id.btn_change);

                CheckBox defaultCheck = dialog.findViewById(R.id.cbox_default_theme);
                CheckBox lapisCheck = dialog.findViewById(R.id.cbox_lapis_lazuli_theme);
                CheckBox grulloCheck = dialog.findViewById(R.id.cbox_grullo_theme);
                CheckBox englishVioletCheck = dialog.findViewById(R.id.cbox_english_violet_theme);
                CheckBox gunmetalCheck = dialog.findViewById(R.id.cbox_gunmetal_theme);
                CheckBox oceanCheck = dialog.findViewById(R.id.cbox_ocean_theme);
                CheckBox wineCheck = dialog.findViewById(R.id.cbox_wine_theme);
                // The first matching predicate wins, and only its checkbox stays visible. The
                // predicate names differ from the checkbox names: each card's box shows for the flag
                // that card's Change stores (night mode: lapis, light coral: grullo, crayola: English
                // violet, yellow: gunmetal, green: ocean, purple: wine). If none match, every checkbox
                // keeps its layout visibility.
                if (themePrefs.isDefault()) {
                    defaultCheck.setVisibility(View.VISIBLE);
                    lapisCheck.setVisibility(View.GONE);
                    grulloCheck.setVisibility(View.GONE);
                    englishVioletCheck.setVisibility(View.GONE);
                    gunmetalCheck.setVisibility(View.GONE);
                    oceanCheck.setVisibility(View.GONE);
                    wineCheck.setVisibility(View.GONE);
                } else if (themePrefs.isNightMode()) {
                    defaultCheck.setVisibility(View.GONE);
                    lapisCheck.setVisibility(View.VISIBLE);
                    grulloCheck.setVisibility(View.GONE);
                    englishVioletCheck.setVisibility(View.GONE);
                    gunmetalCheck.setVisibility(View.GONE);
                    oceanCheck.setVisibility(View.GONE);
                    wineCheck.setVisibility(View.GONE);
                } else if (themePrefs.isLightCoral()) {
                    defaultCheck.setVisibility(View.GONE);
                    lapisCheck.setVisibility(View.GONE);
                    grulloCheck.setVisibility(View.VISIBLE);
                    englishVioletCheck.setVisibility(View.GONE);
                    gunmetalCheck.setVisibility(View.GONE);
                    oceanCheck.setVisibility(View.GONE);
                    wineCheck.setVisibility(View.GONE);
                } else if (themePrefs.isCrayola()) {
                    defaultCheck.setVisibility(View.GONE);
                    lapisCheck.setVisibility(View.GONE);
                    grulloCheck.setVisibility(View.GONE);
                    englishVioletCheck.setVisibility(View.VISIBLE);
                    gunmetalCheck.setVisibility(View.GONE);
                    oceanCheck.setVisibility(View.GONE);
                    wineCheck.setVisibility(View.GONE);
                } else if (themePrefs.isYellow()) {
                    defaultCheck.setVisibility(View.GONE);
                    lapisCheck.setVisibility(View.GONE);
                    grulloCheck.setVisibility(View.GONE);
                    englishVioletCheck.setVisibility(View.GONE);
                    gunmetalCheck.setVisibility(View.VISIBLE);
                    oceanCheck.setVisibility(View.GONE);
                    wineCheck.setVisibility(View.GONE);
                } else if (themePrefs.isGreen()) {
                    defaultCheck.setVisibility(View.GONE);
                    lapisCheck.setVisibility(View.GONE);
                    grulloCheck.setVisibility(View.GONE);
                    englishVioletCheck.setVisibility(View.GONE);
                    gunmetalCheck.setVisibility(View.GONE);
                    oceanCheck.setVisibility(View.VISIBLE);
                    wineCheck.setVisibility(View.GONE);
                }else if (themePrefs.isPurple()) {
                    defaultCheck.setVisibility(View.GONE);
                    lapisCheck.setVisibility(View.GONE);
                    grulloCheck.setVisibility(View.GONE);
                    englishVioletCheck.setVisibility(View.GONE);
                    gunmetalCheck.setVisibility(View.GONE);
                    oceanCheck.setVisibility(View.GONE);
                    wineCheck.setVisibility(View.VISIBLE);
                }

                CardView defaultTheme = dialog.findViewById(R.id.cv_default_theme);
                // Each card listener takes its own card's checkbox first, then the other six, then
                // the dialog layout and the Change button. Keep that order when adding a theme,
                // because the first box is the one the card treats as its own.
                defaultTheme.setOnClickListener(new DefaultThemeClickListener(
                        this,
                        defaultCheck,
                        lapisCheck,
                        grulloCheck,
                        englishVioletCheck,
                        gunmetalCheck,
                        oceanCheck,
                        wineCheck,
                        themeLayout,
                        dialogChange));

                CardView lapisLazuli = dialog.findViewById(R.id.cv_lapis_lazuli_theme);
                lapisLazuli.setOnClickListener(new LapisLazuliThemeClickListener(
                        this,
                        lapisCheck,
                        defaultCheck,
                        grulloCheck,
                        englishVioletCheck,
                        gunmetalCheck,
                        oceanCheck,
                        wineCheck,
                        themeLayout,
                        dialogChange));

                CardView grullo = dialog.findViewById(R.id.cv_grullo_theme);
                grullo.setOnClickListener(new SettingsGrulloThemeListener(
                        this,
                        grulloCheck,
                        lapisCheck,
                        defaultCheck,
                        englishVioletCheck,
                        gunmetalCheck,
                        oceanCheck,
                        wineCheck,
                        themeLayout,
                        dialogChange));

                CardView englishViolet = dialog.findViewById(R.id.cv_english_violet_theme);
                englishViolet.setOnClickListener(new SettingsVioletThemeListener(
                        this,
                        englishVioletCheck,
                        grulloCheck,
                        lapisCheck,
                        defaultCheck,
                        gunmetalCheck,
                        oceanCheck,
                        wineCheck,
                        themeLayout,
                        dialogChange));

                CardView gunmetal = dialog.findViewById(R.id.cv_gunmetal_theme);
                gunmetal.setOnClickListener(new SettingsGunmetalThemeListener(
                        this,
                        gunmetalCheck,
                        englishVioletCheck,
                        grulloCheck,
                        lapisCheck,
                        defaultCheck,
                        oceanCheck,
                        wineCheck,
                        themeLayout,
                        dialogChange));

                CardView ocean = dialog.findViewById(R.id.cv_ocean_theme);
                ocean.setOnClickListener(new SettingsOceanThemeListener(
                        this,
                        oceanCheck,
                        gunmetalCheck,
                        englishVioletCheck,
                        grulloCheck,
                        lapisCheck,
                        defaultCheck,
                        wineCheck,
                        themeLayout,
                        dialogChange));

                CardView wine = dialog.findViewById(R.id.cv_wine_theme);
                wine.setOnClickListener(new SettingsWineThemeListener(
                        this,
                        wineCheck,
                        oceanCheck,
                        gunmetalCheck,
                        englishVioletCheck,
                        grulloCheck,
                        lapisCheck,
                        defaultCheck,
                        themeLayout,
                        dialogChange));

                // Cancel closes the dialog through DialogDismissListener; no theme is stored.
                dialogCancel.setOnClickListener(new DialogDismissListener(this, dialog));

                // Change hands the dialog to SettingThemeClickListener, which works with this
                // activity.
                dialogChange.setOnClickListener(new SettingThemeClickListener(this,dialog));

                dialog.show();
                break;

            case R.id.cv_pro:
                // Purchase confirmation dialog, built fresh on each tap.
                Dialog inAppDialog = new Dialog(this, R.style.TransparentBackground);
                inAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                inAppDialog.setContentView(R.layout.dialog_inapp);

                Button succeedBtn = inAppDialog.findViewById(R.id.dialog_conform_btn_yes);
                Button failBtn = inAppDialog.findViewById(R.id.dialog_conform_btn_no);

                // The yes button goes to SettingActionClickListener and the no button only
                // dismisses. Both get the dialog so they can close it.
                succeedBtn.setOnClickListener(new SettingActionClickListener(this,inAppDialog));
                failBtn.setOnClickListener(new SettingDismissClickListener(this, inAppDialog));

                inAppDialog.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerView stays null until loadAds reaches the banner path, so the check covers the
        // case where ads were never loaded.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is released on every pause. The next onResume that reaches loadAds builds and
        // attaches a new one.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void onResume() {
        // The whole resume, including super.onResume, sits in one try block, so an exception from
        // any ad step is only printed.
        try {
            super.onResume();
            // This runs on each resume. If REMOVE_ADS is set or isNetworkAvailable is false, the banner
            // is hidden. EEA users with no stored consent get the consent request instead of ads.
            if (!(FastSave.getInstance().getBoolean("REMOVE_ADS", false))) {
                // The network check comes after the REMOVE_ADS check, so users who removed ads
                // never trigger it.
                if (AdsHelper.isNetworkAvailable(this)) {
                    if (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        AdsHelper.requestConsent(SettingActivity.this, this);
                    } else {
                        loadAds();
                    }
                } else {
                    hideAds();
                }
            } else {
                hideAds();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
