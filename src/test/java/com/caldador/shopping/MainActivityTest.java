/*
 * Runs MainActivity through create, start and resume for each test. It checks the shop buttons,
 * the banner, the topic subscription, the double-back exit, and how a Custom Tab shop opens with
 * and without a Custom Tabs browser installed. Several checks rely on the stubs: the banner stub
 * adds one child view, the messaging stub logs its topics, the ad stub logs "shown on" the
 * activity, and the Custom Tabs helper stub picks a browser through the package manager.
 */
package com.caldador.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import saschpe.android.customtabs.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The Jarir page that both Custom Tab tests expect to be opened.
     */
    private static final String JARIR = "https://www.jarir.com/sa-en/";

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsAButtonForEachShopLoadsTheBannerAndSubscribesToOffers() {
        // Counts the declared methods whose names start with "run" as one click handler per shop;
        // any other method named that way would also be counted.
        int handlers = 0;
        for (Method method : MainActivity.class.getDeclaredMethods()) {
            if (method.getName().startsWith("run")) {
                handlers++;
            }
        }
        List<Button> buttons = AppStart.buttons(activity.getWindow().getDecorView());
        Set<String> opened = new HashSet<>();
        for (Button button : buttons) {
            assertFalse(button.getText().toString().isEmpty());
            button.performClick();
            // Each click must start an activity; if a click starts nothing this is null and the
            // next line fails.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // A Custom Tab or fallback intent carries the link as its data, and a WebviewScreen
            // intent carries it in the "webname" extra. Collecting whichever is present into a set
            // makes a repeated link show up as a smaller size.
            opened.add(intent.getData() != null ? intent.getDataString() : intent.getStringExtra("webname"));
        }
        // 26 handlers, and as many buttons and distinct links, means each shop has one button that
        // opens its own page.
        assertEquals(26, handlers);
        assertEquals(handlers, buttons.size());
        assertEquals(handlers, opened.size());

        assertEquals(1, ((AdView) activity.findViewById(R.id.ad_view)).getChildCount());
        // Only the first FirebaseMessaging log line is read, so the subscription that includes
        // OFFERS must be the first one made.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.contains("OFFERS"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After two seconds of idling the main looper, the next press acts as a first press again:
        // it shows a second toast and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // No idling since the previous press, so this one falls inside the window and finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customTabShopWithoutCustomTabsBrowserShowsTheFallbackWebView() {
        // No browser is registered with Robolectric's package manager, so the helper stub finds no
        // Custom Tabs package and hands the link to WebViewFallback.
        activity.runjarir(null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity fallback = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The fallback's WebView is the only child of android.R.id.content, because onCreate set
        // it as the content view.
        WebView webView = (WebView) ((ViewGroup) fallback.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(JARIR, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void customTabShopOpensTheCustomTabOfAnInstalledBrowser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Registers a browser that can view the Jarir link, so the helper stub's
        // queryIntentActivities finds its package.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(JARIR)), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "org.example.browser";
        tabs.serviceInfo.name = "org.example.browser.CustomTabs";
        // Registers the same package as offering the Custom Tabs service, which
        // CustomTabsClient.getPackageName looks for, so that browser is chosen.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.example.browser"), tabs);

        activity.runjarir(null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("org.example.browser", intent.getPackage());
        assertEquals(JARIR, intent.getDataString());
        // The toolbar color must match colorPrimary, and the close icon, exit animation and
        // keep-alive extras must all be present on the launched intent.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), intent.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        assertNotNull(intent.getParcelableExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON));
        assertNotNull(intent.getBundleExtra(CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE));
        assertNotNull(intent.getParcelableExtra("android.support.customtabs.extra.KEEP_ALIVE"));
    }

    @Test
    public void temuShowsTheInterstitialThenOpensItsTab() {
        // The ad stub logs the show and calls the dismiss callback at once, so everything that
        // follows the ad has already run when this call returns.
        activity.runtemu(null);

        assertEquals("shown on " + activity, ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // This shop also ends in WebViewActivity, because no Custom Tabs browser is registered in
        // this test.
        assertEquals("https://temu.to/m/uebrg8k221x", intent.getDataString());
    }
}
