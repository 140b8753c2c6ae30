package com.peldabex.ibeer.free.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way Android does, under Robolectric (the host here), and prints which activity
 * opened and the ids of the views on its screen. Asserts nothing; run it with
 * mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Activity activity = AppDriver.launch();
		StringBuilder ids = new StringBuilder();
		// Walks from the content frame, whose own id is skipped below.
		collect(activity.findViewById(android.R.id.content), ids);
		System.out.println(activity.getClass().getSimpleName() + " opened with views:" + ids);
	}

	private static void collect(View view, StringBuilder ids) {
		// Views without an id are not printed, but their children are still walked.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			// Throws Resources.NotFoundException for an id that is not a resource, such as one
			// from View.generateViewId.
			ids.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			// Depth-first, each parent before its children, in child order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), ids);
			}
		}
	}
}
