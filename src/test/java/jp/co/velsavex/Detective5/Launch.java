/*
 * Runs the splash screen, waits out its delay, then starts the game with the intent the splash
 * sent. It prints each screen's view tree and any dialog left showing. print walks a view
 * recursively, adding two spaces of indent per level.
 */
package jp.co.velsavex.Detective5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app as its launcher does, with stubs/server served as the ad-settings
 * server, and prints what it shows. Run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		// The server runs only inside the try block, so it is up while both activities start and
		// make their fetches.
		try (DocumentServer server = new DocumentServer(new File("stubs/server"))) {
			Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			print(splash);
			// 1500 ms covers the splash delay, which SplashActivityTest pins between 1400 and 1500
			// ms, so the next intent is there to read.
			ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
			Intent next = shadowOf(splash).getNextStartedActivity();
			System.out.println("SplashActivity finishing: " + splash.isFinishing());
			// Building the game from the splash's own intent starts it the way the splash would.
			print(Robolectric.buildActivity(Detective5.class, next).setup().get());
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Only a dialog that is still showing is printed.
			if (dialog != null && dialog.isShowing()) {
				System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
			}
		}
	}

	private static void print(Activity activity) {
		System.out.println(activity.getClass().getSimpleName() + ":");
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		// Any state other than VISIBLE, including INVISIBLE, prints as "gone".
		String visibility = view.getVisibility() == View.VISIBLE ? "visible" : "gone";
		// A TextView prints its text in quotes. Any other view prints its content description in
		// brackets, or nothing if it has none.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
				: view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + visibility + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
