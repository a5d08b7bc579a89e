/*
 * Stand-in for the Flurry analytics SDK, which is not served: each call is written to the log
 * under the tag "FlurryAgent" instead of being sent.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context) {
		Log.i(TAG, "onStartSession:" + context.getPackageName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession:" + context.getPackageName());
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "logEvent:" + eventId);
	}
}
