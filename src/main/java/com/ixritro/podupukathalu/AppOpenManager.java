/*
 * Spends at most one stored app-open ad on the next activity start and keeps loading more. The
 * constructor registers for every activity's lifecycle and starts the first load right away. The
 * load callback later fills appOpenAd. Each start either shows that ad with a fresh
 * AppOpenCallback holding this manager, or requests another load. Nothing in this class clears
 * appOpenAd after a show, so it changes only when a later load arrives. isShowingAd is static, so
 * it is shared across every AppOpenManager.
 */
package com.ixritro.podupukathalu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.catalog.AppOpenCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one loaded app-open ad and shows it when an activity starts. It follows every activity's
 * lifecycle, as InterstitialAdManager does, to know which one starts.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared by all instances. AppOpenCallback sets it when the ad shows and clears it on dismiss.
     */
    public static boolean isShowingAd = false;
    public final MyApplication application;
    public AppOpenAd appOpenAd;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        // Loads are not deduplicated. A start that comes while a load is still pending begins
        // another load, and whichever load finishes last overwrites appOpenAd.
        this.application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    /**
     * Requests an ad, which is kept in appOpenAd once it has loaded.
     */
    public void loadAd() {
        AppOpenAd.load(application, application.getResources().getString(R.string.admob_appopenid),
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Only success is handled. A failed load leaves appOpenAd as it was,
                        // possibly null, and the next start then requests a load again.
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Shows the loaded ad on the activity that starts, unless one is showing; otherwise loads one.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // An activity that starts while AppOpenCallback has isShowingAd set gets no show and only
        // triggers a load. AdsTest checks that the stored ad is then left with no callback
        // attached.
        if (appOpenAd != null && !isShowingAd) {
            appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
            appOpenAd.show(activity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
