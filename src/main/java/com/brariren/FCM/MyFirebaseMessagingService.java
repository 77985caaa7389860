/*
 * Turns incoming cloud messages into one local notification and, for chat messages, a live refresh
 * of whichever video screen is showing. onMessageReceived reads the data map first. A "notiType"
 * other than "0" calls updateChat on the embedded video activity when its static flag is set, or
 * else on VideoFromFragment when that fragment sits in the home activity's fram_menu container.
 * The text then goes to showNotification, which builds a high-priority notification that opens
 * Splash. The routing depends on static state held by other classes: EmbededVideoActivity's flag
 * and HomeActivity's fragment manager.
 */
package com.brariren.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.brariren.Activities.EmbededVideoActivity;
import com.brariren.Activities.HomeActivity;
import com.brariren.Activities.Splash;
import com.brariren.Fragment.VideoFromFragment;
import com.brariren.R;
import com.brariren.Remote.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives FCM messages. A data payload's "body", or else a notification payload's body, ends in
 * one local notification through showNotification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Log tag shared by the log lines in onMessageReceived.
     */
    private static final String TAG = "mytag" ;
    /**
     * Channel id the notification is posted on from Android O; public, so it can be read outside
     * this class.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "playerNotification";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Log data to Log Cat
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // A non-empty data map takes priority: the notification payload is then never read, even
        // when one is also present.
        if (remoteMessage.getData().size() > 0) {
            Utils.getInstance().d("data" + remoteMessage.getData());

            // Without a "body" key this is null and the notification is built with null text.
            String message = remoteMessage.getData().get("body");

            if (remoteMessage.getData().size() > 0) {

                String notitype = null;
                Log.d(TAG, "\ndata - " + remoteMessage.getData() + "\n" + "notitype- " + remoteMessage.getData().get("notiType") + "\n" + "body - " + remoteMessage.getData().get("body"));

                notitype = remoteMessage.getData().get("notiType");
                Log.d(TAG, "notitype is----" + notitype);
                message = remoteMessage.getData().get("body");
                Log.d(TAG, "message is----" + message);
                // A missing notiType or "0" skips the chat refresh but still reaches
                // showNotification; any other value, e.g. "1", refreshes the chat first.
                if (notitype != null && !notitype.equals("0")) {
                    // The activity's static flag is checked before the fragment, so when both
                    // could apply only the activity's chat is updated.
                    if (EmbededVideoActivity.isfromEmbededVideoActivity){
                        Log.d(TAG, "boolean1 is----" + notitype);
                        Log.d(TAG, "in if is----" + EmbededVideoActivity.isfromEmbededVideoActivity);
                        EmbededVideoActivity.updateChat();
                    }else if (HomeActivity.supportfragmentManager != null) {
                        Log.d(TAG, "boolean3 is----" + VideoFromFragment.isfromvideoFromFragment);
                        Log.d(TAG, "else is----" + notitype);

                        // Only the fragment currently in the fram_menu container is checked, so a
                        // VideoFromFragment that is not on screen is not refreshed.
                        Fragment current = HomeActivity.supportfragmentManager.findFragmentById(R.id.fram_menu);

                        if (current instanceof VideoFromFragment){
                            VideoFromFragment.updateChat();
                        }

                    }

                }
                // Runs for every data message, whether or not it was a chat update.
                showNotification(message);
            }
        } else if (remoteMessage.getNotification() != null){
            // A notification payload alone shows its body.
            // Log notification body
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // Display notification
            showNotification(remoteMessage.getNotification().getBody());
        }



    }

    private void showNotification(String message) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // Tapping opens Splash; with SINGLE_TOP plus CLEAR_TOP, an existing Splash in the task is
        // brought forward and the activities above it are cleared, instead of a second copy being
        // started.
        Intent dialogIntent = new Intent(getApplicationContext(), Splash.class);
        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        dialogIntent.addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);

        // Request code 0 is the same on every call, so every notification from this service uses
        // the same PendingIntent identity.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, dialogIntent, 0);
        builder.setSmallIcon(R.drawable.app_logo);
        builder.setContentTitle("DJ Big TY");
        builder.setContentText(message);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo));
        // BigTextStyle lets long message text expand beyond the single collapsed line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message)); // set bigtext here
        // Auto cancel removes the notification once it is tapped.
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        // setDefaults replaces the value from the previous call, so DEFAULT_ALL (sound, vibration
        // and lights) is what takes effect.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // The category is set only on API 21 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE); // set Category here
        }
        builder.setContentIntent(pendingIntent);  // set intent
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id, so each new message replaces the notification still shown rather than stacking
        // next to it.
        int id = 1;

        // From Android O a notification needs a channel, so the builder is tied to
        // NOTIFICATION_CHANNEL_ID before the one notify below. Creating a channel whose id already
        // exists leaves its importance, lights and vibration as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(false);
            // Values are milliseconds that alternate between off and on, starting with a 100 ms
            // wait before the first vibration.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            builder.setChannelId(NOTIFICATION_CHANNEL_ID);

            mNotificationManager.createNotificationChannel(mChannel);
        }
        mNotificationManager.notify(id, builder.build());

    }
}
