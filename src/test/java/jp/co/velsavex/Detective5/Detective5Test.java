package jp.co.velsavex.Detective5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class Detective5Test {

	@Test
	public void gameScreenHoldsTheBannerAndIconLayerAndTheLifecycleReachesTheHelpers() {
		ActivityController<Detective5> controller = Robolectric.buildActivity(Detective5.class).setup();
		Detective5 game = controller.get();
		// The content view is the frame the engine activity creates. The banner is its first
		// child, and the icon layer, found by its content description, is its second.
		ViewGroup frame = (ViewGroup) shadowOf(game).getContentView();
		View banner = frame.getChildAt(0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(Gravity.BOTTOM, params.gravity);
		assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
		assertEquals("advertisingLayout", frame.getChildAt(1).getContentDescription());
		assertEquals(AudioManager.STREAM_MUSIC, game.getVolumeControlStream());
		// The recommendation fetch fails with no server, so no dialog shows.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Comparing with a one-item list checks that starting the session is the only Flurry call
		// that setup makes.
		assertEquals(Arrays.asList("onStartSession:jp.co.velsavex.Detective5"), flurry());

		// Running the rest of the lifecycle must end the Flurry session and take the banner off
		// the frame, so the banner's parent becomes null.
		controller.pause().stop().destroy();
		assertTrue(flurry().contains("onEndSession:jp.co.velsavex.Detective5"));
		assertNull(banner.getParent());
	}

	@Test
	public void backShowsTheExitAdWhoseCancelKeepsTheGameAndQuitEndsIt() {
		Detective5 game = Robolectric.buildActivity(Detective5.class).setup().get();
		game.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Bead", shadowOf(exit).getTitle());
		assertEquals("Cancel", exit.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets any work posted by the button click run before isFinishing
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());

		game.onBackPressed();
		exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void storageCheckPassesWithEnoughSpaceElseWarnsOfTheShortfall() {
		Robolectric.buildActivity(Detective5.class).setup();
		// 25,600 blocks of 4,096 bytes are 100 MiB.
		ShadowStatFs.registerStats("/sdcard", 51200, 25600, 25600);
		// Asking for 100 MB against exactly 100 MiB free passes, and a pass shows no dialog.
		assertTrue(Detective5.getIsSpace(100, "/sdcard"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Asking for 130.5 MB against 100 free leaves the request 30.5 short. The assertion only
		// looks for "30MB" in the warning's message.
		assertFalse(Detective5.getIsSpace(130.5f, "/sdcard"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("30MB"));
	}

	@Test
	public void localNotificationIsPostedUnderItsTagAndCancelledAlone() {
		Detective5 game = Robolectric.buildActivity(Detective5.class).setup().get();
		ShadowNotificationManager notifications = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
		// The second argument ends up in the notification's "todayFlg" extra and the third is the
		// tag. Both notifications are posted with id 0.
		Detective5.showFelloLocalNotification("Come back!", 1, "daily");
		Detective5.showFelloLocalNotification("A week on", 0, "weekly");
		Notification daily = notifications.getNotification("daily", 0);
		assertEquals("Come back!", daily.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(1, daily.extras.getInt("todayFlg"));

		// Cancelling by tag removes only the notification under that tag.
		Detective5.cancelFelloLocalNotification("daily");
		assertNull(notifications.getNotification("daily", 0));
		assertNotNull(notifications.getNotification("weekly", 0));
	}

	@Test
	public void analyticsEventsReachFlurry() {
		Robolectric.buildActivity(Detective5.class).setup();
		Detective5.reportGameCountToFlurry(7);
		// The second argument sets the stage number in the event name and the first is the count,
		// so (10, 3) logs STAGE3_PLAY_COUNT:10.
		Detective5.reportGameCountToFlurry(10, 3);
		Detective5.reportFlurryWithEvent("TITLE_TAP");
		assertTrue(flurry().containsAll(Arrays.asList(
				"logEvent:PLAY_COUNT:7", "logEvent:STAGE3_PLAY_COUNT:10", "logEvent:TITLE_TAP")));
	}

	@Test
	public void activityResultIsHandedToGooglePlayServicesManager() {
		Detective5 game = Robolectric.buildActivity(Detective5.class).setup().get();
		// RESULT_OK is -1, so the logged line reads "9001 -1 null". Only the first log line under
		// that tag is checked.
		game.onActivityResult(9001, Activity.RESULT_OK, null);
		assertEquals("doOnActivityResult:9001 -1 null", ShadowLog.getLogsForTag("GooglePlayServicesManager").get(0).msg);
	}

	/**
	 * Keeps log order, and each entry is the whole message, such as "onStartSession:" followed by
	 * the package name.
	 */
	static List<String> flurry() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			events.add(item.msg);
		}
		return events;
	}
}
