// Stand-in for the ad-statistics library, the maker's ad and statistics service. There is no
// server here: its answers come through the ADNotify callbacks where a test or the start calls them.
// It keeps the game's activity, shows plain dialogs on it and logs game statistics (tag "ADCtrl").
package com.nvnewvinny.adstatistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class ADCtrl {

	/** The promoted game's package, as the server names it. */
	public static String ourAppGamePackage = "";

	private static Activity activity;

	public static void checkTwoSelf(Activity gameActivity, ADNotifyTwoID notify) {
		activity = gameActivity;
	}

	public static void checkOurAppGame(Activity gameActivity, ADNotifyOurAppGame notify) {
		activity = gameActivity;
	}

	public static void dialog() {
		show("Leave the game?");
	}

	public static void dialogRate() {
		show("Rate the game?");
	}

	private static void show(String message) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("Close", null).show();
	}

	public static void game(int messageID, int spaceTime, int totalGame, int totalAd) {
		Log.i("ADCtrl", "game " + messageID + " " + spaceTime + " " + totalGame + " " + totalAd);
	}
}
