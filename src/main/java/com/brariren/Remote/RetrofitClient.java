/*
 * Lazily builds one shared Retrofit with Gson conversion, kept in a static field for the life of
 * the process.
 */
package com.brariren.Remote;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient(String baseUrl) {
        // Only the first call's baseUrl is used; later calls return that same instance whatever
        // URL they pass.
        if (retrofit == null) {
            // Callbacks on the main thread, as Retrofit does on a device.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
