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

@RunWith(RobolectricTestRunner.class)
public class WebviewScreenTest {

    private WebviewScreen open(String handler) throws Exception {
        MainActivity shops = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.class.getMethod(handler, android.view.View.class).invoke(shops, (Object) null);
        return (WebviewScreen) AppStart.launch(shadowOf(shops).getNextStartedActivity());
    }

    @Test
    public void shopWithoutAdLoadsItsPage() throws Exception {
        WebviewScreen screen = open("runamazon");

        WebView webView = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.amazon.sa/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void shopWithAdShowsTheInterstitial() throws Exception {
        WebviewScreen screen = open("runlulu");

        assertEquals("shown on " + screen, ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}
