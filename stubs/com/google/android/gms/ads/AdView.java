// Stand-in for the AdMob banner of Google Mobile Ads, not the real SDK: an empty view that adLayout
// can hold. It reaches no network and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing here; the real loadAd requests an ad and shows it.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
