package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.velsavex.Advertising.AdPlaceholder;
import jp.co.velsavex.Advertising.SceneManager;
import jp.co.velsavex.Advertising.SplashAdManager;

/**
 * AMoAd. Its SDK is not bundled and not rebuilt: placeholders show in place of its icon ads, its
 * app-promotion wall and its buttons.
 */
public class AMoAdHelper {

    private static final String TAG = "AMoAdHelper";
    private static final String NETWORK = "AMoAd";

    /** The layout of the button shown for each type. */
    private static final SparseArray<View> buttons = new SparseArray<View>();

    public static void doOnCreate(Activity activity) {
    	Log.v(TAG, "doOnCreate()");
    }

    /**
     * titleColor is "#RRGGBB". AMoAd's icons are always in a horizontal row.
     */
    public static View getIconView(Activity activity, int icons, int iconSize, boolean titleVisible, String titleColor) {
    	Log.v(TAG, "getIconView:" + icons);
    	return AdPlaceholder.createIconRow(activity, NETWORK, Color.rgb(0x6A, 0x1B, 0x9A), icons, iconSize, titleVisible, Color.parseColor(titleColor), LinearLayout.HORIZONTAL);
    }

    public static void showAppliPromotion(Activity activity) {
    	SplashAdManager.showPlaceholderAd(activity, NETWORK, "app promotion", false);
    }

    /**
     * Removes the button of this type shown before and, when visible, places a new one at x, y,
     * width, height in the game's design units, on top of the content.
     */
    public static void setAmoadButton(final Activity activity, final int type, final boolean visible, final float x, final float y, final float width, final float height) {
    	Log.v(TAG, "setAmoadButton:" + type + " " + visible);
    	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	View old = buttons.get(type);
            	if (old != null) {
            		((ViewGroup) old.getParent()).removeView(old);
            		buttons.remove(type);
            	}
            	if (visible) {
            		StateListDrawable background = new StateListDrawable();
            		background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.rgb(0x7F, 0x00, 0x00)));
            		background.addState(new int[] {}, new ColorDrawable(Color.rgb(0xC6, 0x28, 0x28)));
            		TextView button = AdPlaceholder.createView(activity, NETWORK, Color.TRANSPARENT);
            		button.setBackgroundDrawable(background);
            		button.setLayoutParams(new RelativeLayout.LayoutParams(
            				RelativeLayout.LayoutParams.MATCH_PARENT,
            				RelativeLayout.LayoutParams.MATCH_PARENT));
            		button.setOnClickListener(new View.OnClickListener() {
            			@Override
            			public void onClick(View v) {
            				showAppliPromotion(activity);
            			}
            		});
            		View layout = SceneManager.createRectLayoutBySize(activity, button, (int) x, (int) y, (int) width, (int) height);
            		activity.addContentView(layout, layout.getLayoutParams());
            		buttons.put(type, layout);
            	}
            }
    	});
    }
}
