package com.ixritro.podupukathalu;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.catalog.AppDataLoader;
import app.catalog.AppState;
import app.catalog.ErrorReporter;

import b.c.b.a.a.c_2;
import b.c.b.a.a.e;
import b.c.b.a.a.l;
import b.c.b.a.a.m;

/**
 * Splash that saves app details to preferences, prepares the interstitial and starts
 * AppDataLoader.
 */
public final class SplashActivity extends AppCompatActivity {

    public l interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_splash);

        try {
            setContentView(R.layout.activity_splash);

            // The preferences file is named after the package and is handed to AppState before
            // getPrefs is used.
            SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            AppState.setPrefs(sharedPreferences);

            AppState.getPrefs().edit().putString("package", getPackageName()).apply();

            AppState.getPrefs().edit().putString("appname", getResources().getString(R.string.app_name)).apply();

            // getPackageInfo can throw. The catch below then skips the ad setup and AppDataLoader.
            AppState.getPrefs().edit().putString("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName).apply();

            this.interstitialAd = new l(getApplicationContext());
            l iAd = interstitialAd;

            iAd.d(getResources().getString(R.string.admob_interstitialid));


            l iAd2 = this.interstitialAd;

            e ad = new e.a_2().a();
            iAd2.b(ad);


            l iAd3 = this.interstitialAd;
            // The callbacks a() and c(m) both open MainActivity and finish the splash. f() calls
            // f() on the same ad.
            iAd3.c(new c_2() {

                @Override
                public void a() {

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }

                @Override
                public void c(m error) {

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }

                @Override
                public void f() {


                    l iAd = interstitialAd;
                    iAd.f();

                }
            });

            // Started only after the ad callbacks are attached.
            new AppDataLoader(this).execute(new String[]{""});


        } catch (Exception ex) {
            new ErrorReporter().execute(new String[]{"SplashActivity-onCreate", ex.getLocalizedMessage()});
        }
    }
}
