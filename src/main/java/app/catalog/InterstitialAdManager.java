/*
 * Keeps currentActivity pointing at the latest activity reported by the lifecycle callbacks. When
 * the shared interstitial object is first built, it reads the ad unit id from that activity. The
 * manager only sees activities that appear after it is constructed. Any destroyed activity clears
 * currentActivity, even one other than the current one, so readers must allow for null.
 */
package app.catalog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import com.ixritro.podupukathalu.MyApplication;
import com.ixritro.podupukathalu.R;

/**
 * Listens to every activity's lifecycle from construction on. The ad object is built once, against
 * the application, when the first activity is created, started or resumed.
 */
public class InterstitialAdManager implements Application.ActivityLifecycleCallbacks {
    public final MyApplication application;
    public InterstitialAd interstitialAd;
    /**
     * Set by the created, started and resumed callbacks and cleared by destroyed, so it can be
     * null between them.
     */
    public Activity currentActivity;

    public InterstitialAdManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation, start and resume all run the same steps; only the first call to
        // loadInterstitial builds anything.
        currentActivity = activity;
        loadInterstitial();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        loadInterstitial();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        loadInterstitial();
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
        currentActivity = null;
    }

    /**
     * Builds the ad only while interstitialAd is null, so later calls do nothing. The ad unit id
     * is read from currentActivity's resources, so the first call needs an activity set; the
     * lifecycle callbacks assign it just before calling.
     */
    public void loadInterstitial() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(application);
            interstitialAd.setAdUnitId(currentActivity.getResources().getString(R.string.admob_interstitialid));
            // The listener is attached once, together with the ad. Only onAdClosed acts; the other
            // callbacks are empty.
            interstitialAd.setAdListener(new AdListener() {

                // Loads the ad again with a newly built request unless a load is under way.
                @Override
                public void onAdClosed() {
                    InterstitialAdManager adManager = InterstitialAdManager.this;
                    if (adManager.interstitialAd != null) {
                        if (!adManager.interstitialAd.isLoading()) {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    }
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                }

                @Override
                public void onAdClicked() {
                }

            });
        }

    }


}
