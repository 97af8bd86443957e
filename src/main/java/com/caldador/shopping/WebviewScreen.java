package com.caldador.shopping;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the shop from the "webname" extra in a WebView; the "ad" extra "yes" shows the
 * interstitial over it.
 */
public class WebviewScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps links inside this view instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webname"));

        if ("yes".equals(getIntent().getStringExtra("ad"))) {
            InterstitialAdUtil.getInterstitial().showInterstitialAd(this, new adListener() {
                @Override
                public void onAdClosed() {
                }
            });
        }
    }
}
