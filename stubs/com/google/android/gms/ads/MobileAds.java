// Stand-in for AdMob's MobileAds: keeps the app id it is started with.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }
}
