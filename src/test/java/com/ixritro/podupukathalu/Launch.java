/*
 * launcher resolves the launcher activity through the package manager and sets it up. It then
 * drains AsyncTask's serial queue and the main looper, in that order. next takes a started intent
 * from an activity, checks its target class, and sets up that activity. Calls chain, as in
 * Launch.next(Launch.launcher().get(), MainActivity.class).
 */
package com.ixritro.podupukathalu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a device does: MyApplication is already made from the manifest, then the
 * manifest's launcher activity starts, and each activity that one starts is started in turn.
 */
final class Launch {
    /** Waits until the background tasks queued so far (AsyncTask's serial queue) have run. */
    static void finishBackgroundWork() throws Exception {
        // A no-op task is queued behind everything already on the serial executor. That executor
        // runs one task at a time in order, so the marker's completion means every earlier task
        // has finished. Tasks queued after the marker are not awaited. get throws TimeoutException
        // after 30 seconds if the queue stalls.
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(30, TimeUnit.SECONDS);
    }

    /** Starts the launcher activity; its background work ends before the main thread runs. */
    static ActivityController<? extends Activity> launcher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Background work is drained first because AsyncTask posts its results to the main thread,
        // and idle() then runs them.
        finishBackgroundWork();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Starts the activity that the given one asked for last. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A missing intent, or one for another class, fails the test with the intent in the
        // message.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected a start of " + type.getName() + ", got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
