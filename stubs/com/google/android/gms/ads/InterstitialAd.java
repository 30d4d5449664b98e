// Stand-in for Google Mobile Ads: no network. A load ends later on the main looper, failing for an
// empty ad unit id; show() logs a loaded ad (tag "Ads").
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = !TextUtils.isEmpty(adUnitId);
			if (listener == null) {
				return;
			}
			if (loaded) {
				listener.onAdLoaded();
			} else {
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			}
		});
	}

	public void show() {
		if (loaded) {
			Log.i("Ads", "show interstitial " + adUnitId);
		}
	}
}
