// Stand-in for Google Mobile Ads: the listener that hears how an ad load ends.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
