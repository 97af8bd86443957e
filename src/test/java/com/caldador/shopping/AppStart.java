/*
 * Starts the app as the system would, from the manifest's launcher intent, then builds whatever
 * activity the launcher starts and prints its class and the text of each button it shows. Its
 * launch and buttons helpers are shared by the other tests.
 */
package com.caldador.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start, under Robolectric as the host: the application comes up from the manifest, its
 * launcher activity runs, and the activity that it opens is shown. Run with
 * {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The intent the launcher passed to startActivity during setup; it is null if nothing was
        // started, and launch then fails.
        Activity shown = launch(shadowOf(launcher).getNextStartedActivity());
        System.out.println(shown.getClass().getSimpleName());
        for (Button button : buttons(shown.getWindow().getDecorView())) {
            System.out.println("  " + button.getText());
        }
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component, so the intent must be explicit;
        // setup then runs create, start and resume with that intent.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first walk that collects buttons in layout order; a view that is neither a Button nor
     * a ViewGroup yields an empty list.
     */
    static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
