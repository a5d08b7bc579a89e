package jp.co.velsavex.Social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stand-in for the ranking server, which is not rebuilt: the best score of each game code is kept
 * on the device, and a board is a dialog showing it.
 */
public class RankPlatHelper {

    private static final String TAG = "RankPlatHelper";
    private static final String PREFERENCES = "RankPlat";
    private static final String BEST_SCORE = "bestScore";

    /**
     * Keeps score when it is higher than the best one kept for game_code.
     */
    public static void rankingReportScore(Activity activity, int score, int game_code) {
    	Log.v(TAG, "rankingReportScore:" + score + " code:" + game_code);
    	SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    	String key = BEST_SCORE + game_code;
    	if (score > preferences.getInt(key, Integer.MIN_VALUE)) {
    		preferences.edit().putInt(key, score).commit();
    	}
    }

    public static void rankingLeaderBoard(final Activity activity, final int which) {
    	Log.v(TAG, "rankingLeaderBoard:" + which);
    	final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	String key = BEST_SCORE + which;
            	AlertDialog.Builder adb = new AlertDialog.Builder(activity);
            	adb.setTitle("Ranking " + which);
            	adb.setMessage(preferences.contains(key) ? "Best score: " + preferences.getInt(key, 0) : "No score yet");
            	adb.setPositiveButton("OK", null);
            	adb.create().show();
            }
    	});
    }
}
