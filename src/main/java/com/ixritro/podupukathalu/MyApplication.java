/*
 * Sets up process-wide ad state at startup. AppOpenManager is created only after the ads SDK
 * reports initialisation complete, while InterstitialAdManager is created at once and kept
 * statically.
 */
package com.ixritro.podupukathalu;

import android.app.Application;

import app.catalog.InterstitialAdManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

    public static Boolean foreground = true;
    public static InterstitialAdManager adManager;
    public static long lastAdTimeMillis = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            MobileAds.initialize(MyApplication.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    new AppOpenManager(MyApplication.this);
                }
            });
            // Does not wait for the initialisation callback; exceptions here are silently ignored.
            adManager = new InterstitialAdManager(MyApplication.this);
        }
        catch (Exception ex){
        }
    }
}
