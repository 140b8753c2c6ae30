// Stand-in for the StartApp ad SDK, not the real one: the back hook shows no ad.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppAd {

	/**
	 * Empty here; the real hook may show an ad on back.
	 */
	public static void onBackPressed(Activity activity) {
	}
}
