/*
 * Holds app-wide constants, such as the API host, preference keys, message text and full endpoint
 * URLs, plus small helpers for toasts and the device id. The host is read once from the
 * brariren.host system property when the class loads, with a built-in default as fallback. The URL
 * constants below are concatenated from it at that same moment, so setting the property after
 * Const is first used changes none of them.
 */
package com.brariren.Utility;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

public class Const {

    public static final String HOST_BRARIREN = System.getProperty("brariren.host", "http://203.0.113.10/demoartist/api/");
    public static final String DEVICE_TYPE = "Android";
    public static final String APP_NAME = "Demo Artist";

    public static final String USERID = "user_id";

    public static final String SHUFFLE_MODE = "isshuffle";
    public static final String REPEAT_MODE = "isRepeat";


    public static final String NOW_PLAYING = "nowplaying";


    public static final String MSG_NO_INTERNET = "No Internet Connection";

    public static final String PREFS_FILENAME = "demoartist";
    public static final String GCM_ID = "gcm";


    /*  AdMob id  */
    public static final String BANNER_ID_KEY = "ca-app-pub-0000000000000000~0000000000";


    /*******************Messages or Notification assets**************************/
    public static final String NOTIFICATION_STATUS="notification_status";
    public static final String VIDEO_ID="video_id";
    public static final String VIDEO_LINK="embedded_video_link";


    public static final String USER_ID = "androidID";
    /**
     * Each URL is the host plus a path, so the host must end with a slash: a host ending in api/
     * gives api/logout.
     */
    public static final String LOGOUT = HOST_BRARIREN + "logout";
    public static final String VIDEO_lIKE = HOST_BRARIREN + "video/like";
    public static final String ADDCOMMENT = HOST_BRARIREN + "messageboard/addcomment";
    public static final String SLIDER = HOST_BRARIREN +"sponsorslider";
    public static final String NOTIFICATION_TOPIC = "demoartist";

    public static void showLog(String tag, String message) {
    }

    /**
     * Any exception from Toast, such as one thrown on a thread without a Looper, is printed and
     * swallowed, so callers never see it.
     */
    public static void showToast(Context context, String msg) {
        try {
            Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, or the empty string when the lookup throws.
     */
    public static String getDeviceId(Context _context) {
        String deviceID = "";

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
                deviceID = Settings.Secure.getString(_context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceID;
    }
}
