package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import jp.co.velsavex.Advertising.AdPlaceholder;

/**
 * i-mobile. Its SDK is not bundled and not rebuilt: placeholder icons show in place of its icon
 * ads, and the lifecycle calls, which would only prepare, resume, pause and release the SDK, trace.
 */
public class IMobileHelper {

    private static final String TAG = "IMobileHelper";
    private static final String NETWORK = "i-mobile";

    public static void doOnCreate(Activity activity) {
    	Log.v(TAG, "doOnCreate()");
    }

    public static void doOnResume() {
    	Log.v(TAG, "doOnResume()");
    }

    public static void doOnPause() {
    	Log.v(TAG, "doOnPause()");
    }

    public static void doOnDestroy() {
    	Log.v(TAG, "doOnDestroy()");
    }

    /**
     * titleColor is "#RRGGBB".
     */
    public static View getAdIconView(Activity activity, int icons, int iconSize, boolean titleVisible, String titleColor, int orientation) {
    	Log.v(TAG, "getAdIconView:" + icons);
    	return AdPlaceholder.createIconRow(activity, NETWORK, Color.rgb(0x15, 0x65, 0xC0), icons, iconSize, titleVisible, Color.parseColor(titleColor), orientation);
    }
}
