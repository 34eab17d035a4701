package app.catalog;

import com.ixritro.podupukathalu.AppOpenManager;

public class AppOpenCallback extends b.c.b.a.a.k {
    public final AppOpenManager owner;

    @Override
    public void b(b.c.b.a.a.a_2 error) {
    }

    /**
     * Sets the static flag that all AppOpenManager instances share. a() clears it again.
     */
    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }

    // Clears the finished ad and loads the next one
    @Override
    public void a() {
        owner.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        owner.loadAd();
    }
    public AppOpenCallback(AppOpenManager owner){
        this.owner = owner;
    }
}
