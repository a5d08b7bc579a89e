/*
 * Starts the splash screen and checks three things in order. It unpacks its data under exdata on
 * creation. It starts the game and finishes somewhere between 1400 and 1500 ms. A second start
 * leaves an already unpacked file untouched.
 */
package jp.co.velsavex.Detective5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private static final File UNPACKED = new File("/data/data/jp.co.velsavex.Detective5/exdata/readme.txt");

	@Test
	public void unpacksTheDataKeepsExistingFilesAndStartsTheGameAfterTheSplash() throws Exception {
		// Deleting the file first makes the first setup() do the unpacking, rather than find a
		// file left from an earlier run.
		UNPACKED.delete();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(UNPACKED.length() > 0);
		assertEquals("Detective5", ((TextView) shadowOf(splash).getContentView()).getText());

		// setup() itself lets one frame pass.
		ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
		// Nothing has started at 1400 ms, so the delay is longer than that, and the next 100 ms
		// brings the start.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Detective5.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Writing known content and then starting again shows that existing files are not
		// overwritten.
		Files.write(UNPACKED.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals("kept", new String(Files.readAllBytes(UNPACKED.toPath()), StandardCharsets.UTF_8));
		// Removing the file leaves no state behind for the next run.
		UNPACKED.delete();
	}
}
