/*
 * Application subclass that runs once when the process starts: it publishes the app context and a
 * main-thread Handler in static fields and sets up Universal Image Loader with its default
 * configuration.
 */
package com.brariren.Utility;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BrariRen extends Application {

    public static Context applicationContext;
    public static Handler applicationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(Looper.getMainLooper());
        // ImageLoader must be initialised before its first use; doing it here runs it before any
        // activity is created.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
