package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Splash ads: the networks' full-screen interstitials. The networks' SDKs are not bundled: a
 * placeholder dialog naming the network and the kind of ad shows in their place.
 */
public class SplashAdManager {

    private static final String TAG = "SplashAdManager";

    private static final String BEAD = "Bead";
    private static final String AID = "LiveAid";
    private static final String IMOBILE = "i-mobile";
    private static final String MMEDIA = "Millennial Media";

    private static final String OPTIONAL = "optional";
    private static final String EXIT = "exit";

    /**
     * Each network's helper prepares its own ads, so there is nothing to do here.
     */
    public static void doOnCreate(Activity activity) {
    	Log.v(TAG, "doOnCreate()");
    }

    public static void doOnBackPressed(Activity activity) {
    	Log.v(TAG, "doOnBackPressed()");
    	showExitAd(activity);
    }

    /**
     * The Bead exit ad, which BeadHelper prepares at start.
     */
    public static void showExitAd(Activity activity) {
    	showBeadExitAd(activity);
    }

    /**
     * rand % 4 picks Bead, LiveAid, i-mobile or Millennial Media.
     */
    public static void showOptionalAd(Activity activity, int rand) {
    	Log.v(TAG, "showOptionalAd:" + rand);
    	switch (rand % 4) {
    	case 0:
    		showBeadOptionalAd(activity);
    		break;
    	case 1:
    		showAidOptionalAd(activity);
    		break;
    	case 2:
    		showIMobileOptionalAd(activity);
    		break;
    	default:
    		showMMediaOptionalAd(activity);
    		break;
    	}
    }

    public static void showOptionalAdRank(Activity activity) {
    	showPlaceholderAd(activity, BEAD, "ranking", false);
    }

    public static void showOptionalAdWall(Activity activity) {
    	showPlaceholderAd(activity, BEAD, "wall", false);
    }

    public static void showBeadOptionalAd(Activity activity) {
    	showPlaceholderAd(activity, BEAD, OPTIONAL, false);
    }

    public static void showBeadExitAd(Activity activity) {
    	showPlaceholderAd(activity, BEAD, EXIT, true);
    }

    public static void showAidOptionalAd(Activity activity) {
    	showPlaceholderAd(activity, AID, OPTIONAL, false);
    }

    public static void showAidExitAd(Activity activity) {
    	showPlaceholderAd(activity, AID, EXIT, true);
    }

    public static void showIMobileOptionalAd(Activity activity) {
    	showPlaceholderAd(activity, IMOBILE, OPTIONAL, false);
    }

    public static void showIMobileExitAd(Activity activity) {
    	showPlaceholderAd(activity, IMOBILE, EXIT, true);
    }

    public static void showMMediaOptionalAd(Activity activity) {
    	showPlaceholderAd(activity, MMEDIA, OPTIONAL, false);
    }

    /**
     * The placeholder in place of a network's ad. An exit ad offers Quit, which finishes the
     * activity, and Cancel; any other ad has Close.
     */
    public static void showPlaceholderAd(final Activity activity, final String network, final String kind, final boolean exit) {
    	Log.v(TAG, "showPlaceholderAd:" + network + " " + kind);
    	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	AlertDialog.Builder adb = new AlertDialog.Builder(activity);
            	adb.setTitle(network);
            	adb.setMessage(network + " " + kind + " ad");
            	if (exit) {
            		adb.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
            			@Override
            			public void onClick(DialogInterface dialog, int which) {
            				activity.finish();
            			}
            		});
            		adb.setNegativeButton("Cancel", null);
            	} else {
            		adb.setPositiveButton("Close", null);
            	}
            	adb.create().show();
            }
    	});
    }
}
