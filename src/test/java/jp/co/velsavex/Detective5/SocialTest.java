/*
 * Checks the game's social helpers against what Robolectric records: the latest dialog for
 * leaderboards, and started activities for links, sharing and Twitter. The helpers are static
 * calls on the class, and each test builds the activity first so the calls have a running activity
 * to act through.
 */
package jp.co.velsavex.Detective5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	@Test
	public void eachBoardShowsTheBestScoreOfItsCode() {
		Robolectric.buildActivity(Detective5.class).setup();
		Detective5.rankingLeaderBoard(1);
		// A board with no reported score shows "No score yet".
		assertEquals("No score yet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Board 1 gets 120 and then 80, and board 2 gets 200. Board 1's best stays 120, so a lower
		// later score does not replace it and another board's score is not counted.
		Detective5.rankingReportScore(120, 1);
		Detective5.rankingReportScore(80, 1);
		Detective5.rankingReportScore(200, 2);
		Detective5.rankingLeaderBoard(1);
		assertEquals("Best score: 120", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void sharingStartsTheMatchingIntents() throws Exception {
		ShadowActivity game = shadowOf(Robolectric.buildActivity(Detective5.class).setup().get());
		Detective5.launchUrl("https://example.com/more");
		Intent view = game.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/more", view.getDataString());

		// The started activity wraps the send intent under EXTRA_INTENT. The text is the prefix, a
		// space and the score.
		Detective5.shareToSNS(1234, "My score:");
		Intent send = game.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("My score: 1234", send.getStringExtra(Intent.EXTRA_TEXT));

		// With the game's image and no Twitter app: the image goes through a chooser.
		File image = new File("/data/data/jp.co.velsavex.Detective5/7.png");
		image.getParentFile().mkdirs();
		Files.write(image.toPath(), new byte[] { 1 });
		Detective5.launchTwitter(7, 3, "Ranked");
		Intent tweet = game.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Ranked 3", tweet.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(image), tweet.getParcelableExtra(Intent.EXTRA_STREAM));

		// Without the image and with the Twitter app: text alone, straight to Twitter.
		image.delete();
		PackageInfo twitter = new PackageInfo();
		twitter.packageName = "com.twitter.android";
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(twitter);
		Detective5.launchTwitter(7, 3, "Ranked");
		tweet = game.getNextStartedActivity();
		assertEquals("com.twitter.android", tweet.getPackage());
		assertNull(tweet.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
