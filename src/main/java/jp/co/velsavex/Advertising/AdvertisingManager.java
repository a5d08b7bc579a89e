/*
 * Relays each Android Activity lifecycle callback to the advertising components, logging the
 * callback name under one shared tag first. The host Activity is expected to call the matching
 * method from each of its own callbacks. doOnCreate must come first: it hands the main layout to
 * the banner and scene managers and sets up the provider helpers that later callbacks resume,
 * pause and destroy.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import jp.co.velsavex.Advertising.Providers.AMoAdHelper;
import jp.co.velsavex.Advertising.Providers.BeadHelper;
import jp.co.velsavex.Advertising.Providers.FelloHelper;
import jp.co.velsavex.Advertising.Providers.FlurryHelper;
import jp.co.velsavex.Advertising.Providers.HouseAdBannerHelper;
import jp.co.velsavex.Advertising.Providers.HouseAdHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.LiveAidHelper;
import jp.co.velsavex.Advertising.Providers.MillenialMediaHelper;
import jp.co.velsavex.Advertising.Providers.PopAdHelper;

public class AdvertisingManager { 
   
    //***************
    // Initializtion
    //***************
    
    private static String TAG = "VelsavexAdvertising";
	
	/**
	 * Only the banner and scene managers receive the main layout, so they can attach their own
	 * views to it; every other component gets just the Activity. Bead is set up twice, once for
	 * its optional ad and once for its exit ad.
	 */
	public static void doOnCreate(Activity activity, FrameLayout mainLayout){
    	Log.v(TAG, "doOnCreate()");
		BannerManager.doOncreate(activity, mainLayout);
		SceneManager.doOnCreate(activity, mainLayout);
		SplashAdManager.doOnCreate(activity);
		PopAdHelper.doOnCreate(activity);
		AMoAdHelper.doOnCreate(activity);
		HouseAdBannerHelper.doOnCreate(activity);
		HouseAdHelper.doOnCreate(activity);
    	FelloHelper.doOnCreate(activity);
    	IMobileHelper.doOnCreate(activity);
        BeadHelper.doOnCreateOptionalAd(activity);
        BeadHelper.doOnCreateExitAd(activity);
        MillenialMediaHelper.doOnCreate(activity);
        LiveAidHelper.doOnCreate(activity);
    	
    }
    
    /**
     * Flurry is the only component started here, paired with its stop in doOnStop.
     */
    public static void doOnStart(Activity activity) {
    	Log.v(TAG, "doOnStart()");
        FlurryHelper.doOnStart(activity);
    }
    
    public static void doOnResume(Activity activity) {
    	Log.v(TAG, "doOnResume()");
        FelloHelper.doOnResume(activity);
        IMobileHelper.doOnResume();
        LiveAidHelper.doOnResume();
    }
    
    public static void doOnPause(Activity activity) {
    	Log.v(TAG, "doOnPause()");
		BannerManager.doOnPause(activity);
		IMobileHelper.doOnPause();
		LiveAidHelper.doOnPause();
    }
    
    public static void doOnStop(Activity activity) {
    	Log.v(TAG, "doOnStop()");
        FlurryHelper.doOnStop(activity);
    }
    
    public static void doOnDestroy(Activity activity) {
    	Log.v(TAG, "doOnDestroy()");
        BannerManager.doOnDestroy(activity);
        BeadHelper.doOnDestroy();
        IMobileHelper.doOnDestroy();
    }
    
    /**
     * Only logs; no component reacts to a restart.
     */
    public static void doOnRestart(Activity activity) {
    	Log.v(TAG, "doOnRestart()");
    }
    
    public static void doOnBackPressed(Activity activity) {
    	Log.v(TAG, "doOnBackPressed()");
        SplashAdManager.doOnBackPressed(activity);
    }
}
