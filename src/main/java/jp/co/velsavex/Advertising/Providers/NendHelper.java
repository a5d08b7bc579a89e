package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import jp.co.velsavex.Advertising.AdPlaceholder;

/**
 * nend. Its SDK is not bundled and not rebuilt: placeholder icons show in place of its icon ads.
 */
public class NendHelper {

    private static final String TAG = "NendHelper";
    private static final String NETWORK = "nend";
    /** nend is given no size: this is SceneManager's default. */
    private static final int ICON_SIZE = 50;

    public static View getNendIconLayout(Activity activity, int icons, boolean titleVisible, int titleColor, int orientation) {
    	Log.v(TAG, "getNendIconLayout:" + icons);
    	return AdPlaceholder.createIconRow(activity, NETWORK, Color.rgb(0xBF, 0x36, 0x0C), icons, ICON_SIZE, titleVisible, titleColor, orientation);
    }
}
