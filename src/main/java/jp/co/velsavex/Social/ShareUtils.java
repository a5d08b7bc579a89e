package jp.co.velsavex.Social;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * Opens urls and shares scores with the apps that the device has.
 */
public class ShareUtils {

    private static final String TAG = "ShareUtils";
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    public static void launchUrl(Activity activity, String url) {
    	Log.v(TAG, "launchUrl:" + url);
    	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareToSNS(Activity activity, int score, String insertText) {
    	Log.v(TAG, "shareToSNS:" + score);
    	Intent intent = new Intent(Intent.ACTION_SEND);
    	intent.setType("text/plain");
    	intent.putExtra(Intent.EXTRA_TEXT, insertText + " " + score);
    	activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Sends text and rank, with the game's image <image_name_num>.png from the app's data folder
     * when it exists, to the Twitter app when it is installed, else through a chooser.
     */
    public static void launchTwitter(Activity activity, int image_name_num, int rank, String text) {
    	Log.v(TAG, "launchTwitter:" + image_name_num + " rank:" + rank);
    	Intent intent = new Intent(Intent.ACTION_SEND);
    	intent.putExtra(Intent.EXTRA_TEXT, text + " " + rank);
    	File image = new File("/data/data/" + activity.getPackageName() + "/" + image_name_num + ".png");
    	if (image.exists()) {
    		intent.setType("image/png");
    		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
    	} else {
    		intent.setType("text/plain");
    	}
    	try {
    		activity.getPackageManager().getPackageInfo(TWITTER_PACKAGE, 0);
    		intent.setPackage(TWITTER_PACKAGE);
    		activity.startActivity(intent);
    	} catch (PackageManager.NameNotFoundException e) {
    		activity.startActivity(Intent.createChooser(intent, null));
    	}
    }
}
