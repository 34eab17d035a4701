package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener. The stand-in reports loads and closes, never the
 * other events.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
