/*
 * Shows the splash layout, starts an asynchronous Firebase instance-ID request, and posts a launch
 * of HomeActivity to run 3000 ms later on a Handler owned by the activity. When the token task
 * succeeds, its listener stores the token and the device label in Prefs and logs the Android ID.
 * Nothing waits for that task, so it may finish before or after HomeActivity opens. The
 * notification status is reset to "false" on every launch, whatever the task does. onDestroy
 * clears the Handler so a pending launch cannot fire after the activity is gone.
 */
package com.brariren.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.brariren.R;
import com.brariren.Utility.BrariRen;
import com.brariren.Utility.Prefs;
import com.google.firebase.iid.FirebaseInstanceId;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Objects;

public class Splash extends AppCompatActivity {

    private String token;
    public static final String device = "Android";
    private String android_id;
    private final Handler handler = new Handler();

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump must wrap the base context here, before any layout is inflated, so it can
        // intercept the inflation of this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    // A failed task returns early, so neither preference is written and token
                    // stays null.
                    if (!task.isSuccessful()) {
                        return;
                    }


                    // requireNonNull throws NullPointerException inside the listener if the task
                    // reports success but has no result.
                    token= Objects.requireNonNull(task.getResult()).getToken();
                    Log.d("mytag", "Refreshed token received");

                    Prefs.getPrefInstance().setValue(Splash.this,"gcm",token);

                    Prefs.getPrefInstance().setValue(Splash.this,"Android",device);

                    // The ID is only logged here and is not saved to preferences.
                    android_id = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                    Log.d("mytag","u id: "+android_id);

                });
        // Uses the application context, so this write does not depend on the activity still being
        // alive.
        Prefs.getPrefInstance().setValue(BrariRen.applicationContext,"notification_status","false");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent= new Intent(Splash.this,HomeActivity.class);
                startActivity(intent);
                finish();
            }
        },3000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, so leaving within the 3000 ms cancels the
        // HomeActivity launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
