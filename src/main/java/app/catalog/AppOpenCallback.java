package app.catalog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.ixritro.podupukathalu.AppOpenManager;

public class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager owner;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    /**
     * Sets the static flag that all AppOpenManager instances share. onAdDismissedFullScreenContent
     * clears it again.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    // Clears the finished ad and loads the next one
    @Override
    public void onAdDismissedFullScreenContent() {
        owner.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        owner.loadAd();
    }
    public AppOpenCallback(AppOpenManager owner){
        this.owner = owner;
    }
}
