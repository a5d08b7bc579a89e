package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

/**
 * LiveAid. Its SDK is not bundled and not rebuilt: SplashAdManager shows a placeholder in place
 * of its ads, so these only trace.
 */
public class LiveAidHelper {

    private static final String TAG = "LiveAidHelper";

    public static void doOnCreate(Activity activity) {
    	Log.v(TAG, "doOnCreate()");
    }

    public static void doOnResume() {
    	Log.v(TAG, "doOnResume()");
    }

    public static void doOnPause() {
    	Log.v(TAG, "doOnPause()");
    }
}
