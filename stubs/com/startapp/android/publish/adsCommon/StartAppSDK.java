// Stand-in for the StartApp ad SDK, not the real one: init accepts the ids and contacts no server.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

	/**
	 * Ignores its arguments; the real init starts the SDK with these ids.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
