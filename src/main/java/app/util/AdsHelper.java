package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.melbelia.bluetooth.device.manager.R;

/**
 * Helpers the screens share for ads: messages, the network check, the consent request and rating
 */
public class AdsHelper {

    /**
     * Static: whoever uses it sets it to the current screen first.
     */
    public static Activity activity;

    /**
     * Shows a short toast.
     * @param context  Context of the toast
     * @param message  Text shown
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the active network is connected.
     * @param context  Context to reach the connectivity service
     * @return boolean  Whether a network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks for ad consent: personalized or non-personalized ads.
     * @param activity  Screen that shows the dialog
     * @param context   Context the listeners store the choice with
     */
    public static void requestConsent(Activity activity, Context context) {
        Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_consent);
        Button personalized = (Button) dialog.findViewById(R.id.btn_personalized);
        Button nonPersonalized = (Button) dialog.findViewById(R.id.btn_non_personalized);
        personalized.setOnClickListener(new PersonalizedConsentListener(dialog, context));
        nonPersonalized.setOnClickListener(new NonPersonalizedConsentListener(dialog, context));
        dialog.show();
    }

    /**
     * Shows the rate dialog for this app's store page.
     * @param activity  Screen that shows the dialog
     */
    public static void rateApp(Activity activity) {
        DialogHelper.appContext = activity;
        String pageUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        DialogHelper.showRateDialog(activity, pageUrl, "Rate App", "Are you sure you want to rate my app?\nThanks for your support!");
    }
}
