/*
 * Runs AppDataLoader.parseAppsXml on feeds that are cut short, unreachable, or have content after
 * the apps element. Each test points AppState at a fresh CatalogServer with no entries, so any
 * error report the loader posts lands in server.errors. The loader is built on a SplashActivity
 * that is constructed but never created.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ixritro.podupukathalu.SplashActivity;

import catalogserver.CatalogServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogFeedTest {
    private CatalogServer server;
    private AppDataLoader loader;

    @Before
    public void setUp() throws Exception {
        server = new CatalogServer(Collections.<String[]>emptyList());
        AppState.serverUrl = server.url();
        AppState.setPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("test", 0));
        loader = new AppDataLoader(Robolectric.buildActivity(SplashActivity.class).get());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Writes the XML to a temporary file that is deleted when the JVM exits and returns its file:
     * URI. parseAppsXml is then given that URI where it would otherwise get a server URL.
     */
    private String feedFile(String xml) throws Exception {
        File file = File.createTempFile("feed", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return file.toURI().toString();
    }

    @Test
    public void brokenFeedKeepsParsedEntriesAndReportsTheError() throws Exception {
        // The feed breaks inside the second appname. The test expects the first app to be kept
        // with the name First, and exactly one error report labelled as from AppsXmlDataParser.
        loader.parseAppsXml(feedFile("<apps><app><appname>First</appname></app><app><appname>Sec"));

        assertEquals(1, AppState.apps.size());
        assertEquals("First", AppState.apps.get(0).name);
        Map<String, String> error = server.errors.poll(10, TimeUnit.SECONDS);
        assertEquals("AppsXmlDataParser - parseXmlDataApps", error.get("classname"));
        assertFalse(error.get("error").isEmpty());
        // The one-second empty poll shows that no second report follows the first.
        assertNull(server.errors.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void feedThatFailsBeforeAppsKeepsThePreviousList() throws Exception {
        List<AppInfo> previous = new ArrayList<>();
        AppState.apps = previous;

        // This path does not exist on the server. assertSame needs the very same list object, not
        // an equal one, so the loader must leave AppState.apps unreplaced.
        loader.parseAppsXml(server.url() + "/api/missing.php");

        assertSame(previous, AppState.apps);
        assertEquals("AppsXmlDataParser - parseXmlDataApps", server.errors.poll(10, TimeUnit.SECONDS).get("classname"));
    }

    @Test
    public void missingTagsStayBlankAndNothingAfterAppsIsRead() throws Exception {
        // The second app sits after the closing apps tag and must be ignored. url and iconUrl,
        // which the first app lacks, are expected to be empty strings, not null.
        loader.parseAppsXml(feedFile("<feed><apps><app><appname>Only name</appname></app></apps>"
                + "<app><appname>Late</appname></app></feed>"));

        assertEquals(1, AppState.apps.size());
        AppInfo app = AppState.apps.get(0);
        assertEquals("Only name", app.name);
        assertEquals("", app.url);
        assertEquals("", app.iconUrl);
    }
}
