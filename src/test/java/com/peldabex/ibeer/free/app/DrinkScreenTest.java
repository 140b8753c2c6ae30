/*
 * Runs the same scenarios on each drink screen: pour on open, sips on tilt, a break on a jolt and
 * a clean close. Each run taps the screen's menu tile, then starts the activity from the intent
 * that tap produced. Tilts and jolts are sensor events sent straight to the screen. Time passes
 * only through idle, so every delay the screen schedules is stepped through by hand.
 */
package com.peldabex.ibeer.free.app;

import static com.peldabex.ibeer.free.app.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.android.controller.ActivityController;

/** The four drink screens, each opened from its menu tile. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DrinkScreenTest {

	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		// Each row holds a label, the menu tile id, the activity class, the level-glass drawable,
		// then the right-tilt and left-tilt drawables.
		return Arrays.asList(new Object[][] {
				{"Apple", R.id.imageview1, Apple.class, R.drawable.beer1, R.drawable.right1, R.drawable.left1},
				{"BlueBerry", R.id.imageview2, BlueBerry.class, R.drawable.beer2, R.drawable.right2, R.drawable.left2},
				{"Strawberry", R.id.imageview3, Strawberry.class, R.drawable.beer3, R.drawable.right3, R.drawable.left3},
				{"MainActivity", R.id.imageview4, MainActivity.class, R.drawable.beer4, R.drawable.right4, R.drawable.left4}});
	}

	private final int tile, beer, right, left;
	private final Class<? extends Activity> type;
	private ActivityController<? extends Activity> controller;
	private Activity screen;
	private View glass, foam;

	public DrinkScreenTest(String name, int tile, Class<? extends Activity> type, int beer, int right, int left) {
		this.tile = tile;
		this.type = type;
		this.beer = beer;
		this.right = right;
		this.left = left;
	}

	@Before
	public void openAndPour() throws ClassNotFoundException {
		// Sound recording and the accelerometer must exist before the screen opens, or the pour's
		// players and the screen's sensor lookup are missed.
		recordSounds();
		addAccelerometer();
		controller = open(tile, type);
		screen = controller.get();
		glass = screen.findViewById(R.id.imageView22);
		foam = screen.findViewById(R.id.imageView11);
	}

	/**
	 * The screen itself is expected to be the registered sensor listener, so the cast matches what
	 * hasListener looks up.
	 */
	private boolean tiltListening() {
		return shadowOf(sensors()).hasListener((android.hardware.SensorEventListener) screen);
	}

	/** Robolectric plays the pour through while the screen becomes visible. */
	@Test
	public void pourShowsTheGlassFoamAndThenListensForTilts() {
		assertEquals(beer, background(glass));
		assertTrue(screen.findViewById(R.id.JuiceAnimation).getAnimation() instanceof TranslateAnimation);
		// The menu tap's click sound comes first, then the pour.
		assertEquals(Arrays.asList(R.raw.iphone, R.raw.beer_pouring), sounds());
		assertEquals(R.drawable.background3, background(screen.findViewById(R.id.main_view)));
		assertTrue(tiltListening());
		int frame = background(foam);
		// 200 ms is enough for the foam animation to move to another frame.
		idle(200);
		assertNotEquals(frame, background(foam));
		assertTrue(screen.getResources().getResourceEntryName(background(foam)).startsWith("foam_"));
		closeAndAssertNothingRuns();
	}

	/** Android closes the screen; no sensor listener, foam tick or countdown may stay behind. */
	private void closeAndAssertNothingRuns() {
		controller.pause().stop().destroy();
		assertFalse(tiltListening());
		idle(200);
		// Duration.ZERO here means the main looper has no task left at all.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	/**
	 * Five sips, each tilt followed by the level position; the sixth tilt empties the glass and
	 * closes the screen.
	 */
	private void drinkTheGlass(float x, int tilted) {
		// Clears the pour's sounds so that each sip sees only its own.
		sounds();
		for (int sip = 0; sip < 5; sip++) {
			tilt(x);
			assertEquals(tilted, background(glass));
			assertEquals(View.INVISIBLE, foam.getVisibility());
			assertFalse(tiltListening());
			// During a sip the screen ignores tilts. After 1600 ms it plays the fizz and listens
			// again, and the level reading that follows restores the glass and foam.
			idle(1600);
			assertEquals(Arrays.asList(R.raw.shakefizz), sounds());
			assertTrue(tiltListening());
			tilt(0);
			assertEquals(beer, background(glass));
			assertEquals(View.VISIBLE, foam.getVisibility());
		}
		assertFalse(screen.isFinishing());
		assertEquals(View.GONE, screen.findViewById(R.id.shake).getVisibility());
		tilt(x);
		assertEquals(tilted, background(glass));
		idle(1600);
		assertEquals(Arrays.asList(R.raw.shakefizz, R.raw.burp), sounds());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void rightTiltsDrinkTheGlassAndTheSixthCloses() {
		// Negative x is a right tilt: tilt(-6) sends (-6, 0, 7.75).
		drinkTheGlass(-6, right);
	}

	@Test
	public void leftTiltsDrinkTheGlassAndTheSixthCloses() {
		drinkTheGlass(6, left);
	}

	@Test
	public void tiltsUnderSixAfterTruncationDoNotDrink() {
		sounds();
		// Both values sit just under the ±6 used by the drinking tests. Going from -5.9 to 5.9
		// changes x by 11.8, so the jump is not a jolt either.
		tilt(-5.9f);
		tilt(5.9f);
		assertEquals(beer, background(glass));
		assertEquals(View.VISIBLE, foam.getVisibility());
		assertTrue(tiltListening());
		assertEquals(Collections.emptyList(), sounds());
	}

	@Test
	public void shakeBreaksTheGlassAndClosesAfterThreeSeconds() {
		// A level resting reading gives the jolt a prior value to differ from. The jump then
		// changes y by 20 and z by 15.2.
		reading(0, 0, 9.8f);
		reading(0, 20, 25);
		View shake = screen.findViewById(R.id.shake);
		assertEquals(View.VISIBLE, shake.getVisibility());
		ViewGroup main = screen.findViewById(R.id.main_view);
		// Being the last child of main_view puts the broken-glass view on top.
		assertSame(shake, main.getChildAt(main.getChildCount() - 1));
		assertTrue(sounds().contains(R.raw.breakglasss));
		// The close must come after 3000 ms but by 3500 ms.
		idle(3000);
		assertFalse(screen.isFinishing());
		idle(500);
		assertTrue(screen.isFinishing());
		closeAndAssertNothingRuns();
	}
}
