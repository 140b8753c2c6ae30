// Stand-in for the AdMob ad request of Google Mobile Ads, not the real SDK: it carries nothing and
// is sent nowhere.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
