// Stand-in for the AdMob ad size of Google Mobile Ads, not the real SDK: only the banner size that
// the app asks for.
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * Has no dimensions here; the real BANNER is 320x50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
