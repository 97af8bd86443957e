/*
 * Opens WebviewScreen the way MainActivity would: a shop's click handler runs on a fresh
 * MainActivity, and the intent it starts is launched. The tests then read the WebView's last
 * loaded URL and the "InterstitialAd" log to see whether the ad was shown over the screen.
 */
package com.caldador.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class WebviewScreenTest {

    private WebviewScreen open(Consumer<MainActivity> handler) throws Exception {
        MainActivity shops = Robolectric.buildActivity(MainActivity.class).setup().get();
        handler.accept(shops);
        // The cast fails if the handler started anything other than WebviewScreen.
        return (WebviewScreen) AppStart.launch(shadowOf(shops).getNextStartedActivity());
    }

    @Test
    public void shopWithoutAdLoadsItsPage() throws Exception {
        WebviewScreen screen = open(shops -> shops.runamazon(null));

        WebView webView = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.amazon.sa/", shadowOf(webView).getLastLoadedUrl());
        // No interstitial log at all, so the amazon intent must not carry "yes" in its "ad" extra.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void shopWithAdShowsTheInterstitial() throws Exception {
        WebviewScreen screen = open(shops -> shops.runlulu(null));

        assertEquals("shown on " + screen, ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}
