package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

/**
 * Millennial Media. Its SDK is not bundled and not rebuilt: SplashAdManager shows a placeholder
 * in place of its ads, so this only traces.
 */
public class MillenialMediaHelper {

    private static final String TAG = "MillenialMediaHelper";

    public static void doOnCreate(Activity activity) {
    	Log.v(TAG, "doOnCreate()");
    }
}
