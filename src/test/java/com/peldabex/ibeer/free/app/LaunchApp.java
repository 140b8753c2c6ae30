package com.peldabex.ibeer.free.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does, under Robolectric (the host here), and prints which activity
 * opened and the ids of the views on its screen. Asserts nothing; run it with
 * mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		StringBuilder ids = new StringBuilder();
		collect(activity.findViewById(android.R.id.content), ids);
		System.out.println(type.getSimpleName() + " opened with views:" + ids);
	}

	private static void collect(View view, StringBuilder ids) {
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			ids.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), ids);
			}
		}
	}
}
