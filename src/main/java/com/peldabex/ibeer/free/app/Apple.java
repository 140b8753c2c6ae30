/*
 * A full-screen beer-drinking screen with a banner ad: a pour animation runs first, with a foam
 * frame loop, and only when it ends is the accelerometer registered. Tilting the phone past about
 * ±5 on the x axis unregisters the sensor, shows a tilted glass and plays the next sip animation,
 * whose end registers the sensor again. drinkflag picks the sip. After five sips the next tilt
 * plays a final animation that burps and closes the activity. Separately, a shake reported through
 * AccelerometerManager shows a broken-glass overlay and starts a timer that finishes the activity
 * about three seconds later.
 */
package com.peldabex.ibeer.free.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Apple extends Activity implements AccelerometerListener,
		SensorEventListener {

	/**
	 * iv1 carries the foam frames and is hidden while the glass is tilted; iv2 carries the glass
	 * picture, beer1 when level and right1 or left1 when tilted.
	 */
	ImageView iv1, iv2;
	RotateAnimation rotateAnim;
	Bitmap b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, b13, b14, b15,
			AnimBitmap;

	Sensor mAccelerometer;
	private SensorManager mSensorManager;
	private MediaPlayer mediaPlayer;
	RelativeLayout animlay, rel, animlaybelow, mainView, shake,AddRelative;

	/**
	 * count1 counts 100 ms foam ticks and wraps back to 0; endcount counts 100 ms ticks after a
	 * shake; drinkflag counts sips taken, from 0 up to 5, and chooses the next sip animation.
	 */
	private int count1 = 0, endcount = 0, drinkflag = 0;
	int curRotate;

	private AdView adview;
	private LinearLayout adLayout;

	/**
	 * Builds the layout and ad, looks up the accelerometer without registering it, then starts the
	 * pour.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws when the
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

		AddRelative = findViewById(R.id.AddRelativeLayout);
		mainView = findViewById(R.id.main_view);
		// Raises the ad container above its siblings so the glass views do not draw over the
		// banner.
		AddRelative.bringToFront();

		// The banner is created in code and added to adLayout, using the unit id from string
		// resources.
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);

		/* Shake overlay */
		shake = findViewById(R.id.shake);

		iv1 = findViewById(R.id.imageView11);
		iv2 = findViewById(R.id.imageView22);
		iv2.setBackgroundResource(R.drawable.beer1);

		/* Sensor */
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Only fetched here; show1 registers it when the pour ends, so tilting during the pour has
		// no effect.
		mAccelerometer = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// Must run last, because its listener uses shake-independent views and mSensorManager set
		// above.
		show1();
	}

	/**
	 * Pour animation: its start plays the pouring sound and begins the foam loop, and its end
	 * enables tilt input and swaps the background.
	 */
	public void show1() {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.translate);
		animTranslate.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation arg0) {
				playSound(R.raw.beer_pouring);
				Blast();

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				
				mSensorManager.registerListener(Apple.this, mAccelerometer,
						SensorManager.SENSOR_DELAY_NORMAL);
				mainView.setBackgroundResource(R.drawable.background3);
			}
		});
		// animlay is first assigned here, and show2 to show6 reuse it, so show1 has to run before
		// any of them.
		animlay = findViewById(R.id.JuiceAnimation);
		animlay.startAnimation(animTranslate);
	}

	/**
	 * First sip step. onSensorChanged unregisters the sensor before calling it, and this
	 * animation's end registers it again, so exactly one sip can start per animation.
	 */
	public void show2() {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.tranlatedown1);
		animTranslate.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation arg0) {
				playSound(R.raw.shakefizz);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				mSensorManager.registerListener(Apple.this, mAccelerometer,
						SensorManager.SENSOR_DELAY_NORMAL);
			}
		});
		animlay.startAnimation(animTranslate);

	}

	/**
	 * Second sip step, same pattern as show2 with the translatedown2 animation.
	 */
	public void show3() {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.translatedown2);
		animTranslate.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation arg0) {
				playSound(R.raw.shakefizz);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				mSensorManager.registerListener(Apple.this, mAccelerometer,
						SensorManager.SENSOR_DELAY_NORMAL);
			}
		});
		animlay.startAnimation(animTranslate);
	}

	public void show4() {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.translatedown3);
		animTranslate.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation arg0) {
				playSound(R.raw.shakefizz);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				mSensorManager.registerListener(Apple.this, mAccelerometer,
						SensorManager.SENSOR_DELAY_NORMAL);
			}
		});
		animlay.startAnimation(animTranslate);
	}

	/**
	 * Fourth sip step, reached when drinkflag is 3.
	 */
	public void newanim() {

		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.newtranslate);
		animTranslate.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation arg0) {
				playSound(R.raw.shakefizz);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				mSensorManager.registerListener(Apple.this, mAccelerometer,
						SensorManager.SENSOR_DELAY_NORMAL);
			}
		});
		animlay.startAnimation(animTranslate);

	}

	public void newanim1() {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.newtranslate1);
		animTranslate.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation arg0) {
				playSound(R.raw.shakefizz);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				mSensorManager.registerListener(Apple.this, mAccelerometer,
						SensorManager.SENSOR_DELAY_NORMAL);
			}
		});
		animlay.startAnimation(animTranslate);

	}

	/**
	 * Final step for a tilt toward negative x once all five sips are used; its end plays the burp
	 * and finishes the activity and does not register the sensor again.
	 */
	public void show5() {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.translatedown4);
		animTranslate.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation arg0) {
				playSound(R.raw.shakefizz);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				playSound(R.raw.burp);
				finish();
			}
		});
		animlay.startAnimation(animTranslate);

	}

	/**
	 * Final step for a tilt toward positive x, ending the same way as show5.
	 */
	public void show6() {
		Animation animTranslate = AnimationUtils.loadAnimation(this,
				R.anim.translatedown5);
		animTranslate.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation arg0) {
				playSound(R.raw.shakefizz);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				playSound(R.raw.burp);
				finish();
			}
		});
		animlay.startAnimation(animTranslate);

	}

	/**
	 * Foam loop: each run posts itself again after 100 ms, advancing count1 and changing iv1's
	 * frame on odd ticks from 1 to 35. At tick 36 the counter resets to 0, so one cycle takes
	 * about 3.6 s.
	 */
	private void Blast() {
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

		
			@Override
			public void run() {
				count1++;

				// Reset tick: no frame is set here, so the foam_017 frame from tick 35 stays until
				// tick 1 shows foam_01 again.
				if (count1 > 35) {
					count1 = 0;
				} else if (count1 == 1) {
					iv1.setBackgroundResource(R.drawable.foam_01);
				} else if (count1 == 3) {
					iv1.setBackgroundResource(R.drawable.foam_02);
				} else if (count1 == 5) {
					iv1.setBackgroundResource(R.drawable.foam_03);
				} else if (count1 == 7) {
					iv1.setBackgroundResource(R.drawable.foam_04);
				} else if (count1 == 9) {
					iv1.setBackgroundResource(R.drawable.foam_05);
				} else if (count1 == 11) {
					iv1.setBackgroundResource(R.drawable.foam_06);
				} else if (count1 == 13) {
					iv1.setBackgroundResource(R.drawable.foam_07);
				} else if (count1 == 15) {
					iv1.setBackgroundResource(R.drawable.foam_08);
				} else if (count1 == 17) {
					iv1.setBackgroundResource(R.drawable.foam_09);
				} else if (count1 == 19) {
					iv1.setBackgroundResource(R.drawable.foam_010);
				} else if (count1 == 21) {
					iv1.setBackgroundResource(R.drawable.foam_011);
				} else if (count1 == 23) {
					iv1.setBackgroundResource(R.drawable.foam_012);
				} else if (count1 == 27) {
					iv1.setBackgroundResource(R.drawable.foam_013);
				} else if (count1 == 29) {
					iv1.setBackgroundResource(R.drawable.foam_014);
				} else if (count1 == 31) {
					iv1.setBackgroundResource(R.drawable.foam_015);
				} else if (count1 == 33) {
					iv1.setBackgroundResource(R.drawable.foam_016);
				} else if (count1 == 35) {
					iv1.setBackgroundResource(R.drawable.foam_017);
				}else if (count1 == 37) {
					iv1.setBackgroundResource(R.drawable.foam_018);
				} else if (count1 == 39) {
					iv1.setBackgroundResource(R.drawable.foam_019);
				}else if (count1 == 41) {
					iv1.setBackgroundResource(R.drawable.foam_020);
				} else if (count1 == 43) {
					iv1.setBackgroundResource(R.drawable.foam_021);
				} else if (count1 == 45) {
					iv1.setBackgroundResource(R.drawable.foam_022);
				} else if (count1 == 47) {
					iv1.setBackgroundResource(R.drawable.foam_023);
				}else if (count1 == 49) {
					iv1.setBackgroundResource(R.drawable.foam_024);
				} else if (count1 == 51) {
					iv1.setBackgroundResource(R.drawable.foam_0025);
				} else if (count1 == 53) {
					iv1.setBackgroundResource(R.drawable.foam_026);
				} else if (count1 == 55) {
					iv1.setBackgroundResource(R.drawable.foam_027);
				} else if (count1 == 57) {
					iv1.setBackgroundResource(R.drawable.foam_028);
				} else if (count1 == 59) {
					iv1.setBackgroundResource(R.drawable.foam_029);
				} else if (count1 == 61) {
					iv1.setBackgroundResource(R.drawable.foam_030);
				} else if (count1 == 63) {
					iv1.setBackgroundResource(R.drawable.foam_031);
				} else if (count1 == 65) {
					iv1.setBackgroundResource(R.drawable.foam_032);
				} else if (count1 == 67) {
					iv1.setBackgroundResource(R.drawable.foam_033);
				} else if (count1 == 69) {
					iv1.setBackgroundResource(R.drawable.foam_034);
				}

				
				
				// Reposts until the activity is destroyed.
				if (!isDestroyed()) Blast();
			}
		}, 100);
	}

	public void onAccelerationChanged(float x, float y, float z) {
	}

	/**
	 * Shows the broken-glass overlay above everything and starts the close timer; each further
	 * shake starts another timer chain that shares endcount.
	 */
	public void onShake(float force) {

		shake.setVisibility(View.VISIBLE);
		playSound(R.raw.breakglasss);
		shake.bringToFront();
		shakeend();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the shake listener only when AccelerometerManager reports support; it is stopped
		// again in onStop and onDestroy.
		if (AccelerometerManager.isSupported(this)) {
			AccelerometerManager.startListening(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (AccelerometerManager.isListening()) {
			AccelerometerManager.stopListening();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the tilt callbacks that the animation ends registered with mSensorManager.
		mSensorManager.unregisterListener(this);
		if (AccelerometerManager.isListening()) {
			AccelerometerManager.stopListening();
		}
	}

	/**
	 * Close timer: ticks every 100 ms; on the 31st tick, about 3.1 s, endcount exceeds 30 and
	 * finish is called. isFinishing then stops the reposting.
	 */
	private void shakeend() {
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				endcount++;

				if (endcount > 30) {
					finish();

				}
				if (!isFinishing()) shakeend();
			}
		}, 100);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	/**
	 * Reads values[0], the x-axis acceleration in m/s². The int cast truncates toward zero, so
	 * -5.9 becomes -5 and counts as level, while -6.2 becomes -6 and counts as tilted.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (((int) event.values[0] < -5) || ((int) event.values[0] > 5)) {
			
			if ((int) event.values[0] < -5) {
				if (drinkflag == 0) {
					// Unregistering first keeps further readings during this animation from
					// starting another sip; the chosen animation's end registers again.
					mSensorManager.unregisterListener(Apple.this);
					// The foam is hidden while drinking.
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.right1);
					show2();
					drinkflag++;
				} else if (drinkflag == 1) {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.right1);

					show3();
					drinkflag++;
				} else if (drinkflag == 2) {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.right1);

					show4();
					drinkflag++;
				} else if (drinkflag == 3) {

					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.right1);

					newanim();
					drinkflag++;
				} else if (drinkflag == 4) {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.right1);

					newanim1();
					drinkflag++;
				} else if (event.values[0] < -3) {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.right1);

					show5();
				} else {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.right1);

					show6();
				}
			} else if ((int) event.values[0] > 5) {
				if (drinkflag == 0) {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.left1);

					show2();
					drinkflag++;
				} else if (drinkflag == 1) {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.left1);

					show3();
					drinkflag++;
				} else if (drinkflag == 2) {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.left1);

					show4();
					drinkflag++;
				} else if (drinkflag == 3) {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.left1);

					newanim();
					drinkflag++;
				} else if (drinkflag == 4) {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.left1);

					newanim1();
					drinkflag++;
				}

				else if (event.values[0] < -3) {
					// Reached with drinkflag at 5. A positive reading such as 6.4 is not below -3,
					// so the else branch and show6 run instead.
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.left1);

					show5();
				} else {
					mSensorManager.unregisterListener(Apple.this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.left1);

					show6();
				}
			}
		} else {
			// Level phone: the foam returns and the glass goes back to the upright picture.
			if ((int) event.values[0] > -5 || event.values[0] < 5) {
				iv1.setVisibility(View.VISIBLE);
				iv2.setBackgroundResource(R.drawable.beer1);
			}
		}

	}

	/**
	 * Plays one raw sound resource from the start. The field is repointed to the new player, and
	 * an earlier sound keeps playing until its own completion listener releases it.
	 */
	public void playSound(int sound) {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.release();
			// create prepares the player. Any exception from here on, including a failed create,
			// is swallowed, so a sound failure never interrupts the animations or the sensor flow.
			mediaPlayer = MediaPlayer.create(this, sound);
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						// Frees this player's native resources once the sound ends.
						public void onCompletion(MediaPlayer mp) {
							mp.stop();
							mp.release();
							mediaPlayer = null;
						}
					});
		} catch (Exception e) {
		}
	}
}
