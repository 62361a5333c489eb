/*
 * Shows a fixed privacy policy page in a zoomable WebView behind a back button, colors the status
 * and navigation bars, sets AppState.adsEnabled to false, and keeps any link the user follows
 * inside the same WebView.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.util.AppState;

import com.melbelia.bluetooth.device.manager.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public ImageView backButton;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);



        // setStatusBarColor and setNavigationBarColor exist only from API 21, which is why the
        // version check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }


        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new PrivacyWebViewClient());
        // Marks ads as disabled while this page is open; PairedActivity sets the flag back to true
        // in its onCreate.
        AppState.adsEnabled = false;

        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A wide viewport with overview mode loads the page zoomed out to fit the screen width,
        // and pinch zoom plus the built-in controls let the user zoom in.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl("https://policy.example/apps");

    }

    /**
     * The two page callbacks only call super; the client's effect comes from its URL handling.
     */
    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            super.onPageStarted(webview, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every clicked link in this WebView
            // instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
