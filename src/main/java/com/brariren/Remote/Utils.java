/*
 * Lazy singleton offering a network check that defers to CheckNetwork and a debug log written
 * under the tag mytag.
 */
package com.brariren.Remote;

import android.content.Context;
import android.util.Log;

import com.brariren.Helper.CheckNetwork;

public class Utils {

    private static Utils instance = null;

    public static Utils getInstance() {
        if (instance == null)
            instance = new Utils();
        return instance;
    }

    /**
     * The context is passed straight through; the answer comes wholly from
     * CheckNetwork.isInternetAvailable.
     */
    public boolean isConnectivity(Context context) {
        return CheckNetwork.isInternetAvailable(context);
    }

    public void d(String message) {
        Log.d("mytag", message);
    }
}
