package jp.co.velsavex.Advertising;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import jp.co.velsavex.Detective5.R;

/**
 * The recommendation document from the recom_url setting:
 * {"flg": true, "scheme": "package of the app", "title": "...", "url": "..."}.
 */
public class CheckRecomJson {

    private static final String TAG = "CheckRecomJson";
    private static final int TIMEOUT_MS = 10000;

    private final JSONObject json;

    public CheckRecomJson(Context context) {
    	json = download(context.getString(R.string.recom_url));
    }

    public boolean checkFlg() {
    	return json.optBoolean("flg");
    }

    public String getScheme() {
    	return json.optString("scheme");
    }

    public String getTitle() {
    	return json.optString("title");
    }

    public String getUrl() {
    	return json.optString("url");
    }

    /**
     * Android refuses network on the main thread, so the download runs on a worker thread that
     * this waits for. A failed download gives an empty document.
     */
    static JSONObject download(final String url) {
    	Log.v(TAG, "download " + url);
    	final JSONObject[] document = { new JSONObject() };
    	Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
            	try {
            		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            		connection.setConnectTimeout(TIMEOUT_MS);
            		connection.setReadTimeout(TIMEOUT_MS);
            		try {
            			InputStream in = connection.getInputStream();
            			document[0] = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            		} finally {
            			connection.disconnect();
            		}
            	} catch (Exception e) {
            		Log.w(TAG, "download failed: " + url + ": " + e);
            	}
            }
    	});
    	worker.start();
    	try {
    		worker.join();
    	} catch (InterruptedException e) {
    		Thread.currentThread().interrupt();
    	}
    	return document[0];
    }
}
