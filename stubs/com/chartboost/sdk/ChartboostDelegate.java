// Stand-in for the Chartboost SDK's delegate: the callbacks that the game overrides, each allowing
// everything by default.
package com.chartboost.sdk;

/**
 * Declares fewer callbacks than the SDK's delegate, which also has didCacheInterstitial among
 * others.
 */
public abstract class ChartboostDelegate {

	public boolean shouldRequestInterstitial(String location) {
		return true;
	}

	public boolean shouldRequestMoreApps(String location) {
		return true;
	}

	public boolean shouldDisplayInterstitial(String location) {
		return true;
	}

	public boolean shouldDisplayMoreApps(String location) {
		return true;
	}

	public boolean shouldDisplayRewardedVideo(String location) {
		return true;
	}

	public void didCacheMoreApps(String location) {
	}

	public void didCacheRewardedVideo(String location) {
	}

	public void didDisplayInterstitial(String location) {
	}

	public void didClickRewardedVideo(String location) {
	}

	public void willDisplayVideo(String location) {
	}

	public void didCompleteRewardedVideo(String location, int reward) {
	}
}
