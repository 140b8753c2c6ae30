/*
 * Runs a virtual drink: on start a pour animation plays with sound while Blast cycles foam frames
 * every 100 ms for the life of the activity. Tilt is read from the accelerometer through
 * SensorManager, whose listener is registered only once the pour ends. Each tilt past the
 * threshold unregisters the listener, shows the tilted glass and starts the next draining
 * animation, whose end registers the listener again, so only one stage runs at a time. drinkflag
 * counts the stages; after five, the next tilt plays a last animation and a burp, then closes the
 * activity. A separate AccelerometerManager shake callback shows an overlay and closes the
 * activity after about 3.1 s.
 */
package com.peldabex.ibeer.free.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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

public class Strawberry extends Activity implements
		AccelerometerListener,SensorEventListener {
	
	RelativeLayout animlay,animlaybelow;
	RelativeLayout rel,AddRelative;
	ImageView foamView,beerView;
	Sensor mAccelerometer;
	private SensorManager mSensorManager; 
	private MediaPlayer mediaPlayer;
	Bitmap AnimBitmap;
	RotateAnimation rotateAnim;
	int curRotate;
	private LinearLayout adLayout;
	private AdView adview;
	RelativeLayout mainView,shake;
	Bitmap bitmap1;
	Bitmap bitmap2;
	Bitmap bitmap3;
	Bitmap bitmap4;
	Bitmap bitmap5;
	Bitmap bitmap6;
	Bitmap bitmap7;
	Bitmap bitmap8;
	Bitmap bitmap9;
	Bitmap bitmap10;
	Bitmap bitmap11;
	Bitmap bitmap12;
	Bitmap bitmap13;
	Bitmap bitmap14;
	Bitmap bitmap15;
	/**
	 * Foam frame counter, advanced by each Blast tick; it runs 1 to 35 and is then reset.
	 */
	private int count1=0;
	/**
	 * Tick counter shared by every shakeend chain and never reset, so each extra onShake call
	 * makes it climb faster.
	 */
	private int endcount=0;
	/**
	 * Number of tilt stages started, from 0 to 5; onSensorChanged uses it to pick the next stage,
	 * and at 5 the next tilt ends the activity.
	 */
	private int drinkflag=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which would otherwise throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		AddRelative = findViewById(R.id.AddRelativeLayout);
		mainView=findViewById(R.id.main_view);
		// Raises the ad container above its sibling views so the banner is not drawn underneath
		// them.
		AddRelative.bringToFront();
		
		/********************************************************************************
		* Creating an AdView object to add a new AdMob banner to the interface.        *
		*********************************************************************************/
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
		shake=findViewById(R.id.shake);
		foamView=findViewById(R.id.imageView11);
		beerView=findViewById(R.id.imageView22);
		// The glass starts upright; onSensorChanged swaps in the tilted images and later restores
		// this one.
		beerView.setBackgroundResource(R.drawable.beer3);
		// Get an instance of the SensorManager
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// The sensor is only looked up here; listening starts in show1's onAnimationEnd, so tilts
		// during the pour are ignored.
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		show1();
	}
	
	
	/**
	 * Must run first: it assigns animlay, which every later stage animates, and the start of its
	 * animation launches the Blast foam loop, which keeps itself going from then on.
	 */
	public void show1(){
		
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.translate);
		animTranslate.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				playSound(R.raw.beer_pouring);
				Blast();
				
			}

			public void onAnimationRepeat(Animation animation) {
				
				
			}

			public void onAnimationEnd(Animation animation) {
				// Tilt detection starts only after the pour has finished, and the background
				// changes at the same moment.
				mSensorManager.registerListener(Strawberry.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		        mainView.setBackgroundResource(R.drawable.background3);
						}
		});
		animlay = findViewById(R.id.JuiceAnimation);
		animlay.startAnimation(animTranslate);
		
	}

	/**
	 * First tilt stage, called when drinkflag is 0. show3, show4 and newanim follow the same
	 * pattern with their own animations: fizz on start, and the tilt listener re-registered on end
	 * after onSensorChanged removed it.
	 */
	public void show2(){
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.tranlatedown1);
		animTranslate.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				playSound(R.raw.shakefizz);

				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				// Without this, onSensorChanged would never run again. The foam stays hidden and
				// the glass stays tilted until a reading in the upright range arrives.
				mSensorManager.registerListener(Strawberry.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
						}
		});
		animlay.startAnimation(animTranslate);
		}
	
	public void show3(){
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.translatedown2);
		animTranslate.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				playSound(R.raw.shakefizz);

				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				mSensorManager.registerListener(Strawberry.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
						}
		});
		animlay.startAnimation(animTranslate);
		}
	
	public void show4(){
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.translatedown3);
		animTranslate.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				playSound(R.raw.shakefizz);

				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				mSensorManager.registerListener(Strawberry.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	}
});
animlay.startAnimation(animTranslate);
}
	
	public void newanim(){
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.newtranslate);
		animTranslate.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				playSound(R.raw.shakefizz);

				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				mSensorManager.registerListener(Strawberry.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	}
});
animlay.startAnimation(animTranslate);
}
	
	/**
	 * Fifth stage. On end it also makes the foam visible and restores the upright
	 * glass image.
	 */
	public void newanim1(){
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.newtranslate1);
		animTranslate.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				playSound(R.raw.shakefizz);

				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
		         mSensorManager.registerListener(Strawberry.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		         foamView.setVisibility(View.VISIBLE);
		         beerView.setBackgroundResource(R.drawable.beer3);		    

				
	}
});
animlay.startAnimation(animTranslate);
}
	
	/**
	 * Final stage, reached from a tilt toward negative x after five stages. It never re-registers
	 * the tilt listener; its end plays the burp and closes the activity.
	 */
	public void show5(){
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.translatedown4);
		animTranslate.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				playSound(R.raw.shakefizz);
				

				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				playSound(R.raw.burp);
				finish();
				
						}
		});
		animlay.startAnimation(animTranslate);
		}
	
	/**
	 * Same as show5 with a different animation, reached from a tilt toward positive x after five
	 * stages.
	 */
	public void show6(){
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.translatedown5);
		animTranslate.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {
				playSound(R.raw.shakefizz);
				

				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				playSound(R.raw.burp);
				finish();
				
						}
		});
		animlay.startAnimation(animTranslate);
		}
	
	/**
	 * Each call posts one delayed tick on a new Handler bound to the calling (main) thread. Each
	 * tick calls Blast again, forming a 100 ms loop that stops once isDestroyed() reports true.
	 */
	private void Blast() {
		Handler handler1 = new Handler();
		handler1.postDelayed(new Runnable() {

		public void run() {
		count1++;

		// On the 36th tick count1 is set back to 0, so one foam cycle lasts 36 ticks, about 3.6 s.
		// Odd counts from 1 to 35 switch the frame, holding each for two ticks. Count 25 has no
		// branch, so foam_012 shows for four ticks (23 to 26).
		if (count1 > 35) {
			count1 = 0;
		}
		else if (count1 == 1) {
			foamView.setBackgroundResource(R.drawable.foam_01);
		} else if (count1 == 3) {
			foamView.setBackgroundResource(R.drawable.foam_02);
		} else if (count1 == 5) {
			foamView.setBackgroundResource(R.drawable.foam_03);
		} else if (count1 == 7) {
			foamView.setBackgroundResource(R.drawable.foam_04);
		} else if (count1 == 9) {
			foamView.setBackgroundResource(R.drawable.foam_05);
		} else if (count1 == 11) {
			foamView.setBackgroundResource(R.drawable.foam_06);
		} else if (count1 == 13) {
			foamView.setBackgroundResource(R.drawable.foam_07);
		} else if (count1 == 15) {
			foamView.setBackgroundResource(R.drawable.foam_08);
		} else if (count1 == 17) {
			foamView.setBackgroundResource(R.drawable.foam_09);
		} else if (count1 == 19) {
			foamView.setBackgroundResource(R.drawable.foam_010);
		} else if (count1 == 21) {
			foamView.setBackgroundResource(R.drawable.foam_011);
		} else if (count1 == 23) {
			foamView.setBackgroundResource(R.drawable.foam_012);
		} else if (count1 == 27) {
			foamView.setBackgroundResource(R.drawable.foam_013);
		} else if (count1 == 29) {
			foamView.setBackgroundResource(R.drawable.foam_014);
		} else if (count1 == 31) {
			foamView.setBackgroundResource(R.drawable.foam_015);
		} else if (count1 == 33) {
			foamView.setBackgroundResource(R.drawable.foam_016);
		} else if (count1 == 35) {
			foamView.setBackgroundResource(R.drawable.foam_017);
		} else if (count1 == 37) {
			foamView.setBackgroundResource(R.drawable.foam_018);
		} else if (count1 == 39) {
			foamView.setBackgroundResource(R.drawable.foam_019);
		} else if (count1 == 41) {
			foamView.setBackgroundResource(R.drawable.foam_020);
		} else if (count1 == 43) {
			foamView.setBackgroundResource(R.drawable.foam_021);
		} else if (count1 == 45) {
			foamView.setBackgroundResource(R.drawable.foam_022);
		} else if (count1 == 47) {
			foamView.setBackgroundResource(R.drawable.foam_023);
		} else if (count1 == 49) {
			foamView.setBackgroundResource(R.drawable.foam_024);
		} else if (count1 == 51) {
			foamView.setBackgroundResource(R.drawable.foam_0025);
		} else if (count1 == 53) {
			foamView.setBackgroundResource(R.drawable.foam_026);
		} else if (count1 == 55) {
			foamView.setBackgroundResource(R.drawable.foam_027);
		} else if (count1 == 57) {
			foamView.setBackgroundResource(R.drawable.foam_028);
		} else if (count1 == 59) {
			foamView.setBackgroundResource(R.drawable.foam_029);
		} else if (count1 == 61) {
			foamView.setBackgroundResource(R.drawable.foam_030);
		} else if (count1 == 63) {
			foamView.setBackgroundResource(R.drawable.foam_031);
		}else if (count1 == 65) {
			foamView.setBackgroundResource(R.drawable.foam_032);
		} else if (count1 == 67) {
			foamView.setBackgroundResource(R.drawable.foam_033);
		} else if (count1 == 69) {
			foamView.setBackgroundResource(R.drawable.foam_034);
		} 

		// Schedules the next tick until the activity is destroyed.
		if (!isDestroyed()) Blast();

		}
		}, 100L);


	}
	
	
	
	/**
	 * Raw readings from AccelerometerManager are ignored; tilt is handled by onSensorChanged.
	 */
	public void onAccelerationChanged(float x, float y, float z) {
		
	}

	/**
	 * Called by AccelerometerManager, separate from the SensorManager listener used for tilting.
	 */
	public void onShake(float force) {
		// Each call raises the overlay and starts another shakeend chain. All chains share
		// endcount, so after a second shake the count rises by two per 100 ms.
		shake.setVisibility(View.VISIBLE);
		playSound(R.raw.breakglasss);
		shake.bringToFront();
		shakeend();
	}



	@Override
	public void onResume() {
		super.onResume();

		//Check device supported Accelerometer senssor or not
		if (AccelerometerManager.isSupported(this)) {
			
			//Start Accelerometer Listening
			AccelerometerManager.startListening(this);
		}
	}


	@Override
	public void onStop() {
		super.onStop();
		if(AccelerometerManager.isListening()) {

			//Stop Accelerometer Listening
			AccelerometerManager.stopListening();
			
			
			
		}


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the tilt listener, which a finished stage may have re-registered, so sensor
		// callbacks do not reach a destroyed activity.
		mSensorManager.unregisterListener(this);

		//Stop Accelerometer Listening if Listening
		if(AccelerometerManager.isListening()) {

			AccelerometerManager.stopListening();
		}
		
	}
	/**
	 * Ticks every 100 ms. After the 31st tick (about 3.1 s) finish() is called, and the tick stops
	 * reposting once the activity is finishing.
	 */
	private void shakeend() {
		Handler handler2= new Handler();
		handler2.postDelayed(new Runnable() {

			public void run() {

				// With one chain the count passes 30 on the 31st tick. With two chains both add to
				// it, so it gets there in roughly half the remaining time.
				endcount++;
				if (endcount > 30) {
					finish();				}
				
				
				if (!isFinishing()) shakeend();

			}
			}, 100l);
			}

	public void onAccuracyChanged(Sensor s,int a)
	
	{
		
	}

	@Override
	public void onSensorChanged(SensorEvent e) {
		// values[0] is the x-axis acceleration in m/s². The int cast truncates toward zero, so
		// -5.9 becomes -5 and is not a tilt; a tilt needs a reading of at least 6 in either
		// direction.
		float x =(int) e.values[0];

		if ((x < -5) || (x > 5)) {
			
			
             
         // Both directions run the same stage sequence driven by drinkflag. Only the glass image
         // differs: right3 for negative x, left3 for positive x.
         if (x < -5) {
         	if(drinkflag==0)
          { 
        	 // Unregistering before the stage starts keeps further readings from starting more
        	 // stages. The stage's onAnimationEnd registers the listener again.
        	 mSensorManager.unregisterListener(this);	
        	 // The foam is hidden while the glass is shown tilted.
        	 foamView.setVisibility(View.INVISIBLE);
         	 beerView.setBackgroundResource(R.drawable.right3);
         	show2();
         	drinkflag++;	
         }

         	else if(drinkflag==1)
         	{
         		mSensorManager.unregisterListener(this);
         		foamView.setVisibility(View.INVISIBLE);
         		beerView.setBackgroundResource(R.drawable.right3);
         	     show3();
         	    drinkflag++;
         	}
         	
         	else if(drinkflag==2)
         	{
         		mSensorManager.unregisterListener(this);
         		foamView.setVisibility(View.INVISIBLE);
         		beerView.setBackgroundResource(R.drawable.right3);
         	     show4();
         	    drinkflag++;
         	   
         	}
         	
         	else if(drinkflag==3)
         	{
         		mSensorManager.unregisterListener(this);
         		foamView.setVisibility(View.INVISIBLE);
         		beerView.setBackgroundResource(R.drawable.right3);
         	     newanim();
         	    drinkflag++;
         	   
         	}
         	
         	else if(drinkflag==4)
         	{
         		mSensorManager.unregisterListener(this);
         		foamView.setVisibility(View.INVISIBLE);
         		beerView.setBackgroundResource(R.drawable.right3);
         	    newanim1();
         	    drinkflag++;
         	    
         	   
         	}
         
         	else if (x < -3) {
         		// Reached once drinkflag is 5. x is already below -5 here, so this branch runs
         		// rather than the else below it.
         		mSensorManager.unregisterListener(this);
         		foamView.setVisibility(View.INVISIBLE);
         		beerView.setBackgroundResource(R.drawable.right3);
         	show5();
         }
         else {
         	mSensorManager.unregisterListener(this);
         		foamView.setVisibility(View.INVISIBLE);
         		beerView.setBackgroundResource(R.drawable.right3);
         		show6();
         }
         		        
      	   }  
         
         else if (x > 5) {
         	
      	    if(drinkflag==0)		
            { 
         	
        	mSensorManager.unregisterListener(this);
        	foamView.setVisibility(View.INVISIBLE);
        	beerView.setBackgroundResource(R.drawable.left3);
        	show2();
         	drinkflag++;	 	
            }	
             
        	else if(drinkflag==1)		
            { 
            	
       		mSensorManager.unregisterListener(this);
       		foamView.setVisibility(View.INVISIBLE);
       		beerView.setBackgroundResource(R.drawable.left3);
       	        show3();
        	drinkflag++;
            	
            }
        	
        	else if(drinkflag==2)		
            {
            	
       		mSensorManager.unregisterListener(this);
       		foamView.setVisibility(View.INVISIBLE);
       		beerView.setBackgroundResource(R.drawable.left3);
       	        show4();
       	     drinkflag++;
            	
            }

        	else if(drinkflag==3)		
            {
            	
       		mSensorManager.unregisterListener(this);
       		foamView.setVisibility(View.INVISIBLE);
       		beerView.setBackgroundResource(R.drawable.left3);
       	        newanim();
       	        drinkflag++;
            	
            }
        	
        	else if(drinkflag==4)		
            {
            	
       		mSensorManager.unregisterListener(this);
       		foamView.setVisibility(View.INVISIBLE);
       		beerView.setBackgroundResource(R.drawable.left3);
       	        newanim1();
       	        drinkflag++;
            	
            }
        	
         else if (x < -3) {
         	mSensorManager.unregisterListener(this);
         	foamView.setVisibility(View.INVISIBLE);
         	beerView.setBackgroundResource(R.drawable.left3);
         	show5();
                  }
         else {
         	// Reached once drinkflag is 5. With x above 5 the x < -3 test fails, so show6 runs and
         	// ends the activity.
         	mSensorManager.unregisterListener(this);
         	foamView.setVisibility(View.INVISIBLE);
         	beerView.setBackgroundResource(R.drawable.left3);
         	show6();
         }
         	
		}
         
		}
		
		else if (x > -5 || e.values[0] < 5) {

		
		// Any truncated x from -5 to 5 ends up here. At x = -5 the first test fails but values[0]
		// < 5 holds. This restores the foam and upright glass, and it happens only while the
		// listener is registered between stages.
		foamView.setVisibility(View.VISIBLE);
	     beerView.setBackgroundResource(R.drawable.beer3);		    


		}
		}

	
	/**
	 * Each call stores a new player for the given raw resource in mediaPlayer. An earlier player
	 * keeps playing and releases itself through its own completion listener. Any failure, such as
	 * MediaPlayer.create returning null, is caught and no sound plays.
	 */
	public void playSound(int sound) {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, sound);
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				public void onCompletion(MediaPlayer mediaPlayer) {
					// The parameter hides the field, so stop and release act on the player that
					// just finished; the field itself is cleared through Strawberry.this.
					mediaPlayer.stop();
					mediaPlayer.release();
					Strawberry.this.mediaPlayer = null;
				}
			});
		} catch (Exception e) {
		}
	}
}
