/*
 * Builds MainActivity directly, without the splash or a catalog server, clicks its controls and
 * reads each resulting intent from the shadow activity. It covers the riddles button, sharing, and
 * rate and more apps through the store app. It also covers the fallback when only a browser
 * resolves a URL, where the intent has no package, and the back-button exit panel.
 */
package com.ixritro.podupukathalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import app.catalog.AppInfo;
import app.catalog.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.ixritro.podupukathalu";
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Developer";
    private MainActivity main;

    @Before
    public void openMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the view, then takes the next started intent off the shadow's queue. Each call
     * consumes one intent, so consecutive clicks each see their own.
     */
    private Intent click(int id) {
        main.findCachedView(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void riddlesButtonOpensSecondActivity() {
        assertEquals(SecondActivity.class.getName(), click(ViewIds.podupukathaluBtn).getComponent().getClassName());
    }

    @Test
    public void shareAppSendsInfo1AndStoreLinkThroughChooser() {
        Intent chooser = click(ViewIds.shareitBtn);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The expected text is info1, one space, then the store page URL.
        assertEquals(main.getString(R.string.info1) + " " + STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreAppsOpenTheStoreApp() {
        Intent rate = click(ViewIds.rateitBtn);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE_PAGE), rate.getData());
        assertEquals("com.android.vending", rate.getPackage());

        Intent more = click(ViewIds.moreappsBtn);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(DEVELOPER_PAGE), more.getData());
        assertEquals("com.android.vending", more.getPackage());
    }

    @Test
    public void withoutTheStoreAppRateMoreAppsAndTilesOpenInBrowser() {
        // checkActivities(true) makes Robolectric throw when no activity resolves a started
        // intent. The browser is registered as the only resolver of ACTION_VIEW on each of the
        // three URLs. Each intent must then carry no package, so it opens in whatever browser
        // resolves it instead of the store app.
        shadowOf(main.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        String tile = "https://play.google.com/store/apps/details?id=com.example.words";
        for (String url : new String[]{STORE_PAGE, DEVELOPER_PAGE, tile}) {
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        }
        // An AppInfo with only url set is enough for a tile click, which goes straight to
        // main.appClickListener.
        AppInfo app = new AppInfo();
        app.url = tile;

        for (Intent intent : new Intent[]{click(ViewIds.rateitBtn), click(ViewIds.moreappsBtn), tileClick(app)}) {
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(null, intent.getPackage());
        }
    }

    /**
     * Calls appClickListener with no grid involved, then checks that the started intent's data is
     * the tile's URL.
     */
    private Intent tileClick(AppInfo app) {
        main.appClickListener.onAppClick(app);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse(app.url), intent.getData());
        return intent;
    }

    @Test
    public void backSwitchesToExitPanelNoReturnsYesFinishes() {
        View mainPanel = main.findCachedView(ViewIds.mainlayout);
        View exitPanel = main.findCachedView(ViewIds.exitlayout);

        // The sequence runs: back shows the exit panel, and no brings the main panel back. Back
        // twice opens the exit panel and closes it again, so the activity is still not finishing.
        // Back and then yes finishes it.
        main.onBackPressed();
        assertEquals(View.GONE, mainPanel.getVisibility());
        assertEquals(View.VISIBLE, exitPanel.getVisibility());
        main.findCachedView(ViewIds.no).performClick();
        assertEquals(View.VISIBLE, mainPanel.getVisibility());
        assertEquals(View.GONE, exitPanel.getVisibility());
        main.onBackPressed();
        main.onBackPressed();
        assertEquals(View.VISIBLE, mainPanel.getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        main.findCachedView(ViewIds.yes).performClick();
        assertTrue(main.isFinishing());
    }
}
