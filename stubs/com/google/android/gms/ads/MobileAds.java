// Stand-in for AdMob's MobileAds: starting it needs nothing here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing, unlike AdMob's SDK setup.
     */
    public static void initialize(Context context, String appId) {
    }
}
