/*
 * Launches the whole app against a CatalogServer serving two entries. It checks what the splash
 * leaves behind and what the main screen shows: the stored package details, the copied riddles
 * database, the parsed app list, a single view report, the tile grid with icons fetched from the
 * server, and the store intent of a tapped tile.
 */
package com.ixritro.podupukathalu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppInfo;
import app.catalog.AppState;
import app.catalog.ViewIds;

import catalogserver.CatalogServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private CatalogServer server;

    @Before
    public void startServer() throws Exception {
        // Each entry is a name, a store URL and an icon file name. The test expects an app's
        // iconUrl to equal server.iconUrl of that file name.
        server = new CatalogServer(Arrays.asList(
                new String[]{"Word Puzzles", "https://play.google.com/store/apps/details?id=com.example.words", "orange.png"},
                new String[]{"Number Games", "https://play.google.com/store/apps/details?id=com.example.numbers", "green.png"}));
        AppState.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launchStoresDetailsCopiesDatabaseReadsFeedAndOpensMainScreen() throws Exception {
        Activity splash = Launch.launcher().get();

        assertTrue(splash instanceof SplashActivity);
        // The details are read from the preferences file named after the package, opened with mode
        // 0, which is MODE_PRIVATE.
        SharedPreferences prefs = splash.getSharedPreferences(splash.getPackageName(), 0);
        assertEquals("com.ixritro.podupukathalu", prefs.getString("package", null));
        assertEquals("Riddles", prefs.getString("appname", null));
        assertEquals("1.0", prefs.getString("version", null));
        // Compares the bundled raw resource pk byte for byte with the file at the database path
        // pk. available() sizes the buffer, and the assert on read's count needs one read to fill
        // it.
        try (InputStream raw = splash.getResources().openRawResource(R.raw.pk)) {
            byte[] bundled = new byte[raw.available()];
            assertEquals(bundled.length, raw.read(bundled));
            assertArrayEquals(bundled, Files.readAllBytes(splash.getDatabasePath("pk").toPath()));
        }
        assertEquals(2, AppState.apps.size());
        AppInfo second = AppState.apps.get(1);
        assertEquals("Number Games", second.name);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.numbers", second.url);
        assertEquals(server.iconUrl("green.png"), second.iconUrl);
        // Exactly one view report is expected. Its appname joins name and version as "Riddles
        // (1.0)", brand and model must match Build, and no error report may arrive.
        Map<String, String> view = server.views.poll(10, TimeUnit.SECONDS);
        assertEquals("Riddles (1.0)", view.get("appname"));
        assertEquals("com.ixritro.podupukathalu", view.get("packagename"));
        assertEquals(Build.BRAND, view.get("brand"));
        assertEquals(Build.MODEL, view.get("model"));
        assertTrue(server.views.isEmpty());
        assertTrue(server.errors.isEmpty());
        // The splash interstitial's callbacks open the main screen and finish the splash.
        Launch.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void existingDatabaseIsNotCopiedOver() throws Exception {
        // A database file written before launch must survive the launch untouched, so the copy
        // must be skipped when the file already exists. mkdirs creates the databases folder first
        // so that the write can succeed.
        File database = RuntimeEnvironment.getApplication().getDatabasePath("pk");
        database.getParentFile().mkdirs();
        Files.write(database.toPath(), new byte[]{1, 2, 3});

        Launch.launcher();

        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(database.toPath()));
    }

    @Test
    public void mainScreenShowsOneTilePerEntryWithNameAndIcon() throws Exception {
        MainActivity main = Launch.next(Launch.launcher().get(), MainActivity.class).get();

        RecyclerView grid = (RecyclerView) main.findCachedView(ViewIds.appsRecyclerView);
        // Two entries must give two tiles in feed order, and the first tile's icon must have an
        // animation set.
        assertEquals(2, grid.getChildCount());
        assertEquals("Word Puzzles", ((TextView) grid.getChildAt(0).findViewById(ViewIds.appname)).getText().toString());
        assertEquals("Number Games", ((TextView) grid.getChildAt(1).findViewById(ViewIds.appname)).getText().toString());
        assertTrue(grid.getChildAt(0).findViewById(ViewIds.appicon).getAnimation() != null);
        HashSet<String> icons = new HashSet<>();
        // Two polls collect the icon names the server served. A set is compared because the two
        // fetches may finish in either order.
        icons.add(server.iconsServed.poll(10, TimeUnit.SECONDS));
        icons.add(server.iconsServed.poll(10, TimeUnit.SECONDS));
        assertEquals(new HashSet<>(Arrays.asList("orange.png", "green.png")), icons);
    }

    @Test
    public void tappingTileOpensItsUrlInTheStoreApp() throws Exception {
        MainActivity main = Launch.next(Launch.launcher().get(), MainActivity.class).get();

        ((RecyclerView) main.findCachedView(ViewIds.appsRecyclerView)).getChildAt(1).performClick();

        // Tapping the second tile must start ACTION_VIEW on its store URL, aimed at the Play Store
        // app's package com.android.vending.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.numbers"), intent.getData());
        assertEquals("com.android.vending", intent.getPackage());
    }
}
