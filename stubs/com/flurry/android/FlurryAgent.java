package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK, which is not served with init(Context, String). It sends
 * nothing anywhere: each event name is written to the Android log under the tag FlurryAgent.
 */
public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean logEnabled = true;

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Ignores apiKey; unlike Flurry, starts no session.
     */
    public static void init(Context context, String apiKey) {
        if (logEnabled) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    public static void logEvent(String eventName) {
        Log.i(TAG, eventName);
    }
}
