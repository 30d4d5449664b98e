package com.evvara.mahjong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, as the launcher and the native game would do it: opens Splash, runs its timers, opens
 * the game from the intent that Splash started, then sends the codes of -Dcodes (a comma list) one a
 * second through CJni.testFunWithInt. Prints the log, the content views and what the game opened.
 * Run: mvn -q test -Dtest=Launch -Dcodes=2,0,10008
 */
@RunWith(GameRunner.class)
public class Launch {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Activity splash = Robolectric.buildActivity(Splash.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		show(splash);
		GameTest.idle(1);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash started " + intent.toUri(0));
		mahjong game = show(Robolectric.buildActivity(mahjong.class, intent).setup().get());
		GameTest.idle(4);
		System.out.println("Splash finishing: " + splash.isFinishing());
		AlertDialog dialog = null;
		for (String code : System.getProperty("codes", "").split(",")) {
			if (code.isBlank()) {
				continue;
			}
			System.out.println("code " + code);
			CJni.testFunWithInt(Integer.parseInt(code.trim()));
			GameTest.idle(1);
			for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null;) {
				Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
				System.out.println("game started " + started.toUri(0) + (inner == null ? "" : " over " + inner.toUri(0)));
			}
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
				dialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("game shows dialog: " + shadowOf(dialog).getMessage());
			}
		}
	}

	static <A extends Activity> A show(A activity) {
		System.out.println(activity.getClass().getSimpleName() + " shows " + GameTest.content(activity).getClass().getSimpleName());
		return activity;
	}
}
