/*
 * Static state shared across screens: the catalog list filled by AppDataLoader and shown by
 * AppsAdapter, the question list filled by AppRepository, the screen width used to size tiles, the
 * server address and the preferences. createAnimation builds the pulse used on catalog icons. It
 * is an instance method, so callers create an AppState to reach it.
 */
package app.catalog;

import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import java.util.ArrayList;
import java.util.List;

public final class AppState {
    public static final AppState INSTANCE = null;

    public static List<AppInfo> apps = new ArrayList<>();
    public static List<Question> questions = new ArrayList<>();
    /**
     * Pixel width that AppsAdapter divides to size tiles; it is 480 until assigned.
     */
    public static int screenWidth = 480;
    /**
     * Address of the catalog server that the feed, view and error URLs start with.
     */
    public static String serverUrl = "https://catalog.example";

    /**
     * Picks one of two endless pulses at random. Pivot type 1 is relative to the view itself, so
     * 0.5 places the pivot at the centre. The first squeezes width from 1 to 0.75 while height
     * grows from 0.75 to 1 over 1250 ms, then plays back; the second uses 0.8 over 1000 ms.
     */
    public Animation createAnimation() {
        Animation anim = null;

        try {
            if (kotlin.random.Random.Default.nextBoolean()) {
                float f = (float) 0.5;
                anim = new ScaleAnimation(1.0f, 0.75f, 0.75f, 1.0f, 1, f, 1, f);
                anim.setDuration(1250);
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
            } else {
                float f = (float) 0.5;
                anim = new ScaleAnimation(1.0f, 0.8f, 0.8f, 1.0f, 1, f, 1, f);
                anim.setDuration(1000);
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
            }

        } catch (Exception error) {
            ErrorReporter errorReporter = new ErrorReporter();
            errorReporter.execute("AppConstant-loadAnimation", error.getLocalizedMessage());
        }
        // Throws UninitializedPropertyAccessException rather than return null when building failed.
        if (anim == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("anim");
            throw null;
        }
        return anim;
    }

    public static SharedPreferences prefs;

    /**
     * Throws UninitializedPropertyAccessException until setPrefs has run. AppDataLoader sets it in onPreExecute.
     */
    public static SharedPreferences getPrefs() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null)
            return sharedPreferences;

        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }

    /**
     * Null is rejected before the shared field is replaced.
     */
    public static void setPrefs(SharedPreferences sharedPreferences) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sharedPreferences, "<set-?>");
        AppState.prefs = sharedPreferences;
    }
}
