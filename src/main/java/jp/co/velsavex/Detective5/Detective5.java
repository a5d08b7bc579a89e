/*
 * Hosts the Cocos2d-x game as the main activity and links it to ad, analytics, sharing, ranking
 * and notification helpers. Each lifecycle callback is forwarded to AdvertisingManager. The static
 * bridge methods pass the activity stored by onCreate to the helper they wrap, so they rely on
 * onCreate having run first. On creation, if a mobile or Wi-Fi connection is active, a
 * recommendation dialog appears when CheckRecomJson's flag is set and no installed package matches
 * its scheme. getIsSpace checks free storage in whole megabytes and shows a warning on the UI
 * thread when space is short.
 */
package jp.co.velsavex.Detective5;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StatFs;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Locale;

import jp.co.velsavex.Advertising.AdvertisingManager;
import jp.co.velsavex.Advertising.CheckRecomJson;
import jp.co.velsavex.Advertising.Providers.AMoAdHelper;
import jp.co.velsavex.Advertising.Providers.FelloHelper;
import jp.co.velsavex.Advertising.Providers.FlurryHelper;
import jp.co.velsavex.Advertising.Providers.HouseAdBannerHelper;
import jp.co.velsavex.Advertising.Providers.HouseAdHelper;
import jp.co.velsavex.Advertising.SceneManager;
import jp.co.velsavex.Advertising.SplashAdManager;
import jp.co.velsavex.Social.GooglePlayServices.GooglePlayServicesManager;
import jp.co.velsavex.Social.RankPlatHelper;
import jp.co.velsavex.Social.ShareUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Detective5 extends Cocos2dxActivity{
	private static final String TAG = "Detective5";
	/**
	 * Set in onCreate and passed by the static bridge methods to their helpers; it stays null
	 * until onCreate runs.
	 */
	private static FragmentActivity activity = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stored in a static field so the static methods, which have no instance, can reach the
		// activity.
		activity = me;
		
		// 広告関連
		AdvertisingManager.doOnCreate(activity, mFramelayout);
		
		// 音量コントロールをセット
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 通信状態のチェック
	    if(isOnline()){
	        Log.d("myTag", "online");
	        CheckRecomJson cr = new CheckRecomJson(me);
	        Log.d("myTag", "flg:" + cr.checkFlg());
	        Log.d("myTag", "installed:" + checkInstalled(cr.getScheme()));
	        // The dialog appears only when the flag is set and no installed package name equals
	        // the scheme. Both checks run again here after the log lines, so the installed-package
	        // scan happens twice.
	        if((cr.checkFlg()) && (!checkInstalled(cr.getScheme()))) {
	        	createRecomDialog(cr.getTitle(),cr.getUrl());
	        	// The event name carries the app name cut from the bracketed part of the title,
	        	// for example POPUP_SHOW:Name.
	        	FlurryAgent.logEvent("POPUP_SHOW:" + getAppName(cr.getTitle()));
	        }
	    }
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// 広告関連
		AdvertisingManager.doOnStart(activity);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// 広告関連
		AdvertisingManager.doOnResume(activity);	
	}
	
	@Override
	protected void onPause() {
		// 広告関連
		AdvertisingManager.doOnPause(activity);
		// Ad work is stopped before the superclass call, the reverse of onStart and onResume,
		// which call super first.
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		// 広告関連
		AdvertisingManager.doOnStop(activity);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// 広告関連
		AdvertisingManager.doOnDestroy(activity);
		super.onDestroy();
	}
	
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the newest one instead of the
		// launch intent.
		setIntent(intent);
	}
	
	/**
	 * super is not called, so pressing back does not finish the activity by itself; back handling
	 * is left entirely to AdvertisingManager.
	 */
	@Override
	public void onBackPressed()
	{
		// 広告関連
		AdvertisingManager.doOnBackPressed(activity);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed unchanged to GooglePlayServicesManager after the superclass has
		// handled it.
		GooglePlayServicesManager.doOnActivityResult(requestCode, resultCode, data);
	}		
	/**
	 * 現在のシーンを広告管理に設定する
	 * @param scene
	 */
	public static void showIconAd(int scene){
		SceneManager.setScene(activity, scene);
	}

	/**
	 * 受取ったストリングからアプリのタイトルを取り出す処理
	 * @param title
	 * @return AppName
	 */
	private String getAppName(final String title){
		String[] appTitle;
		// Locale.JAPAN is ja_JP, so only that exact locale takes the 「」 branch; every other
		// locale, including ja with no country, expects square brackets.
		if(Locale.getDefault().equals(Locale.JAPAN)){
			appTitle = title.split("「");
			// For X「Name」Y, splitting on 「 gives X and Name」Y, then splitting element 1 on 」 gives
			// Name; a title without the opening bracket throws ArrayIndexOutOfBoundsException.
			appTitle = appTitle[1].split("」");
		}else{
			// The brackets are escaped because split takes a regex, where an unescaped [ would
			// open a character class.
			appTitle = title.split("\\[");
			appTitle = appTitle[1].split("\\]");
		}
				
		return appTitle[0];
	}
	
	public static void vibrate() {
	}

	public static void setWindowSize(final float x, final float y){
		SceneManager.setWindowSize(activity, x, y);
	}
	@Deprecated
	public static void showAd() {
		
	}
	
	public static native int continueToGame(boolean isContinue);
	public static native float windowSizeX();
	public static native float windowSizeY();
	public static void showAppliPromotion(){
		AMoAdHelper.showAppliPromotion(activity);
	}
	
	public static void setAmoadButton(final int type,final boolean visible,final float x,final float y,final float width,final float height){
		AMoAdHelper.setAmoadButton(activity, type, visible, x, y, width, height);
	}
	
	public static void launchUrl(final String urlPath){
		ShareUtils.launchUrl(activity, urlPath);
	}
	
	public static void launchTwitter(final int image_name_num,final int rank,final String text){
		ShareUtils.launchTwitter(activity, image_name_num, rank, text);
	}
	
	public static void shareToSNS(final int score,final String insertText){
		ShareUtils.shareToSNS(activity, score, insertText);
	}
	
	/**
	 * 自社広告のframeworkを使用するために必要な処理
	 */
	public static void genuineAdPreparation(){
		HouseAdHelper.genuineAdPreparation(activity);
	}
	
	public static void showGenuineAd(final int adType){
		HouseAdHelper.showGenuineAd(activity, adType);
	}

	/**
	 * 自社バナー広告を表示する処理
	 * @param adType
	 */
	public static void showHouseAd(final int adType){
		HouseAdBannerHelper.showHouseAdBanner(activity,adType);
	}
	
	public static void showFelloLocalNotification(final String title,final int todayFlg,final String userInfo){
		FelloHelper.showFelloLocalNotification(title, todayFlg, userInfo);
	}
	
	public static void cancelFelloLocalNotification(final String userInfo){
		FelloHelper.cancelFelloLocalNotification(userInfo);
	}
	
	public static void reportGameCountToFlurry(final int count) {
		FlurryHelper.reportGameCountToFlurry(count);
	}

	public static void reportGameCountToFlurry(final int count,final int key) {
		// Builds the event name from both values, for example key 3 and count 12 give
		// STAGE3_PLAY_COUNT:12. It calls FlurryAgent directly instead of going through
		// FlurryHelper.
		FlurryAgent.logEvent("STAGE"+key+"_PLAY_COUNT:" + count);
	}
	
	public static void reportFlurryWithEvent(final String evt_name) {
		FlurryHelper.reportFlurryWithEvent(evt_name);
	}
	
	//--------------------------------------------ここからランキング----------------------------------------------------
	public static void rankingLeaderBoard(final int which)
	{		
		RankPlatHelper.rankingLeaderBoard(activity, which);
	}
	
	public static void rankingReportScore(final int score,final int game_code)
	{
		// スコアを送る
		RankPlatHelper.rankingReportScore(activity, score, game_code);
	}
	//--------------------------------------------ここまでランキング----------------------------------------------------
	
	//--------------------------------------------ここから広告------------------------------
	public static void showExitAd() {
		SplashAdManager.showExitAd(activity);
	}
	
	public static void showOptionalAdRank() {
		SplashAdManager.showOptionalAdRank(activity);
	}
	
	public static void showOptionalAdWall() {
		SplashAdManager.showOptionalAdWall(activity);
	}	
	public static void showOptionalAd(final int rand) {
		SplashAdManager.showOptionalAd(activity,rand);
	}	
	public static void showBeadOptionalAd() {
		SplashAdManager.showBeadOptionalAd(activity);
	}	
	public static void showBeadExitAd() {
		SplashAdManager.showBeadExitAd(activity);
	}
	public static void showAidOptionalAd() {
		SplashAdManager.showAidOptionalAd(activity);
	}
	
	public static void showAidExitAd() {
		SplashAdManager.showAidExitAd(activity);
	}
	
	public static void showIMobileOptionalAd() {
		SplashAdManager.showIMobileOptionalAd(activity);
	}
	
	public static void showIMobileExitAd() {
		SplashAdManager.showIMobileExitAd(activity);
	}
	
	public static void showMMediaOptionalAd() {
		SplashAdManager.showMMediaOptionalAd(activity);
	}
	
	//--------------------------------------------ここまで広告--------------------------------------------
	
	/**
	 * 容量制限チェック true : 正常 false : 異常
	 * 
	 * @param needNum
	 *            容量の制限
	 * @param dirPath
	 *            指定フォルダ
	 * @return
	 */
	public static boolean getIsSpace(float needNum, String dirPath) {
		Log.d(TAG, "必要容量(MB):" + needNum);
		Log.d(TAG, "指定パス(Path):" + dirPath);
		boolean isspace = false;
		// The size helpers return bytes, and the two long divisions cut the result to whole MB
		// before it becomes a float, so 7,864,320 bytes (7.5 MB) becomes 7. A null path gives -1,
		// which the divisions turn into 0.
		float totalSize = getTotalSize(dirPath) / 1024L / 1024L;
		float availableSize = getAvailableSize(dirPath) / 1024L / 1024L;
		Log.d(TAG, "totalSize:" + totalSize);
		Log.d(TAG, "availableSize:" + availableSize);
		// Equal counts as enough, so needing 7 MB with 7 MB free returns true.
		if (availableSize >= needNum) {
			isspace = true;
		} else {
			isspace = false;
			
			// The shortfall in MB; needing 10 with 7 free gives 3.
			final float num = needNum-availableSize;
			
			// The dialog is posted to the UI thread so it can be built no matter which thread
			// calls this. The method returns false without waiting for the dialog.
			me.runOnUiThread(new Runnable() {
				public void run() {
					createWarningDialog(num);
				}
			});

			
		}
		return isspace;

	}

	private static void createWarningDialog(float num) {
		// Floors the shortfall for display; a fractional need such as 10.5 with 7 MB free shows 3.
		int need = (int) Math.floor(num);
		AlertDialog.Builder adb = new AlertDialog.Builder(me);
		adb.setTitle("警告");
		adb.setMessage("空き容量が" + need + "MB不足しています。。ゲームを開始出来ません。");
		// The OK listener does nothing, so the button only closes the dialog.
		adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog ad = adb.create();
		ad.show(); // AlertDialog の表示
	}

	/**
	 * ストレージの容量を取得する
	 * 
	 * @param path
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static long getTotalSize(String path) {
		// -1 marks a null path, and StatFs is not consulted in that case.
		long size = -1;
		if (path != null) {
			StatFs statFs = new StatFs(path);
			// Casting the block count makes the multiplication use long, so 4096-byte blocks times
			// 2,000,000 blocks (8,192,000,000) does not wrap as an int product would.
			size = statFs.getBlockSize() * (long) statFs.getBlockCount();
		}
		return size;
	}

	/**
	 * ストレージの空き容量を取得する
	 * 
	 * @param path
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static long getAvailableSize(String path) {
		long size = -1;
		if (path != null) {
			StatFs statFs = new StatFs(path);
			// Counts only the blocks available to applications, using the same long multiplication
			// as getTotalSize.
			size = statFs.getBlockSize()
					* (long) statFs.getAvailableBlocks();
		}
		return size;
	}
	
	/**
	 * インストールされているかどうかの判断
	 * @param url
	 * @return
	 */
	private boolean checkInstalled(String url){
		
		boolean isInstalled = false;
	    PackageManager pm = this.getPackageManager();
	    // インストールされているパッケージのリスト取得
	    List<ApplicationInfo> infos = pm.getInstalledApplications (0);
	    for (ApplicationInfo ai : infos) {
	    	// A null url never matches, so checkInstalled(null) returns false.
	    	if(url!=null&&url.equals(ai.packageName)){
	    		 isInstalled = true;
	    		 break;
	    	  }
	    }
		return isInstalled;
	}
	
	/**
	 * モバイル回線またはWi-Fiに接続しているか判断 * @return　真偽値
	 */
	public boolean isOnline(){
	    boolean result = false;
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo info = cm.getActiveNetworkInfo();
	    if(info!=null){
	        int type = info.getType();
	        // Only mobile and Wi-Fi count as online; any other active network type, or no active
	        // network, returns false.
	        if ((type==ConnectivityManager.TYPE_MOBILE)
	            ||(type==ConnectivityManager.TYPE_WIFI)){
	            result = true;
	            Log.d("myTag", "NetworkInfo:" + info.getTypeName());
	        }
	    }
	    return result;
	}
	/**
	 * レコメンド用ダイアログ
	 * @param title
	 * @param url
	 */
	private void createRecomDialog(final String title, final String url){
		
		AlertDialog.Builder adb =
		new AlertDialog.Builder(this);
		// Both branches build the same dialog and differ only in text; the title string is shown
		// as the message.
		if(Locale.getDefault().equals(Locale.JAPAN)){
			adb.setTitle("お知らせ");
			adb.setMessage(title);
			adb.setPositiveButton("はい", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Logs the tap, then opens the URL with ACTION_VIEW so the system chooses
					// which app handles it.
					FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
					Uri uri = Uri.parse(url);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
		            startActivity(i);
				}
			});
			
			// The negative button only closes the dialog.
			adb.setNegativeButton("いいえ", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		}else{
			adb.setTitle("Hot News!");
			adb.setMessage(title);
			adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
					Uri uri = Uri.parse(url);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
		            startActivity(i);
				}
			});
			
			adb.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		}

		
		AlertDialog ad = adb.create();
			ad.show(); // AlertDialog の表示
	}
	static {
		// Runs once when the class initialises, before any native method declared here can be
		// called.
		System.loadLibrary("game"); //component of .so file
	}
}
