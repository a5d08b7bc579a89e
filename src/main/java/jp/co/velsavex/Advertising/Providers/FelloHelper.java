package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Fello's local notifications. Its push SDK is not bundled: the notifications are posted with
 * Android's own NotificationManager, and doOnResume only traces.
 */
public class FelloHelper {

    private static final String TAG = "FelloHelper";
    private static final int NOTIFICATION_ID = 0;

    /** Kept for the notification calls, which are given no activity. */
    private static Activity activity = null;

    public static void doOnCreate(Activity activity) {
    	Log.v(TAG, "doOnCreate()");
    	FelloHelper.activity = activity;
    }

    public static void doOnResume(Activity activity) {
    	Log.v(TAG, "doOnResume()");
    }

    /**
     * Posts a notification with title as its text, tagged userInfo, with todayFlg in its extras.
     */
    @SuppressWarnings("deprecation")
    public static void showFelloLocalNotification(String title, int todayFlg, String userInfo) {
    	Log.v(TAG, "showFelloLocalNotification:" + userInfo);
    	Bundle extras = new Bundle();
    	extras.putInt("todayFlg", todayFlg);
    	Notification notification = new Notification.Builder(activity)
    			.setSmallIcon(android.R.drawable.ic_dialog_info)
    			.setContentText(title)
    			.addExtras(extras)
    			.build();
    	notificationManager().notify(userInfo, NOTIFICATION_ID, notification);
    }

    public static void cancelFelloLocalNotification(String userInfo) {
    	Log.v(TAG, "cancelFelloLocalNotification:" + userInfo);
    	notificationManager().cancel(userInfo, NOTIFICATION_ID);
    }

    private static NotificationManager notificationManager() {
    	return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
