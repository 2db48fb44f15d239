package com.quatevan.martinmazanec.myapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests need of the Android host: the device's start-up part, its clock, and what the
 * screens hand on.
 */
public final class Host {

    /**
     * Static helpers only.
     */
    private Host() {
    }

    /** The manifest's provider initialises the Facebook SDK before any screen, as on a device. */
    public static void initialiseFacebook() {
        Robolectric.setupContentProvider(FacebookInitProvider.class,
                "com.quatevan.martinmazanec.myapplication.FacebookInitProvider");
    }

    /** Also lets redraws take no time, so the timers keep time (by default each moves the clock 15 ms on). */
    public static void start() {
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        initialiseFacebook();
    }

    public static void idle(long millis) {
        // Runs everything due on the main looper within that time and moves its clock on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The events FlurryAgent logged. */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            // Only the message, without tag or level.
            events.add(item.msg);
        }
        return events;
    }

    public static String nextStarted(Activity activity) {
        // Consumes the next started intent, so a second call reads a later start; it throws when
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The screen that back opened, checking that it closes the screens above it, so its own back leaves the app. */
    public static String backTo(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only the CLEAR_TOP bit is compared; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent.getComponent().getClassName();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
