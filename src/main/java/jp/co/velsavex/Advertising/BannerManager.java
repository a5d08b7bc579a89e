/*
 * Places a coloured placeholder banner along the bottom of the given layout and later takes it off
 * again. The static banner field links the two: doOncreate sets it and doOnDestroy detaches and
 * clears it, both on the UI thread, so the view is only touched there whatever thread calls in.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The bottom banner. The banner network's SDK is not bundled: a placeholder banner (a solid colour
 * with text) shows in its place.
 */
public class BannerManager {

    private static final String TAG = "BannerManager";
    /**
     * Turned into pixels with the screen density, so at density 2.0 the banner is 100 px tall.
     */
    private static final int BANNER_HEIGHT_DP = 50;

    /**
     * The latest banner added; null before doOncreate and after doOnDestroy.
     */
    private static View banner = null;

    public static void doOncreate(final Activity activity, final FrameLayout mainLayout) {
    	Log.v(TAG, "doOncreate()");
    	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	banner = AdPlaceholder.createView(activity, "Banner ad", Color.rgb(0x37, 0x47, 0x4F));
            	mainLayout.addView(banner, new FrameLayout.LayoutParams(
            			FrameLayout.LayoutParams.MATCH_PARENT,
            			AdPlaceholder.dpToPx(activity, BANNER_HEIGHT_DP),
            			Gravity.BOTTOM));
            }
    	});
    }

    /**
     * A placeholder has nothing to pause.
     */
    public static void doOnPause(Activity activity) {
    	Log.v(TAG, "doOnPause()");
    }

    public static void doOnDestroy(Activity activity) {
    	Log.v(TAG, "doOnDestroy()");
    	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// The parent check covers a banner never added or already detached; removing
            	// through the parent works whatever layout holds it.
            	if (banner != null && banner.getParent() != null) {
            		((ViewGroup) banner.getParent()).removeView(banner);
            	}
            	// Cleared so a repeated doOnDestroy finds nothing to remove.
            	banner = null;
            }
    	});
    }
}
