package b.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.c.b.a.a.a0.b_2;
import b.c.b.a.a.a0.c_2;

/**
 * Stand-in for the ads SDK's entry point: initialising reports complete on the main thread.
 */
public class o {
    public static void l(Context context, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new b_2());
            }
        });
    }
}
