/*
 * Shows one provider's icon ad per game scene over the app's main layout. doOnCreate adds a
 * full-screen RelativeLayout overlay. setWindowSize then records the game's design resolution and,
 * on the UI thread, builds four icon containers (title, select, in-game, ending) placed in design
 * units and scaled to the real display. setScene toggles which container is visible. A
 * configuration value read through CheckSplSpfJson chooses the ad network for each container,
 * falling back to a default letter. Calls must come in that order, because the layout helpers
 * divide by the stored window size and setScene touches the containers that setWindowSize creates.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.co.velsavex.Advertising.Providers.AMoAdHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.NendHelper;

/*
 *  Need to be improved, hard coded icons and scenes are very bad.
 */

public class SceneManager {
    //*****************
    // Dynamic Helpers
    //*****************
    
    
    private static int titleColor = Color.BLACK;
    /**
     * Defaults fed to getDynamicIcon by its shorter overloads; nothing in this class changes them.
     */
    private static boolean titleVisible = false;
    private static int icons = 1;
    /**
     * Passed to IMobileHelper and AMoAdHelper; the NendHelper call takes no size.
     */
    private static int iconSize = 50;
    private static int orientation = 0;
    
    /**
     * Scene codes accepted by setScene. CLEAR sits apart from the 0 to 4 range and, like LOG and
     * any unknown code, hides every icon.
     */
    private static final int CLEAR = -666;
    private static final int INGAME = 0;
    private static final int TITLE = 1;
    private static final int ENDING = 2;
    private static final int SELECT = 3;
    private static final int LOG = 4;
    
    private static final String TAG = "SceneManager";
    
    /**
     * The game's design resolution, set by setWindowSize. All margin and size arguments of the
     * layout helpers are in these units and are scaled from them to real pixels.
     */
    private static float WINDOW_WIDTH;
    private static float WINDOW_HEIGHT;
    
    /**
     * Must run before setWindowSize, which adds the icon containers to the overlay created here.
     * The overlay fills the main layout and is added after the views already in it, so it draws
     * above them.
     */
    public static void doOnCreate(Activity activity, FrameLayout mainLayout){
    	Log.v(TAG, "onCreate");
		fullLayout = new RelativeLayout(activity);
        fullLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        fullLayout.setContentDescription("advertisingLayout");
        mainLayout.addView(fullLayout);
    }
    
