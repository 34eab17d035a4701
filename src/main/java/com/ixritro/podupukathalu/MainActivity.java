/*
 * Runs the main screen. On create it loads the layout and a banner ad, puts preferences and screen
 * width into AppState, wires six buttons to ButtonClickListener codes 0 to 5, and fills a
 * three-column grid through AppsAdapter. Two RelativeLayouts, main and exit, share the screen with
 * one visible at a time; back toggles them, and the exit layout's buttons either finish or return.
 * Every view lookup goes through findCachedView. Grid taps reach appClickListener, which opens the
 * item's URL in the store app or, failing that, in any viewer.
 */
package com.ixritro.podupukathalu;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.AppInfo;
import app.catalog.AppState;
import app.catalog.AppsAdapter;
import app.catalog.ErrorReporter;
import app.catalog.ViewIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate; onBackPressed calls notifyDataSetChanged on it when showing the exit
     * prompt.
     */
    public AppsAdapter appsAdapter;

    /**
     * Raw map from Integer view id to View, created lazily by findCachedView.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Must come before any findCachedView call, since lookups before the content is set
            // return null.
            setContentView(R.layout.activity_main);
            ((AdView) findCachedView(ViewIds.adView)).loadAd(new AdRequest.Builder().build());

            SharedPreferences sharedPref = getSharedPreferences(
                    getPackageName(), Context.MODE_PRIVATE);
            // Shares the private preferences file named after the package through AppState's
            // static state.
            AppState.setPrefs(sharedPref);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Width in pixels of the default display, kept statically in AppState.
            AppState.screenWidth = displayMetrics.widthPixels;

            ((Button) findCachedView(ViewIds.yes)).setOnClickListener(
                    new ButtonClickListener(0, this));
            ((Button) findCachedView(ViewIds.no)).setOnClickListener(
                    new ButtonClickListener(1, this));
            ((Button) findCachedView(ViewIds.podupukathaluBtn)).setOnClickListener(
                    new ButtonClickListener(2, this));
            ((Button) findCachedView(ViewIds.shareitBtn)).setOnClickListener(
                    new ButtonClickListener(3, this));
            ((Button) findCachedView(ViewIds.rateitBtn)).setOnClickListener(
                    new ButtonClickListener(4, this));
            ((Button) findCachedView(ViewIds.moreappsBtn)).setOnClickListener(
                    new ButtonClickListener(5, this));

            ((RecyclerView) findCachedView(ViewIds.appsRecyclerView))
                    .setLayoutManager(new GridLayoutManager(this, 3));
            // appClickListener is a field initialiser, so it is already set when passed here.
            appsAdapter = new AppsAdapter(this, appClickListener);
            ((RecyclerView) findCachedView(ViewIds.appsRecyclerView))
                    .setAdapter(appsAdapter);
            return;
        } catch (Exception ex) {
            // Any exception during setup is reported and swallowed, leaving only the parts wired
            // before the failure.
            new ErrorReporter().execute("MainActivity-onCreate",
                    ex.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static flag on MyApplication marking the app as in the foreground.
        MyApplication.foreground = Boolean.TRUE;
    }

    @Override
    public void onBackPressed() {
        try {
            RelativeLayout mainLayoutr =
                    (RelativeLayout) findCachedView(ViewIds.mainlayout);
            // 0 is View.VISIBLE. When main is hidden, the exit prompt is showing and back restores
            // main. When main is visible, back shows the exit prompt instead of closing the
            // activity.
            if (mainLayoutr.getVisibility() != 0) {
                RelativeLayout mainLayout =
                        (RelativeLayout) findCachedView(ViewIds.mainlayout);
                mainLayout.setVisibility(View.VISIBLE);
                RelativeLayout exitLayout =
                        (RelativeLayout) findCachedView(ViewIds.exitlayout);
                exitLayout.setVisibility(View.GONE);
            } else {
                RelativeLayout mainLayout =
                        (RelativeLayout) findCachedView(ViewIds.mainlayout);
                mainLayout.setVisibility(View.GONE);
                // notify the adapter's observers that the data set changed
                appsAdapter.notifyDataSetChanged();
                RelativeLayout exitLayout =
                        (RelativeLayout) findCachedView(ViewIds.exitlayout);
                exitLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            new ErrorReporter().execute("MainActivity-onBackPressed",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Initialised at construction, before onCreate, so the adapter never receives a null listener.
     */
    public final AppClickListener appClickListener =
            new AppClickListener() {
                @Override
                public void onAppClick(AppInfo app) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(app.url));
                        // Restricts the view to the store app; if none exists, the catch below
                        // retries with any app that handles the URL.
                        intent.setPackage("com.android.vending");
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.url)));
                    } catch (Exception ex) {
                        new ErrorReporter().execute("MainActivity - appClick", ex.getLocalizedMessage());
                    }
                }
            };

    public interface AppClickListener {
        void onAppClick(AppInfo app);
    }

    /**
     * Returns the view for an id, searching once with findViewById and reusing the stored instance
     * afterwards. A null result is stored too, but a null entry reads as a miss, so it is searched
     * again on the next call. Example: the first findCachedView(mainlayout) searches the
     * hierarchy, and the second returns the map entry.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
