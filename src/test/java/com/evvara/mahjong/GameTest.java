/*
 * Drives the game activity under Robolectric the way the native side would. Before each test,
 * start() clears the statics of CJni and AD, launches Splash, lets one second pass and builds
 * mahjong from the intent Splash started. Tests then push codes through CJni.testFunWithInt and
 * advance the main looper one second per code so the game's poll loop takes them. They read the
 * outcome back as started intents, the latest alert dialog and log lines per tag. Ad counters and
 * flags are statics, so tests also set them directly to reach a case.
 */
package com.evvara.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chartboost.sdk.Chartboost;
import com.nvnewvinny.adstatistics.ADCtrl;
import com.nvnewvinny.adstatistics.MoveActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(GameRunner.class)
public class GameTest {

	Activity splash;
	mahjong game;

	/** Launches Splash as the launcher does and opens the game from the intent that it starts. */
	@Before
	public void start() throws Exception {
		// Every non-final field of both classes is reset so values an earlier test left do not
		// carry over: booleans become false, ints 0 and any other type an empty string. Passing
		// null to set requires each such field to be static and of one of these three types.
		for (Class<?> c : new Class<?>[] {CJni.class, AD.class}) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, f.getType() == boolean.class ? false : f.getType() == int.class ? (Object) 0 : "");
				}
			}
		}
		// The reset cleared this flag, so every test starts with ads allowed.
		AD.isShowAd = true;
		splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		// One second on the main looper lets Splash run its posted work; the next line relies on
		// that work having started the game activity.
		idle(1);
		game = Robolectric.buildActivity(mahjong.class, shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	/**
	 * Moves the paused main looper's clock forward and runs every task due by then, which is the
	 * tick the tests count on for the game's poll loop.
	 */
	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Sends each code as the native game does and lets the poll loop tick once after it. */
	static void send(int... codes) {
		for (int code : codes) {
			CJni.testFunWithInt(code);
			idle(1);
		}
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	Intent started() {
		return shadowOf(game).getNextStartedActivity();
	}

	/** The message of the dialog on screen, or null. */
	static String dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getMessage()) : null;
	}

	static View content(Activity activity) {
		// The first child of the content frame is the view the activity passed to setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startShowsSplashThenTheGame() {
		// getClass is compared exactly, so a subclass of View would fail here.
		assertEquals(View.class, content(splash).getClass());
		assertEquals(mahjong.class.getName(), game.getIntent().getComponent().getClassName());
		assertFalse(splash.isFinishing());
		assertTrue(content(game) instanceof Cocos2dxGLSurfaceView);
		// The sizes come from GLSurfaceView's internal config chooser by reflection; the expected
		// string is red 5, green 6, blue 5, no alpha, 16 depth and 8 stencil bits, each followed
		// by the loop's space.
		Object chooser = ReflectionHelpers.getField(content(game), "mEGLConfigChooser");
		String bits = "";
		for (String name : new String[] {"Red", "Green", "Blue", "Alpha", "Depth", "Stencil"}) {
			bits += ReflectionHelpers.getField(chooser, "m" + name + "Size") + " ";
		}
		assertEquals("5 6 5 0 16 8 ", bits);
		// A second game instance is created and destroyed at once; after four more seconds its
		// count must still be 0 and Splash, five seconds after launch, must be finishing.
		mahjong destroyed = Robolectric.buildActivity(mahjong.class).setup().destroy().get();
		idle(4);
		assertTrue(splash.isFinishing());
		assertEquals(0, destroyed.count); // its poll loop stopped
	}

	@Test
	public void rateOpensOwnStorePage() {
		send(0);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=lulu.mahjong.mahjonggames", intent.getDataString());
		// From here on, starting an activity that nothing resolves throws. Codes 0 and 10008 then
		// ask for store pages, and the game must still reach code 2's dialog a tick later.
		shadowOf(game.getApplication()).checkActivities(true); // no store app
		send(0, 10008, 2);
		assertEquals("Leave the game?", dialog());
	}

	@Test
	public void shareOpensChooserOverPlainText() {
		send(1);
		Intent chooser = started();
		assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("A mahjong game", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I am playing Mahjong \nmarket://details?id=lulu.mahjong.mahjonggames",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backDialog() {
		send(2);
		assertEquals("Leave the game?", dialog());
	}

	@Test
	public void rateDialog() {
		send(6);
		assertEquals("Rate the game?", dialog());
	}

	@Test
	public void moreGamesFromChartboostElseMoveActivity() {
		game.adNotify(true, "id", "in");
		// The first 7 shows the more-apps page that adNotify cached; showing removes it from the
		// cache, so the second 7 falls back to MoveActivity. Both requests count, giving nMoreType
		// 2.
		send(7, 7);
		assertEquals(Arrays.asList("show more apps Default"), logs("Chartboost"));
		assertEquals(MoveActivity.class.getName(), started().getComponent().getClassName());
		assertEquals(2, AD.nMoreType);
	}

	@Test
	public void sisterGamesOpenTheirStorePages() {
		ADCtrl.ourAppGamePackage = "our.promoted.game";
		// 10001 takes its id from ADCtrl.ourAppGamePackage; the other codes map to fixed packages.
		send(10001, 10005, 10006, 10028, 100);
		List<String> pages = new ArrayList<>();
		for (Intent intent; (intent = started()) != null;) {
			pages.add(intent.getData().getQueryParameter("id"));
		}
		assertEquals(Arrays.asList("our.promoted.game", "qinz.tripeaks.solitaire.tripeakssolitaire",
				"yyygame.bubble.shooter.bubbleshooter", "ppp.spider.solitaire.poker",
				"pppcard.freecell.solitaire.poker"), pages); // newest first
	}

	@Test
	public void interstitialEveryFifthFromChartboost() {
		game.adNotify(true, "id", "in");
		// Requests one to four go to AdMob and leave Chartboost silent. The fifth goes to
		// Chartboost, so nAdShowType ends at 5.
		send(3, 3, 3, 3);
		assertEquals(0, logs("Chartboost").size());
		send(3);
		assertEquals(5, logs("Ads").size()); // the startup ad and four requests
		assertEquals(Arrays.asList("show interstitial Default"), logs("Chartboost"));
		assertEquals(5, AD.nAdShowType);
	}

	@Test
	public void fifthInterstitialFallsBackToAdMobWithNothingCached() {
		game.adNotify(true, "id", "in");
		send(9);
		// Code 9 used up the Chartboost interstitial, so when the counter reaches 5 on the next
		// code 3 there is nothing cached and AdMob shows a second time.
		AD.nAdShowType = 4;
		send(3);
		assertEquals(Arrays.asList("show interstitial in", "show interstitial in"), logs("Ads"));
		assertEquals(1, logs("Chartboost").size());
	}

	@Test
	public void noAdWhenAdsOffOrOtherAdTypeButCounterAdvances() {
		game.adNotify(false, "id", "in");
		// Code 9 does not move the counter: two code-3 requests give 2, although none of them
		// showed anything.
		send(3, 9);
		AD.isShowAd = true;
		AD.adType = 1;
		send(3);
		assertEquals(0, logs("Ads").size() + logs("Chartboost").size());
		assertEquals(2, AD.nAdShowType);
	}

	@Test
	public void chartboostInterstitialShownElseCached() {
		game.adNotify(true, "id", "in");
		// The first 9 shows the interstitial cached at adNotify, the second finds none and caches
		// one, and the third shows that one.
		send(9, 9, 9);
		assertEquals(Arrays.asList("show interstitial Default", "show interstitial Default"), logs("Chartboost"));
	}

	@Test
	public void adSettingsStoredCachedAndOneStartupAd() {
		game.adNotify(true, "app", "unit");
		game.adNotify(true, "app", "unit");
		// This second lets the posted interstitial load finish. Only one startup ad is expected,
		// though adNotify came twice.
		idle(1);
		assertEquals("app", AD.id);
		assertEquals("unit", AD.inId);
		assertTrue(Chartboost.hasInterstitial("Default") && Chartboost.hasMoreApps("Default"));
		assertEquals(Arrays.asList("show interstitial unit"), logs("Ads"));
	}

	@Test
	public void rewardedVideoReadyOnceShownAndCompleted() {
		idle(2);
		// Both code-8 requests arrive before adNotify. The log must still hold a single ready
		// notice and a single completion.
		send(8, 8);
		game.adNotify(true, "id", "in");
		idle(2);
		assertEquals(Arrays.asList("sendReady ", "SendInfo didCompleteRewardedVideo"), logs("cocos2dcpp"));
	}

	@Test
	public void promotedGameNoticeUnlessMahjongAvoided() {
		// An avoid string containing "mahjong" suppresses the notice, and so does isShowOur false.
		game.OurAppGameNotify(true, "a.game", "a.mahjong.b");
		game.OurAppGameNotify(false, "a.game", "");
		assertEquals(0, logs("cocos2dcpp").size());
		game.OurAppGameNotify(true, "a.game", "");
		assertEquals(Arrays.asList("sendOurAppGame "), logs("cocos2dcpp"));
	}

	@Test
	public void gameStatisticsForwarded() {
		CJni.sendGameMessage(1, 2, 3, 4);
		// The odd spacing of the message is asserted exactly as the game formats it.
		assertEquals(Arrays.asList(" + 1 + 2 + 3+4"), logs("sendGameMessage"));
		assertEquals(Arrays.asList("game 1 2 3 4"), logs("ADCtrl"));
	}

	@Test
	public void backClosesChartboostElseLeaves() {
		game.adNotify(true, "id", "in");
		// Code 9 puts an interstitial on screen, so Chartboost's log holds its show at 0 and the
		// close at 1.
		send(9);
		game.onBackPressed();
		assertFalse(game.isFinishing());
		assertEquals("close interstitial Default", logs("Chartboost").get(1));
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void oneRequestPerTickInOrder() {
		// Three codes are queued in one tick. The ticks handle them newest first: tick one shows
		// code 2's dialog, tick two opens code 0's store page, tick three counts code 3.
		CJni.testFunWithInt(3);
		CJni.testFunWithInt(0);
		CJni.testFunWithInt(2);
		idle(1);
		assertEquals("Leave the game?", dialog());
		assertEquals(null, started());
		idle(1);
		assertEquals(Intent.ACTION_VIEW, started().getAction());
		assertEquals(0, AD.nAdShowType);
		idle(1);
		assertEquals(1, AD.nAdShowType);
	}

	@Test
	public void ignoredCodesAndNewerGameCodeWins() {
		// 10006 and 10008 arrive in one tick, and only 10008's page opens; codes 4, 5 and 42 then
		// open nothing, show no dialog and leave the ad counter at 0.
		CJni.testFunWithInt(10006);
		CJni.testFunWithInt(10008);
		send(4, 5, 42);
		assertEquals("market://details?id=yyygame.mahjong.master.game", started().getDataString());
		assertEquals(null, started());
		assertEquals(null, dialog());
		assertEquals(0, AD.nAdShowType);
	}
}
