/*
 * Robolectric tests of the game's recommendation popup, icon ad layouts, optional ads, AMoAd
 * button and house ads. Each test builds a Detective5 activity, some while a DocumentServer serves
 * documents from a folder, then checks dialogs, views and Flurry log entries. The helpers at the
 * end read the latest four icon layouts from the view described as advertisingLayout, and
 * assertScene compares their visibilities for one scene.
 */
package jp.co.velsavex.Detective5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest {
	/**
	 * The tests serving this folder expect its recommendation to be flagged, titled [Recommended
	 * App] and to point at com.example.recommended.
	 */
	private static final File SERVED = new File("stubs/server");
	/**
	 * Scene codes for showIconAd; CLEAR, LOG and 99 are expected to hide every icon layout.
	 */
	private static final int CLEAR = -666, INGAME = 0, TITLE = 1, ENDING = 2, SELECT = 3, LOG = 4;
	private static final Integer VISIBLE = View.VISIBLE, GONE = View.GONE;

	/**
	 * Gives each test a fresh empty folder for the documents it writes and serves.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void recommendationShowsWhenFlaggedAndNotInstalledAndYesOpensItsUrl() throws Exception {
		try (DocumentServer server = new DocumentServer(SERVED)) {
			// setup() drives the activity through creation to resumed, by which time the popup is
			// expected to be showing.
			Detective5 game = Robolectric.buildActivity(Detective5.class).setup().get();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Try [Recommended App] now!", shadowOf(dialog).getMessage());
			assertTrue(Detective5Test.flurry().contains("logEvent:POPUP_SHOW:Recommended App"));

			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Runs the main looper's queued work so the click's started activity is recorded
			// before the next check.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("market://details?id=com.example.recommended", shadowOf(game).getNextStartedActivity().getDataString());
			assertTrue(Detective5Test.flurry().contains("logEvent:POPUP_TAP_YES:Recommended App"));
		}
	}

	@Test
	public void noRecommendationWhenTheFlagIsOffOrTheAppIsInstalled() throws Exception {
		// The flag is off, so no popup is expected even though com.example.other is not installed.
		Files.write(folder.newFile("recom.json").toPath(), "{\"flg\": false, \"scheme\": \"com.example.other\", \"title\": \"[Other]\"}".getBytes(StandardCharsets.UTF_8));
		try (DocumentServer server = new DocumentServer(folder.getRoot())) {
			Robolectric.buildActivity(Detective5.class).setup();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.recommended";
		// With the recommended package installed, the served document's flag alone must not bring
		// up the popup.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		try (DocumentServer server = new DocumentServer(SERVED)) {
			Robolectric.buildActivity(Detective5.class).setup();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
	}

	@Test
	public void iconLayoutsTakeTheServedTypesElseTheDefaultsAndEachSceneShowsItsOwn() throws Exception {
		Detective5 game = Robolectric.buildActivity(Detective5.class).setup().get();
		// No ad-settings server: every layout takes SceneManager's default, i-mobile.
		Detective5.setWindowSize(320, 480);
		// The last value of each entry is the icon count, so the third layout holds one icon and
		// the others four.
		assertEquals(Arrays.asList("i-mobile 4", "i-mobile 4", "i-mobile 1", "i-mobile 4"), iconNetworks(game));
		// Each setWindowSize adds four layouts, and iconLayouts reads only the last four, so the
		// next check sees the ones built while the server answers.
		try (DocumentServer server = new DocumentServer(SERVED)) {
			Detective5.setWindowSize(320, 480);
		}
		assertEquals(Arrays.asList("nend 4", "AMoAd 4", "i-mobile 1", "i-mobile 4"), iconNetworks(game));

		// Title, select, in-game and ending layouts, in that order.
		assertScene(game, TITLE, VISIBLE, GONE, GONE, GONE);
		assertScene(game, SELECT, GONE, VISIBLE, GONE, GONE);
		assertScene(game, INGAME, GONE, GONE, VISIBLE, GONE);
		assertScene(game, ENDING, GONE, GONE, GONE, VISIBLE);
		// Showing TITLE first makes one layout visible, so each check proves the code hides it
		// rather than finding all four already gone.
		for (int hidden : new int[] { CLEAR, LOG, 99 }) {
			Detective5.showIconAd(TITLE);
			assertScene(game, hidden, GONE, GONE, GONE, GONE);
		}
	}

	@Test
	public void optionalAdNamesTheNetworkThatRandPicks() {
		Robolectric.buildActivity(Detective5.class).setup();
		// 5 % 4 is 1, which picks LiveAid.
		Detective5.showOptionalAd(5);
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("LiveAid", shadowOf(ad).getTitle());
		assertEquals("LiveAid optional ad", shadowOf(ad).getMessage());
		assertEquals("Close", ad.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void amoadButtonIsPlacedMovedAndRemovedAndOpensThePromotion() {
		Detective5 game = Robolectric.buildActivity(Detective5.class).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		Detective5.setWindowSize(320, 480);
		Detective5.setAmoadButton(1, true, 0, 0, 160, 240);
		// The same type replaces the earlier button, so content keeps the game's view plus one
		// button layout.
		Detective5.setAmoadButton(1, true, 160, 240, 160, 240);
		assertEquals(2, content.getChildCount());
		ViewGroup place = (ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
		DisplayMetrics metrics = new DisplayMetrics();
		game.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) place.getLayoutParams();
		// x 160 of a 320-wide window is half the screen, so the left margin is half of
		// widthPixels; y 240 of 480 gives half of heightPixels.
		assertEquals(metrics.widthPixels / 2, margins.leftMargin);
		assertEquals(metrics.heightPixels / 2, margins.topMargin);
		TextView button = (TextView) place.getChildAt(0);
		assertEquals("AMoAd", button.getText());

		button.performClick();
		assertEquals("AMoAd app promotion ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// visible false only removes, leaving just the game's view.
		Detective5.setAmoadButton(1, false, 0, 0, 0, 0);
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void houseInterstitialAndBannerNameTheirAdType() {
		Detective5 game = Robolectric.buildActivity(Detective5.class).setup().get();
		Detective5.genuineAdPreparation();
		Detective5.showGenuineAd(2);
		assertEquals("House ad interstitial 2 ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		Detective5.showHouseAd(3);
		// The type-4 banner replaces the type-3 one, so content again holds two children.
		Detective5.showHouseAd(4);
		ViewGroup content = game.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		TextView banner = (TextView) content.getChildAt(1);
		assertEquals("House ad banner 4", banner.getText());
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
	}

	private static List<View> iconLayouts(Detective5 game) {
		ArrayList<View> found = new ArrayList<View>();
		// Finds the layer by content description and takes the first match.
		game.getWindow().getDecorView().findViewsWithText(found, "advertisingLayout", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		ViewGroup layer = (ViewGroup) found.get(0);
		List<View> latest = new ArrayList<View>();
		// Starts four from the end because each rebuild appends four layouts and only the latest
		// set counts.
		for (int i = layer.getChildCount() - 4; i < layer.getChildCount(); i++) {
			latest.add(layer.getChildAt(i));
		}
		return latest;
	}

	/** The network and the number of icons of each of the latest four layouts. */
	private static List<String> iconNetworks(Detective5 game) {
		List<String> networks = new ArrayList<String>();
		for (View layout : iconLayouts(game)) {
			// A layout's first child holds the icon row; each icon's first child is the
			// placeholder TextView naming the network.
			ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) layout).getChildAt(0)).getChildAt(0);
			TextView icon = (TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
			networks.add(icon.getText() + " " + row.getChildCount());
		}
		return networks;
	}

	private static void assertScene(Detective5 game, int scene, Integer... visibilities) {
		Detective5.showIconAd(scene);
		List<Integer> shown = new ArrayList<Integer>();
		for (View layout : iconLayouts(game)) {
			shown.add(layout.getVisibility());
		}
		// The message names the scene, so a failure shows which one.
		assertEquals("scene " + scene, Arrays.asList(visibilities), shown);
	}
}
