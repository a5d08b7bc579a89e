/*
 * Shows the splash layout for 1.5 seconds, then starts Detective5 and finishes. Before the layout
 * is set, it unpacks the zip asset exdata into the app's data directory, writing only the entries
 * that are not already on disk.
 */
package jp.co.velsavex.Detective5;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SplashActivity extends Activity {
	/**
	 * Delay in milliseconds before Detective5 is started.
	 */
	private int SPLASH_TIME = 1500;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	    // Extraction runs synchronously on the main thread before the layout is set, so the splash
	    // appears only after extraction ends.
	    restoreExternalData();
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 遅延時間経過後に実行する処理
				Intent intent = new Intent(SplashActivity.this,
						Detective5.class);
				startActivity(intent);
				// Finishing removes the splash from the back stack.
				SplashActivity.this.finish();
			}
		}, SPLASH_TIME);
		
		
	}
	
	
    private void restoreExternalData() {
    	final int BUFFER = 2048;
    	final String separator = "/";
    	final String dataDir = "data";
    	final String dataName = "data";
    	final String externalDataAsset = "exdata";
        
    	String packageName = getPackageName();
        AssetManager assetManager = getAssets();
    	// The target is /data/data/<package>/, for example /data/data/jp.co.velsavex.Detective5/.
    	String targetDir = separator + dataName + separator + dataDir + separator + packageName + separator;

    	try (InputStream is = assetManager.open(externalDataAsset);
				ZipInputStream zis = new ZipInputStream(is)) {

			ZipEntry ze;
			while((ze=zis.getNextEntry())!=null){
				File file = new File(targetDir+ze.getName());
				//リソースファイルが存在する場合は出力しない
				if( file.exists() )continue;
				if(ze.isDirectory()) {
					if(!file.exists()){
						file.mkdirs();
					}
					continue;
				}
				byte data[] = new byte[BUFFER];
				// The parent directory must already exist here, which relies on the archive
				// listing directory entries before their files.
				FileOutputStream fos = new FileOutputStream(file);
				// A failed copy leaves no partial file, so the next launch writes it again.
				try (BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER)) {
					int count;
					while((count=zis.read(data, 0, BUFFER))!=-1){
						dest.write(data, 0, count);
					}
					dest.flush();
				} catch (Exception e) {
					file.delete();
					throw e;
				}
			}
			} catch (Exception e){
			e.printStackTrace();
			}

	}
	
}
