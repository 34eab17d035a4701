/*
 * Checks the ad wiring once the app runs from its launcher: AppOpenManager shows its ad on the
 * main screen through AppOpenCallback and then replaces it, an activity that starts while an ad
 * shows gets none, and MyApplication.adManager builds its interstitial on the Application with the
 * interstitial unit id. The public fields of the ad objects (callback, adUnitId, context) are read
 * to see how the app set them up.
 */
package com.ixritro.podupukathalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.catalog.AppOpenCallback;
import app.catalog.AppState;
import app.catalog.ViewIds;

import catalogserver.CatalogServer;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private CatalogServer server;

    @Before
    public void startServer() throws Exception {
        server = new CatalogServer(Collections.<String[]>emptyList());
        AppState.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** MyApplication keeps no reference to its AppOpenManager: it is found among the callbacks. */
    private static AppOpenManager appOpenManager() {
        // Reads Application's private mActivityLifecycleCallbacks list by reflection and returns
        // the first AppOpenManager in it. The test fails if none was registered.
        List<Application.ActivityLifecycleCallbacks> callbacks =
                ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            if (callback instanceof AppOpenManager) {
                return (AppOpenManager) callback;
            }
        }
        throw new AssertionError("no AppOpenManager registered");
    }

    @Test
    public void appOpenAdShowsOnMainScreenThroughCallbackAndIsReloaded() throws Exception {
        // The test expects the first load to have finished by the time launcher returns, so
        // appOpenAd is already set here.
        Activity splash = Launch.launcher().get();
        AppOpenManager manager = appOpenManager();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);

        // Starting MainActivity fires onActivityStarted with that ad stored. The test expects the
        // ad to carry an AppOpenCallback, isShowingAd to be clear again, and appOpenAd to be a
        // different ad loaded with the same unit id.
        Launch.next(splash, MainActivity.class);

        assertTrue(loaded.callback instanceof AppOpenCallback);
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(loaded, manager.appOpenAd);
        assertEquals(splash.getString(R.string.admob_appopenid), manager.appOpenAd.adUnitId);
    }

    @Test
    public void whileAnAdShowsAStartingActivityGetsNone() throws Exception {
        MainActivity main = Launch.next(Launch.launcher().get(), MainActivity.class).get();
        AppOpenManager manager = appOpenManager();
        AppOpenAd loaded = manager.appOpenAd;
        // A second callback on the same manager is driven by hand, which sets isShowingAd as
        // though an ad were on screen.
        AppOpenCallback callback = new AppOpenCallback(manager);
        callback.onAdShowedFullScreenContent();
        assertTrue(AppOpenManager.isShowingAd);

        main.findCachedView(ViewIds.podupukathaluBtn).performClick();
        Launch.next(main, SecondActivity.class);

        // SecondActivity's start took the load branch, so the stored ad was never given a
        // callback.
        assertNull(loaded.callback);
        callback.onAdDismissedFullScreenContent();
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void interstitialManagerBuildsItsAdAgainstTheApplication() throws Exception {
        Activity splash = Launch.launcher().get();

        assertNotNull(MyApplication.adManager);
        // assertSame needs the interstitial's context to be the Application object itself, not the
        // splash activity.
        assertSame(splash.getApplication(), MyApplication.adManager.interstitialAd.context);
        assertEquals(splash.getString(R.string.admob_interstitialid), MyApplication.adManager.interstitialAd.adUnitId);
    }
}
