/*
 * Runs as a started, unbound service: each start command creates the notification channel on
 * Android O and later, then posts the same ongoing notification as a foreground one. Destroying
 * the service removes that notification.
 */
package com.brariren.Manager;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.brariren.Activities.HomeActivity;
import com.brariren.R;

/**
 * Keeps the app in the foreground, with an ongoing notification that opens the home screen,
 * while the radio plays: the radio start starts it, no song start does. BufferData stops it once
 * the radio is off and no song plays; MediaController.cleanupPlayer stops it too.
 */
public class MusicPlayerService extends Service {

    private static final String CHANNEL_ID = "player";
    private static final int NOTIFICATION_ID = 2; // 1 is the push messages' id

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one, so doing this on
            // every start is harmless; low importance posts it without sound.
            getSystemService(android.app.NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_LOW));
        }
        // The tap target only opens HomeActivity, so it is made immutable, which recent Android
        // versions require the flags to specify.
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE);
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Playing")
                .setContentIntent(open)
                .setOngoing(true)
                .build());
        // If the process is killed, the system does not restart the service on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
