/*
 * Feeds a push to the app's FirebaseMessagingService by calling onMessageReceived directly, then
 * reads the notification posted with id 0 from the shadowed NotificationManager. The tests check
 * the title and text copied from the push, and which activity the notification's tap intent names
 * for a given click action.
 */
package com.caldador.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    private Notification receive(Map<String, String> data, String clickAction) {
        // setupService creates the service and runs its onCreate, so the app's code runs as it
        // would when the system starts the service.
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Lulu offers", "Half price today", clickAction)));
        // Gives null if nothing was posted under id 0 without a tag, and the asserts below then
        // fail.
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void luluPushWithoutPictureIsPostedAndOpensTheShopList() {
        Notification notification = receive(Collections.singletonMap("offer", "lulu"), "LULU");

        assertEquals("Lulu offers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushWithoutClickActionOpensTheSplash() {
        // With no click action and no data, the tap intent must name the splash screen.
        Notification notification = receive(Collections.<String, String>emptyMap(), null);

        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
