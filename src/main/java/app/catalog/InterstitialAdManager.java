package app.catalog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixritro.podupukathalu.MyApplication;
import com.ixritro.podupukathalu.R;

/**
 * Listens to every activity's lifecycle from construction on. The ad object is built once, against
 * the application, when the first activity is created, started or resumed.
 */
public class InterstitialAdManager implements Application.ActivityLifecycleCallbacks {
    public final MyApplication application;
    public b.c.b.a.a.l interstitialAd;
    public Activity currentActivity;

    public InterstitialAdManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
        // Cleared on any destroy, even when another activity is current.
        currentActivity = null;
    }

    /**
     * Only the first call builds the ad, and later calls do nothing. currentActivity must be
     * non-null, which the lifecycle callbacks ensure by setting it first.
     */
    public void loadInterstitial() {
        if (interstitialAd == null) {
            interstitialAd = new b.c.b.a.a.l(application);
            interstitialAd.d(currentActivity.getResources().getString(R.string.admob_interstitialid));
            interstitialAd.c(new b.c.b.a.a.c_2() {

                // Calls b with a newly built request only when the ad's a() returns false.
                @Override
                public void a() {
                    InterstitialAdManager adManager = InterstitialAdManager.this;
                    if (adManager.interstitialAd != null) {
                        if (!adManager.interstitialAd.a()) {
                            interstitialAd.b(new b.c.b.a.a.e.a_2().a());
                        }
                    }
                }

                @Override
                public void e() {
                }

                @Override
                public void f() {
                }

                @Override
                public void g() {
                }

                @Override
                public void c(b.c.b.a.a.m m1) {
                }

                @Override
                public void n() {
                }

            });
        }

    }


}
