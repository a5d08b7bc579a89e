package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

/**
 * Flurry analytics. Its SDK is not bundled: the calls go to the FlurryAgent stand-in, which logs
 * them.
 */
public class FlurryHelper {

    public static void doOnStart(Activity activity) {
    	FlurryAgent.onStartSession(activity);
    }

    public static void doOnStop(Activity activity) {
    	FlurryAgent.onEndSession(activity);
    }

    public static void reportGameCountToFlurry(int count) {
    	FlurryAgent.logEvent("PLAY_COUNT:" + count);
    }

    public static void reportFlurryWithEvent(String evt_name) {
    	FlurryAgent.logEvent(evt_name);
    }
}
