package com.peldabex.ibeer.free.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** Drives the app as a user would: starts it from its launch intent, taps, tilts and shakes. */
final class AppDriver {

	private static final List<ShadowMediaPlayer> players = new ArrayList<>();

	/** Lets every sound play as a short clip and records the players the app makes. */
	static void recordSounds() {
		players.clear();
		// Every source reports a 200 ms duration and no preparation delay, so clips finish after a
		// short idle.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** The raw resources played since the last call. */
	static List<Integer> sounds() {
		List<Integer> played = new ArrayList<>();
		for (ShadowMediaPlayer player : players) {
			// Players made without a raw resource have id 0 and are left out.
			if (player.getSourceResId() != 0) {
				played.add(player.getSourceResId());
			}
		}
		// Cleared so that each call returns only the sounds since the previous call.
		players.clear();
		return played;
	}

	static SensorManager sensors() {
		return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
	}

	static void addAccelerometer() {
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** The activity that the manifest declares for MAIN/LAUNCHER, started to resumed. */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Resolved from the manifest; null when no activity is declared for launch, which fails on
		// the next line.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, launch).setup().get();
	}

	static JuiceLauncher menu() throws ClassNotFoundException {
		return (JuiceLauncher) launch();
	}

	/** Taps a menu tile and starts the drink screen that it asks for. */
	static <T extends Activity> ActivityController<T> open(int tile, Class<T> screen)
			throws ClassNotFoundException {
		JuiceLauncher menu = menu();
		menu.findViewById(tile).performClick();
		// Consumes the recorded intent; null if the tap started nothing.
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Built from the intent the tap produced, so its extras reach the screen.
		return Robolectric.buildActivity(screen, next).setup();
	}

	static void reading(float x, float y, float z) {
		Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, y, z}).build());
	}

	/** A steady sideways tilt of the phone: x as given, the rest of gravity on z. */
	static void tilt(float x) {
		// 96.04 is 9.8²; x = -6 gives z = √60.04 ≈ 7.75. Math.max avoids NaN when |x| exceeds 9.8.
		reading(x, 0, (float) Math.sqrt(Math.max(0, 96.04 - x * x)));
	}

	static void idle(long millis) {
		// Advancing the main looper also moves SystemClock.uptimeMillis, which the shake interval
		// and the screens' timers read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
