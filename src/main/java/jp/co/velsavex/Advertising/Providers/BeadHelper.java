package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

/**
 * Bead. Its SDK is not bundled and not rebuilt: SplashAdManager shows a placeholder in place of
 * its optional and exit ads, so these only trace.
 */
public class BeadHelper {

    private static final String TAG = "BeadHelper";

    public static void doOnCreateOptionalAd(Activity activity) {
    	Log.v(TAG, "doOnCreateOptionalAd()");
    }

    public static void doOnCreateExitAd(Activity activity) {
    	Log.v(TAG, "doOnCreateExitAd()");
    }

    public static void doOnDestroy() {
    	Log.v(TAG, "doOnDestroy()");
    }
}
