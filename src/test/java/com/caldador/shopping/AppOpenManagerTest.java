/*
 * Checks the app-open ad under Robolectric. Each test brings MainActivity to the foreground, sends
 * the app to the background and back, then reads the manager's private appOpenAd and loadTime
 * fields and the "AppOpenAd" log tag to see whether an ad was shown and a new one fetched. Setup
 * registers the process lifecycle provider before it builds the activity. Teardown repeats the
 * background step, so each test ends with the process stopped.
 */
package com.caldador.shopping;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    private AppOpenManager manager;
    private ActivityController<MainActivity> controller;

    @Before
    public void comeToTheForeground() {
        // The host's part: Android creates lifecycle-process's provider before any activity.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The manager the application created in its own onCreate, read from its private field, so
        // the test checks the app's real instance.
        manager = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "appOpenManager");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void goToTheBackground() {
        // Pausing and then stopping the only activity lets ProcessLifecycleOwner count the process
        // as stopped once the delay below has passed.
        controller.pause().stop();
        // ProcessLifecycleOwner reports the process stopped 700 ms after its last activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private boolean shownOnActivity() {
        // Matches the message the ad stub logs when it shows, so true means an ad was shown on
        // this exact activity instance.
        return ShadowLog.getLogsForTag("AppOpenAd").stream().anyMatch(log -> log.msg.equals("shown on " + controller.get()));
    }

    @Test
    public void showsTheFetchedAdOnReturnAndFetchesTheNext() {
        assertTrue(manager.isAdAvailable());
        // Kept so the test can prove that showing the ad made a new ad object replace it.
        Object first = ReflectionHelpers.getField(manager, "appOpenAd");

        goToTheBackground();
        controller.restart().resume();

        assertTrue(shownOnActivity());
        assertTrue(manager.isAdAvailable());
        assertNotSame(first, ReflectionHelpers.getField(manager, "appOpenAd"));
    }

    @Test
    public void replacesAnAdOlderThanFourHoursWithoutShowingIt() {
        Object first = ReflectionHelpers.getField(manager, "appOpenAd");
        // Moves the load time back four hours; a little more has passed by the time the manager
        // checks it, so the ad counts as too old.
        ReflectionHelpers.setField(manager, "loadTime", System.currentTimeMillis() - 4 * 3600000L);

        goToTheBackground();
        controller.restart().resume();

        // The expired ad must not be shown, yet a fresh one must have been loaded in its place.
        assertFalse(shownOnActivity());
        assertTrue(manager.isAdAvailable());
        assertNotSame(first, ReflectionHelpers.getField(manager, "appOpenAd"));
    }
}
