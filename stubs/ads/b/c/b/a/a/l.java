package b.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's interstitial ad, no network: a load reports loaded on the main
 * thread, and a show reports the ad closed at once, as there is nothing to show.
 */
public class l {
    public final Context context;
    public String adUnitId;
    public c_2 listener;
    public boolean loading;
    public boolean loaded;

    public l(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener that hears of loads and closes. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener's f() hears of it on the main thread. */
    public void b(e request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.f();
                }
            }
        });
    }

    /** Whether a load is under way. */
    public boolean a() {
        return loading;
    }

    /** Shows a loaded ad: the listener's a() hears that it closed. */
    public void f() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
