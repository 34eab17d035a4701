/*
 * Serves as the launch screen. It saves the package name, app name and version name to the shared
 * preferences kept in AppState, loads an interstitial ad and starts AppDataLoader. The ad listener
 * decides when to move on: it opens MainActivity and finishes the splash once the ad closes or
 * fails to load. Any exception during setup is sent to ErrorReporter.
 */
package com.ixritro.podupukathalu;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.catalog.AppDataLoader;
import app.catalog.AppState;
import app.catalog.ErrorReporter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public final class SplashActivity extends AppCompatActivity {

    /**
     * Kept as a field so the listener can show the ad once it has loaded.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_splash);

        try {
            setContentView(R.layout.activity_splash);

            // The preferences file is named after the package and is private to the app, and
            // AppState holds it for other code.
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            AppState.setPrefs(sharedPreferences);

            AppState.getPrefs().edit().putString("package", getPackageName()).apply();

            AppState.getPrefs().edit().putString("appname", getResources().getString(R.string.app_name)).apply();

            // versionName comes from this app's own PackageInfo; the call sits inside the try
            // because getPackageInfo declares NameNotFoundException.
            AppState.getPrefs().edit().putString("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName).apply();

            this.interstitialAd = new InterstitialAd(getApplicationContext());

            interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitialid));


            interstitialAd.loadAd(new AdRequest.Builder().build());


            // Both a closed ad and a failed load open MainActivity and finish the splash. A loaded ad
            // is shown at once.
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }

                @Override
                public void onAdLoaded() {


                    interstitialAd.show();

                }
            });

            // Started after the ad has been requested and its listener attached.
            new AppDataLoader(this).execute(new String[]{""});


        } catch (Exception ex) {
            new ErrorReporter().execute(new String[]{"SplashActivity-onCreate", ex.getLocalizedMessage()});
        }
    }
}
