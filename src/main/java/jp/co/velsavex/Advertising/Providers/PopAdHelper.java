package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

/**
 * PopAd. Its SDK is not bundled and not rebuilt: there is nothing to prepare, so this only traces.
 */
public class PopAdHelper {

    private static final String TAG = "PopAdHelper";

    public static void doOnCreate(Activity activity) {
    	Log.v(TAG, "doOnCreate()");
    }
}
