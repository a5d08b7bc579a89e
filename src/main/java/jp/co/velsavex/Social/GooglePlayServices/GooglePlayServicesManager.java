package jp.co.velsavex.Social.GooglePlayServices;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Google Play sign-in, which is not bundled and not rebuilt: the sign-in that would
 * take the activity result is absent, so the result is only traced.
 */
public class GooglePlayServicesManager {

    private static final String TAG = "GooglePlayServicesManager";

    public static void doOnActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.v(TAG, "doOnActivityResult:" + requestCode + " " + resultCode + " " + data);
    }
}
