/*
 * Launches the app against a CatalogServer filled from stubs/catalog/entries.tsv and prints the
 * main screen as an indented text tree. start sets AppState.serverUrl before launching, so the app
 * reads its feed from that server, and stops the server in finally even if the launch throws.
 * Beyond Launch.next's check that the splash starts MainActivity, it asserts nothing.
 */
package com.ixritro.podupukathalu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppState;
import app.catalog.ViewIds;

import catalogserver.CatalogServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the catalog server stand-in with the entries of stubs/catalog/entries.tsv,
 * the app pointed at it and launched from its launcher activity, then what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        CatalogServer server = CatalogServer.fromFile(Paths.get("stubs/catalog/entries.tsv"));
        try {
            AppState.serverUrl = server.url();
            MainActivity main = Launch.next(Launch.launcher().get(), MainActivity.class).get();
            System.out.println("Screen: " + main.getClass().getSimpleName() + " - " + main.getTitle());
            print(main.findCachedView(ViewIds.mainlayout), "");
        } finally {
            server.stop();
        }
    }

    /**
     * Recursion stops at any view that is not VISIBLE, so a GONE or INVISIBLE panel is left out
     * together with everything under it. Each level indents two more spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            System.out.println(indent + "Grid of " + ((RecyclerView) view).getAdapter().getItemCount() + " apps:");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
