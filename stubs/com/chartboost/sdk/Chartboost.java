// Stand-in for the Chartboost SDK: no network. Caching marks content ready for a location, showing
// takes it and logs it (tag "Chartboost"); an interstitial or more-apps page stays on screen until
// the back button closes it, a rewarded video completes at once.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

	private static final Set<String> cached = new HashSet<>();
	private static ChartboostDelegate delegate;
	private static String onScreen;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		cached.clear();
		onScreen = null;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	/**
	 * The level is ignored, whereas the SDK uses it to set how much it logs.
	 */
	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setShouldPrefetchVideoContent(boolean prefetch) {
		if (prefetch) {
			cacheRewardedVideo("Default");
		}
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/** Closes the content on screen and returns true, or returns false when there is none. */
	public static boolean onBackPressed() {
		if (onScreen == null) {
			return false;
		}
		Log.i("Chartboost", "close " + onScreen);
		onScreen = null;
		return true;
	}

	/**
	 * Content is cached at once with no load and no didCacheInterstitial call, whereas the SDK
	 * loads over the network and reports to the delegate when done.
	 */
	public static void cacheInterstitial(String location) {
		if (delegate.shouldRequestInterstitial(location)) {
			cached.add("interstitial " + location);
		}
	}

	public static void cacheMoreApps(String location) {
		if (delegate.shouldRequestMoreApps(location)) {
			cached.add("more apps " + location);
			delegate.didCacheMoreApps(location);
		}
	}

	public static void cacheRewardedVideo(String location) {
		cached.add("rewarded video " + location);
		delegate.didCacheRewardedVideo(location);
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains("interstitial " + location);
	}

	public static boolean hasMoreApps(String location) {
		return cached.contains("more apps " + location);
	}

	public static boolean hasRewardedVideo(String location) {
		return cached.contains("rewarded video " + location);
	}

	public static void showInterstitial(String location) {
		if (hasInterstitial(location) && delegate.shouldDisplayInterstitial(location)) {
			onScreen = show("interstitial " + location);
			delegate.didDisplayInterstitial(location);
		}
	}

	public static void showMoreApps(String location) {
		if (hasMoreApps(location) && delegate.shouldDisplayMoreApps(location)) {
			onScreen = show("more apps " + location);
		}
	}

	public static void showRewardedVideo(String location) {
		if (hasRewardedVideo(location) && delegate.shouldDisplayRewardedVideo(location)) {
			show("rewarded video " + location);
			delegate.willDisplayVideo(location);
			delegate.didCompleteRewardedVideo(location, 1);
		}
	}

	private static String show(String content) {
		cached.remove(content);
		Log.i("Chartboost", "show " + content);
		return content;
	}
}
