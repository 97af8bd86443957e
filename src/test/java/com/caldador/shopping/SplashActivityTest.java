/*
 * Launches the app from the manifest's launcher intent. It checks that the launched activity is
 * the splash screen, that it starts MainActivity by explicit component, and that it finishes
 * itself.
 */
package com.caldador.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensTheShopListAndFinishes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity launcher = AppStart.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        assertTrue(launcher instanceof SplashActivity);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // True because finish was called inside onCreate during setup.
        assertTrue(launcher.isFinishing());
    }
}
