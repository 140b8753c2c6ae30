/*
 * Starts the menu activity from the app's launch intent and checks its full-screen window, its
 * clickable tiles and buttons, and the banner. It then checks what each click starts. Every check
 * reads the intent that the menu passed to startActivity. Click sounds are counted per tap through
 * the recorded players.
 */
package com.peldabex.ibeer.free.app;

import static com.peldabex.ibeer.free.app.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JuiceLauncherTest {

	@Before
	public void setUp() {
		// Must run before the menu is created so that every player made for a click sound is
		// recorded.
		recordSounds();
	}

	@Test
	public void startShowsTilesButtonsAndBannerFullScreen() throws ClassNotFoundException {
		JuiceLauncher menu = menu();
		// Tests the single FLAG_FULLSCREEN bit among the window's layout flags.
		assertTrue((menu.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Covers the four drink tiles plus the rate, share and more-apps buttons.
		for (int id : new int[] {R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4,
				R.id.rate, R.id.share, R.id.moreapps}) {
			assertTrue(menu.findViewById(id).hasOnClickListeners());
		}
		ViewGroup adLayout = menu.findViewById(R.id.adLayout);
		// The banner is expected as the first child of adLayout.
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
	}

	@Test
	public void eachTileOpensItsDrinkWithAClick() throws ClassNotFoundException {
		Class<?>[] screens = {Apple.class, BlueBerry.class, Strawberry.class, MainActivity.class};
		int[] tiles = {R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4};
		JuiceLauncher menu = menu();
		for (int i = 0; i < tiles.length; i++) {
			// getNextStartedActivity and sounds() both take what they return away, so each pass
			// sees only its own tap: one intent and one click sound.
			menu.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			assertEquals(Arrays.asList(R.raw.iphone), sounds());
		}
	}

	/** Rate and More apps: the click sound, then the page as an ACTION_VIEW intent. */
	private static void assertOpensPage(int button, String page) throws ClassNotFoundException {
		JuiceLauncher menu = menu();
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(page, intent.getDataString());
		assertEquals(Arrays.asList(R.raw.iphone), sounds());
	}

	@Test
	public void rateOpensTheStorePage() throws ClassNotFoundException {
		assertOpensPage(R.id.rate, "market://details?id=com.peldabex.ibeer.free.app");
	}

	@Test
	public void rateWithoutAStoreAppKeepsTheMenuOpen() throws ClassNotFoundException {
		// With activity checking on, Robolectric fails startActivity when nothing can handle the
		// intent. The rate click must survive that without closing the menu.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		JuiceLauncher menu = menu();
		menu.findViewById(R.id.rate).performClick();
		assertFalse(menu.isFinishing());
	}

	@Test
	public void moreAppsOpensTheDeveloperPage() throws ClassNotFoundException {
		// Compared as an exact string, with the encoding kept as written.
		assertOpensPage(R.id.moreapps, "https://play.google.com/store/apps/developer?id=Sample%20Studio");
	}

	@Test
	public void shareOpensTheChooserWithTheStoreLink() throws ClassNotFoundException {
		JuiceLauncher menu = menu();
		menu.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share this app via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("iBeer Free Game App", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the ending is fixed, so the text may carry words before the link.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
				"https://play.google.com/store/apps/details?id=com.peldabex.ibeer.free.app"));
	}

	@Test
	public void backClosesTheMenu() throws ClassNotFoundException {
		JuiceLauncher menu = menu();
		// Back is expected to finish the menu rather than leave it open.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}
