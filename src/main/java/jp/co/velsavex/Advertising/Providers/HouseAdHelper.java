package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

import jp.co.velsavex.Advertising.SplashAdManager;

/**
 * House interstitials, from the maker's own ad framework, which is not bundled: a placeholder
 * naming the ad type shows in their place, and the preparing calls only trace.
 */
public class HouseAdHelper {

    private static final String TAG = "HouseAdHelper";

    public static void doOnCreate(Activity activity) {
    	Log.v(TAG, "doOnCreate()");
    }

    public static void genuineAdPreparation(Activity activity) {
    	Log.v(TAG, "genuineAdPreparation()");
    }

    public static void showGenuineAd(Activity activity, int adType) {
    	SplashAdManager.showPlaceholderAd(activity, "House ad", "interstitial " + adType, false);
    }
}
