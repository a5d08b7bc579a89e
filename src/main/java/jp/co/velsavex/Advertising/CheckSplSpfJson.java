package jp.co.velsavex.Advertising;

import android.app.Activity;

import org.json.JSONObject;

import jp.co.velsavex.Detective5.R;

/**
 * The icon types of each scene, under "spl" in the document from the spl_spf_url setting.
 */
public class CheckSplSpfJson {

    /** What getValueSpl gives for a key that has no value; no type letter equals it. */
    public static final String NO_VALUE = "";

    private static JSONObject spl = null;

    /**
     * Downloads the document once per process; later calls reuse it. A failed download keeps
     * nothing, so the next call tries again.
     */
    public static void doOnCreate(Activity activity) {
    	if (spl == null) {
    		spl = CheckRecomJson.download(activity.getString(R.string.spl_spf_url)).optJSONObject("spl");
    	}
    }

    public static String getValueSpl(String key) {
    	return spl == null ? NO_VALUE : spl.optString(key, NO_VALUE);
    }
}