    /**
     * The size is stored before the Runnable is posted so the layout helpers it calls can scale by
     * it. Each call adds four more containers to the overlay and repoints the icon fields at them.
     * The in-game container takes a left margin of width minus 80, so with a 480-wide design it
     * starts at 400 and spans the last 80 units.
     */
    public static void setWindowSize(final Activity activity, float width, float height){
    	Log.v(TAG, "setWindowSize " + width + "x" + height);
    	
    	WINDOW_WIDTH = width;
    	WINDOW_HEIGHT = height;
    	
    	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// Title, select and ending containers ask for four icons; the in-game one asks for
            	// one. Title and ending start 125 and 220 units above the bottom.
            	iconTitle = createRectLayoutByMargins(activity, getDynamicIcon(activity, "titleIconType", "I", 4), 0, (int) (WINDOW_HEIGHT-125), 0, 0);
            	fullLayout.addView(iconTitle);
                
            	iconSelect = createRectLayoutByMargins(activity, getDynamicIcon(activity, "selectIconType", "I", 4), 0, 0, 0, 0);
            	fullLayout.addView(iconSelect);
                
                iconInGame = createRectLayoutByMargins(activity, getDynamicIcon(activity, "ingameIconType", "I", 1), (int) (WINDOW_WIDTH-80), 15, 0, 5);
            	fullLayout.addView(iconInGame);
            	
            	iconEnding = createRectLayoutByMargins(activity, getDynamicIcon(activity, "endingIconType", "I", 4), 0, (int) (WINDOW_HEIGHT-220), 0, 0);
            	fullLayout.addView(iconEnding);
            }
    	});
    	
    	//default CLEAR
    	setScene(activity, CLEAR);
    }
    
    /**
     * Each branch posts its visibility change to the UI thread, since views may only be changed
     * there. From the UI thread, runOnUiThread applies it at once; from any other thread it queues
     * behind earlier posts, so the CLEAR set by setWindowSize lands after the containers are
     * built. At most one container is visible at a time.
     */
    public static void setScene(Activity activity, int scene){
    	Log.v(TAG, "setScene:" + scene);
    	
    	switch(scene){
    	case CLEAR:
    		activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	iconTitle.setVisibility(View.GONE);
                	iconSelect.setVisibility(View.GONE);
                	iconInGame.setVisibility(View.GONE);
                	iconEnding.setVisibility(View.GONE);
                }
    		});
    		break;
    	case INGAME:
    		activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	iconTitle.setVisibility(View.GONE);
                	iconSelect.setVisibility(View.GONE);
                	iconInGame.setVisibility(View.VISIBLE);
                	iconEnding.setVisibility(View.GONE);
                }
    		});
    		break;
    	case TITLE:
    		activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	iconTitle.setVisibility(View.VISIBLE);
                	iconSelect.setVisibility(View.GONE);
                	iconInGame.setVisibility(View.GONE);
                	iconEnding.setVisibility(View.GONE);
                }
    		});
    		break;
    	case SELECT:
    		activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	iconTitle.setVisibility(View.GONE);
                	iconSelect.setVisibility(View.VISIBLE);
                	iconInGame.setVisibility(View.GONE);
                	iconEnding.setVisibility(View.GONE);
                }
    		});
    		break;
    	case ENDING:
    		activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	iconTitle.setVisibility(View.GONE);
                	iconSelect.setVisibility(View.GONE);
                	iconInGame.setVisibility(View.GONE);
                	iconEnding.setVisibility(View.VISIBLE);
                }
    		});
    		break;
    	// LOG shows no icon, the same as CLEAR.
    	case LOG:
    		activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	iconTitle.setVisibility(View.GONE);
                	iconSelect.setVisibility(View.GONE);
                	iconInGame.setVisibility(View.GONE);
                	iconEnding.setVisibility(View.GONE);
                }
    		});
    		break;
    	// Unknown scene codes hide every container rather than leaving the previous scene's icon
    	// up.
    	default:
    		activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	iconTitle.setVisibility(View.GONE);
                	iconSelect.setVisibility(View.GONE);
                	iconInGame.setVisibility(View.GONE);
                	iconEnding.setVisibility(View.GONE);
                }
    		});
    		break;
    	}
    }
    
    
    /**
     * Overlay created in doOnCreate; null until then.
     */
    private static RelativeLayout fullLayout = null;
    
    /**
     * Built by setWindowSize and null until its Runnable has run. setScene uses them without a
     * check, so it needs that order.
     */
    private static RelativeLayout iconTitle = null;
    private static RelativeLayout iconSelect = null;
    private static RelativeLayout iconInGame = null;
    private static RelativeLayout iconEnding = null;
    
    /**
     * Margins arrive in design units, and each is scaled to display pixels along its own axis; the
     * inner box takes the pixels left over. With a 480x800 design on a 1080x1920 display, left
     * 400, top 15 and bottom 5 become margins of 900, 36 and 12 pixels, so the box is 180 wide and
     * 1872 tall. The warning only logs, and the layout is still built. The full-screen wrapper
     * returned holds the box, which holds v.
     */
    protected static RelativeLayout createRectLayoutByMargins(Activity activity, View v, int left, int top, int right, int bottom){
  	  // for adaptation,
      // compute our scale based off the difference between our default screen size and the actual screen size.
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
      
      if (top + bottom > WINDOW_HEIGHT || left + right > WINDOW_WIDTH) {
    	  Log.w(TAG, "Your layout is too small, probably will show unexpectedly");
      }
      
      // An int divided by a float is computed in float, so fractions survive until the final cast
      // truncates them.
      int marginLeft = (int) ((left / WINDOW_WIDTH) * metrics.widthPixels);
      int marginTop = (int) ((top / WINDOW_HEIGHT) * metrics.heightPixels);
      int marginRight = (int) ((right / WINDOW_WIDTH) * metrics.widthPixels);
      int marginBottom = (int) ((bottom / WINDOW_HEIGHT) * metrics.heightPixels);
      int sizeW = metrics.widthPixels - marginLeft - marginRight;
      int sizeH = metrics.heightPixels - marginTop - marginBottom;
      
      RelativeLayout mainLayout = new RelativeLayout(activity);
      mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT));
      RelativeLayout subLayout = new RelativeLayout(activity);
      
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeW, sizeH);
      params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
      mainLayout.addView(subLayout, params);
      
      subLayout.addView(v);
      return mainLayout;
    }
    
    /**
     * Turns x, y, width and height in design units into four margins, where right and bottom are
     * what is left of the design window past the box. It then scales them as
     * createRectLayoutByMargins does. With a 480-wide design on 1080 pixels, x 10 and width 100
     * give a left margin of 22 (22.5 truncated) and a right margin of 832 (370 scaled is 832.5),
     * leaving 226 pixels of width.
     */
    public static RelativeLayout createRectLayoutBySize(Activity activity, View v, int x, int y, int width, int height){
    	  // for adaptation,
        // compute our scale based off the difference between our default screen size and the actual screen size.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
    	if (x + width > WINDOW_WIDTH || y + height > WINDOW_HEIGHT) {
      	  Log.w(TAG, "Your layout is too big, out of bounds, probably will show unexpectedly");
        }
        
        int marginLeft = (int) ((x / WINDOW_WIDTH) * metrics.widthPixels);
        int marginTop = (int) ((y / WINDOW_HEIGHT) * metrics.heightPixels);
        int marginRight = (int) (((WINDOW_WIDTH - width - x) / WINDOW_WIDTH) * metrics.widthPixels);
        int marginBottom = (int) (((WINDOW_HEIGHT - height - y) / WINDOW_HEIGHT) * metrics.heightPixels);
        int sizeW = metrics.widthPixels - marginLeft - marginRight;
        int sizeH = metrics.heightPixels - marginTop - marginBottom;
        
        RelativeLayout mainLayout = new RelativeLayout(activity);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout subLayout = new RelativeLayout(activity);
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeW, sizeH);
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        mainLayout.addView(subLayout, params);
        
        subLayout.addView(v);
        return mainLayout;
    }
    
    
    
    /**
     * The shorter overloads fill each omitted argument from the class defaults; in the longer ones
     * the parameters shadow the same-named static fields.
     */
    protected static View getDynamicIcon(final Activity activity, String position, String defaultValue) {
    	return getDynamicIcon(activity, position, defaultValue, icons, titleVisible, titleColor, orientation);
    }
    
    protected static View getDynamicIcon(final Activity activity, String position, String defaultValue, int icons) {
    	return getDynamicIcon(activity, position, defaultValue, icons, titleVisible, titleColor, orientation);
    }
    
    protected static View getDynamicIcon(final Activity activity, String position, String defaultValue, int icons, boolean titleVisible) {
    	return getDynamicIcon(activity, position, defaultValue, icons, titleVisible, titleColor, orientation);
    }
    
    protected static View getDynamicIcon(final Activity activity, String position, String defaultValue, int icons, boolean titleVisible, int titleColor) {
    	return getDynamicIcon(activity, position, defaultValue, icons, titleVisible, titleColor, orientation);
    }
    
    protected static View getDynamicIcon(final Activity activity, String position, String defaultValue, int icons, boolean titleVisible, int titleColor, int orientation) {
    	// Set up with the Activity on every request, before the key is read.
    	CheckSplSpfJson.doOnCreate(activity);
    	String type = CheckSplSpfJson.getValueSpl(position);
    	
    	if (type.equalsIgnoreCase(CheckSplSpfJson.NO_VALUE) && defaultValue != null) type = defaultValue;
    	
    	if (type.equalsIgnoreCase("N")) {
    		return NendHelper.getNendIconLayout(activity, icons, titleVisible, titleColor, orientation);
    	}
    	else if (type.equalsIgnoreCase("I")) {
    		return IMobileHelper.getAdIconView(activity, icons, iconSize, titleVisible, colorToHex(titleColor), orientation);
    	}
    	else if (type.equalsIgnoreCase("P")) {
    		return AMoAdHelper.getIconView(activity, icons, iconSize, titleVisible, colorToHex(titleColor));
    	}
    	else {
    		return IMobileHelper.getAdIconView(activity, icons, iconSize, titleVisible, colorToHex(titleColor), orientation);
    	}
    }
    
    /**
     * Masks off the alpha byte and prints the remaining RGB as six upper-case hex digits, so
     * Color.BLACK becomes #000000 and 0xFF336699 becomes #336699.
     */
    private static String colorToHex(int color) { 
        return String.format("#%06X", 0xFFFFFF & color);
      } 
}
