package com.ixritro.podupukathalu;

import android.app.Application;

import app.catalog.InterstitialAdManager;

import b.c.b.a.a.a0.b_2;
import b.c.b.a.a.a0.c_2;
import b.c.b.a.a.o;

public class MyApplication extends Application {

    /**
     * Starts true before any activity resumes.
     */
    public static Boolean foreground = true;
    public static InterstitialAdManager adManager;
    public static long lastAdTimeMillis = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // AppOpenManager is built only inside this callback, and its reference is not kept
            // here.
            o.l(MyApplication.this, new c_2() {
                @Override
                public void a(b_2 initializationStatus) {
                    AppOpenManager appOpenManager = new AppOpenManager(MyApplication.this);
                }
            });
            // Created without waiting for the callback. If anything throws, the error is dropped
            // and adManager stays null.
            adManager = new InterstitialAdManager(MyApplication.this);
        }
        catch (Exception ex){
        }
    }
}
