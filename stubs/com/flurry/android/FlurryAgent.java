/*
 * Stand-in for the Flurry analytics SDK, which is not rebuilt here: it has only the calls the app
 * makes, logs each of them and sends nothing anywhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "session started: " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "session ended: " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.d(TAG, "event " + eventId + " " + parameters);
	}

	public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
		Log.d(TAG, (timed ? "timed event " : "event ") + eventId + " " + parameters);
	}

	public static void endTimedEvent(String eventId) {
		Log.d(TAG, "timed event ended " + eventId);
	}
}
