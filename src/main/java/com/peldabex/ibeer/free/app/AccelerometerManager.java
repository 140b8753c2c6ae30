package com.peldabex.ibeer.free.app;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Watches the accelerometer for the drink screens. Every reading goes to the listener's
 * onAccelerationChanged; a sudden jolt, a large change of acceleration between two readings, goes
 * to its onShake. A steady tilt changes little between readings, so drinking never breaks the glass.
 */
public class AccelerometerManager {

	/** Summed change of x, y and z between two readings (m/s²) that counts as a shake. */
	private static final float SHAKE_THRESHOLD = 15f;
	/** Shortest time between two reported shakes, in ms. */
	private static final long SHAKE_INTERVAL = 1000;

	/**
	 * State is static, so one listener at a time is shared by every screen that uses this class.
	 */
	private static SensorManager sensorManager;
	private static AccelerometerListener listener;
	private static boolean running = false;
	private static boolean hasLast = false;
	private static float lastX, lastY, lastZ;
	private static long lastShake;

	/** Whether the device of this context has an accelerometer; keeps its SensorManager. */
	public static boolean isSupported(Context context) {
		// startListening and stopListening use this manager, so isSupported must run first or they
		// throw NullPointerException.
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		return !sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty();
	}

	public static boolean isListening() {
		return running;
	}

	public static void startListening(AccelerometerListener accelerometerListener) {
		listener = accelerometerListener;
		// The first reading after a restart is not compared with one left over from the previous
		// session.
		hasLast = false;
		// Set one interval back so a jolt right after starting can already count as a shake.
		lastShake = SystemClock.uptimeMillis() - SHAKE_INTERVAL;
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// False when registration fails, so isListening reports whether readings actually arrive.
		running = sensorManager.registerListener(sensorEventListener, sensor,
				SensorManager.SENSOR_DELAY_GAME);
	}

	public static void stopListening() {
		running = false;
		sensorManager.unregisterListener(sensorEventListener);
	}

	private static final SensorEventListener sensorEventListener = new SensorEventListener() {

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			if (hasLast) {
				// From level (0, 0, 9.8) to (0, 20, 25) the force is 0 + 20 + 15.2 = 35.2, above
				// 15.
				float force = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
				long now = SystemClock.uptimeMillis();
				if (force > SHAKE_THRESHOLD && now - lastShake >= SHAKE_INTERVAL) {
					lastShake = now;
					// The listener from startListening is called without a null check.
					listener.onShake(force);
				}
			}
			// Updated on every reading, so force always measures the change since the previous
			// reading, not since the last shake.
			lastX = x;
			lastY = y;
			lastZ = z;
			hasLast = true;
			listener.onAccelerationChanged(x, y, z);
		}
	};
}
