/*
 * Feeds hand-made accelerometer readings to AccelerometerManager and checks that small tilt steps
 * never count as shakes, that a jolt does, and that shakes are spaced at least one second apart.
 */
package com.peldabex.ibeer.free.app;

import static com.peldabex.ibeer.free.app.AppDriver.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccelerometerManagerTest {

	private final List<Float> shakes = new ArrayList<>();
	private int readings;

	private final AccelerometerListener listener = new AccelerometerListener() {
		public void onAccelerationChanged(float x, float y, float z) {
			readings++;
		}

		public void onShake(float force) {
			shakes.add(force);
		}
	};

	@Test
	public void unsupportedWithoutAnAccelerometer() {
		assertFalse(AccelerometerManager.isSupported(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void joltShakesAtMostOncePerIntervalButSteadyTiltDoesNot() {
		addAccelerometer();
		assertTrue(AccelerometerManager.isSupported(RuntimeEnvironment.getApplication()));
		AccelerometerManager.startListening(listener);
		assertTrue(AccelerometerManager.isListening());
		// Nine tilt values from 0 to -8, two readings each, make 18 readings. The largest step,
		// from -7 to -8, changes x by 1 and z by about 1.2, so the force is about 2.2, well under
		// 15.
		for (float x = 0; x >= -8; x -= 1) {
			tilt(x);
			tilt(x);
		}
		assertEquals(18, readings);
		assertTrue(shakes.isEmpty());
		// From (-8, 0, 5.66) the force is 8 + 20 + 19.3, about 47. The clock has not moved, but
		// startListening backdated the last shake by 1000 ms, so this first shake counts.
		reading(0, 20, 25);
		assertEquals(1, shakes.size());
		assertTrue(shakes.get(0) > 15);
		tilt(-8);
		// After the second shake is suppressed, 500 ms and then 600 ms pass, 1100 ms in all. Only
		// the tilt after the 600 ms wait is far enough from the first shake to count.
		idle(500);
		reading(0, 20, 25);
		assertEquals(1, shakes.size());
		idle(600);
		tilt(-8);
		assertEquals(2, shakes.size());
		AccelerometerManager.stopListening();
		assertFalse(AccelerometerManager.isListening());
		reading(0, 20, 25);
		assertEquals(22, readings);
	}
}
