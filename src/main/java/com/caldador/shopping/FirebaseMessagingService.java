/*
 * Turns incoming push messages into a system notification. onMessageReceived logs any data payload
 * and copies its main_picture entry into a field. When a notification payload is present, it
 * passes that payload's title, body and click action to sendNotification. sendNotification builds
 * a one-shot pending intent for one of two activities and posts it under a fixed id.
 */
package com.caldador.shopping;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = "FirebaseMessagingServic";
    Bitmap bitmap;
    String extra_information;

    public FirebaseMessagingService() {
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
// Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            try {
                // The data map is wrapped in a JSONObject to read main_picture. getString throws
                // JSONException when that key is missing; the exception is caught and printed, and
                // the field keeps its old value.
                JSONObject json=new JSONObject(remoteMessage.getData());
                extra_information=(json.getString("main_picture"));
                Log.d(TAG, "onMessageReceived: \nExtra Information: "+extra_information);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
// Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // getNotification is called again for each field. The null check above guards all
            // three calls.
            String title = remoteMessage.getNotification().getTitle();
            String messageBody = remoteMessage.getNotification().getBody();
            // sendNotification uses the click action to pick which activity opens.
            String clickAction = remoteMessage.getNotification().getClickAction();
            Log.d(TAG, "Message Notification Title: " + title);
            Log.d(TAG, "Message Notification Body: " + messageBody);
            Log.d(TAG, "Message Notification click_action: " + clickAction);
            //generate the notification
            sendNotification(title,messageBody,clickAction);
        }
    }

    private void sendNotification(String title, String messageBody, String clickAction) {
        //Create the pending intent to launch the activity
        Intent notificationIntent = null;
        // A null click action becomes the empty string because switching on a null String throws
        // NullPointerException. The empty string then falls to the default branch.
        switch (clickAction == null ? "" : clickAction) {
            // Only the exact value "LULU" opens MainActivity. Any other value, or none at all,
            // opens SplashActivity.
            case "LULU":
                notificationIntent = new Intent(this, MainActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            default:
                //load the Default Group Activity
                notificationIntent = new Intent(this, SplashActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
        }
        // FLAG_ONE_SHOT lets this pending intent be sent only once, so one tap consumes it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // The two branches differ only in the small icon: API 21 and above use the status-bar
        // drawable, and older versions use the launcher mipmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_name);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(messageBody);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(messageBody);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
        }
//Load the Notification manager and issue a notification.
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is always 0, each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onDeletedMessages() {

    }
}
