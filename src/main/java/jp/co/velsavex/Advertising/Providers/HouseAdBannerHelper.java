package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jp.co.velsavex.Advertising.AdPlaceholder;

/**
 * House banners, from the maker's own ad framework, which is not bundled: a placeholder banner
 * naming the ad type shows at the top of the screen in their place.
 */
public class HouseAdBannerHelper {

    private static final String TAG = "HouseAdBannerHelper";
    private static final int BANNER_HEIGHT_DP = 50;

    private static View banner = null;

    public static void doOnCreate(Activity activity) {
    	Log.v(TAG, "doOnCreate()");
    }

    /**
     * Replaces the house banner shown before.
     */
    public static void showHouseAdBanner(final Activity activity, final int adType) {
    	Log.v(TAG, "showHouseAdBanner:" + adType);
    	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	if (banner != null) {
            		((ViewGroup) banner.getParent()).removeView(banner);
            	}
            	banner = AdPlaceholder.createView(activity, "House ad banner " + adType, Color.rgb(0x2E, 0x7D, 0x32));
            	activity.addContentView(banner, new FrameLayout.LayoutParams(
            			FrameLayout.LayoutParams.MATCH_PARENT,
            			AdPlaceholder.dpToPx(activity, BANNER_HEIGHT_DP),
            			Gravity.TOP));
            }
    	});
    }
}
