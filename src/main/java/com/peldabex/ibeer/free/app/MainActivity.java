/*
 * Runs a single-screen beer-drinking animation driven by the accelerometer. onCreate sets up a
 * fullscreen layout and an ad banner, then calls show1, which plays a pouring animation and starts
 * the Blast foam loop. When the pour ends, a SensorEventListener is registered, and
 * onSensorChanged turns each strong sideways tilt into one "sip" animation, chosen by drinkflag.
 * Each sip unregisters the listener and re-registers it when its animation ends, so only one sip
 * runs at a time; the sixth tilt plays a closing animation that finishes the activity. Separately,
 * a shake reported through AccelerometerListener shows an overlay and finishes the activity after
 * a short countdown.
 */
package com.peldabex.ibeer.free.app;

import android.app.Activity;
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
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Implements two listener interfaces: AccelerometerListener supplies the shake callback, and
 * SensorEventListener receives the raw accelerometer events that onSensorChanged uses to detect
 * tilt.
 */
public class MainActivity extends Activity implements AccelerometerListener,SensorEventListener {
	Bitmap b1,b2,b3,b4,b5,b6,b7,b8,b9,b10,b11,b12,b13,b14,b15;
	Bitmap AnimBitmap;
	RotateAnimation rotateAnim;
	ImageView iv1;
	ImageView iv2;
	int curRotate;
	RelativeLayout animlay;
	RelativeLayout animlaybelow;
	RelativeLayout mainView;
	RelativeLayout AddRelative;
	RelativeLayout rel,shake;
	/**
	 * count1 is the foam-frame tick counter used by Blast, endcount is the shake countdown used by
	 * shakeend, and drinkflag counts the sips already taken (0 to 5).
	 */
	private int count1 = 0,endcount=0, drinkflag=0;
	
	// ad-mob
	private AdView adview;
	private LinearLayout adLayout;
	Sensor mAccelerometer;
	private SensorManager mSensorManager;
	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//fullscreen on...
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window feature and fullscreen flags are set before setContentView, because
		// requestWindowFeature must be called before content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
	
		AddRelative = findViewById(R.id.AddRelativeLayout);
		mainView = findViewById(R.id.main_view);
		AddRelative.bringToFront(); //bring Ads to front
		
		//ads...
		adview = new AdView(this);
		// The banner is built in code, put inside adLayout, and then given an ad request; the ad
		// unit id comes from a string resource.
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adview);
        
        //ad request...
        AdRequest adRequest = new AdRequest.Builder().build();
  		adview.loadAd(adRequest);
  		

		shake = findViewById(R.id.shake);
		//iv1 shows the foam animation, iv2 the glass
		iv1 = findViewById(R.id.imageView11);
		iv2 = findViewById(R.id.imageView22);		
		// The glass starts with the upright image, and onSensorChanged restores this image
		// whenever the device is held level.
		iv2.setBackgroundResource(R.drawable.beer4);
		
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	    mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER );
        // show1 must run here because it is the only place animlay is assigned, and every later
        // sip animation starts on animlay.
        show1();
	}
	
	
	//Animation...
	public void show1(){
		// The pour animation starts both the pouring sound and the endless foam loop. Tilt
		// detection is enabled only when the pour ends, so tilting during the pour does nothing.
		Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.translate);
		animTranslate.setAnimationListener(new Animation.AnimationListener() {

	        @Override
	        public void onAnimationStart(Animation arg0) {
	        	playSound(R.raw.beer_pouring);
	        	Blast();
	        }

	        @Override
	        public void onAnimationRepeat(Animation arg0) {
	        }

	        @Override
	        public void onAnimationEnd(Animation arg0) 
	        {
	            //This will run when the animation ends.
	        	
        		mSensorManager.registerListener(MainActivity.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        		// The new background shows that the pour has ended and that tilting now counts as
        		// drinking.
        		mainView.setBackgroundResource(R.drawable.background3);

	        }

	    });
		animlay = findViewById(R.id.JuiceAnimation);
		animlay.startAnimation(animTranslate);
	}
	
	//2nd Anim....	
	public void show2(){
			// Each sip step loads its own translate resource and runs it on animlay. The
			// onAnimationEnd re-registration below is what lets the next tilt count as another
			// sip.
			Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.tranlatedown1);
			animTranslate.setAnimationListener(new Animation.AnimationListener() {
		    	@Override
		        public void onAnimationStart(Animation arg0) {
					playSound(R.raw.shakefizz);
		        }

				@Override
		        public void onAnimationRepeat(Animation arg0) {
		        }

		        @Override
		        public void onAnimationEnd(Animation arg0) {
		            //This will run when the animation ends.
		        	mSensorManager.registerListener(MainActivity.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		        }

		    });
			animlay.startAnimation(animTranslate);
	}
	
		public void show3(){
			Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.translatedown2);
			animTranslate.setAnimationListener(new Animation.AnimationListener() {
		    	@Override
		        public void onAnimationStart(Animation arg0) {	    
					playSound(R.raw.shakefizz);

		        }

				@Override
		        public void onAnimationRepeat(Animation arg0) {
		        }

		        @Override
		        public void onAnimationEnd(Animation arg0) {
		        	mSensorManager.registerListener(MainActivity.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

		        }

		    });
			animlay.startAnimation(animTranslate);
		}
		
		public void show4(){
			Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.translatedown3);
			animTranslate.setAnimationListener(new Animation.AnimationListener() {
		    	@Override
		        public void onAnimationStart(Animation arg0) {	    
					playSound(R.raw.shakefizz);

		        }
				@Override
		        public void onAnimationRepeat(Animation arg0) {
		        }

		        @Override
		        public void onAnimationEnd(Animation arg0) {
		        	mSensorManager.registerListener(MainActivity.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

		        }

		    });
			animlay.startAnimation(animTranslate);
		}
		
		
		public void newanim(){
			Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.newtranslate);
			animTranslate.setAnimationListener(new Animation.AnimationListener() {
		    	@Override
		        public void onAnimationStart(Animation arg0) {	    
					playSound(R.raw.shakefizz);

		        }
				@Override
		        public void onAnimationRepeat(Animation arg0) {
		        }

		        @Override
		        public void onAnimationEnd(Animation arg0) {
		        	mSensorManager.registerListener(MainActivity.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

		        }

		    });
			animlay.startAnimation(animTranslate);
		}
		public void newanim1(){
			Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.newtranslate1);
			animTranslate.setAnimationListener(new Animation.AnimationListener() {
		    	@Override
		        public void onAnimationStart(Animation arg0) {	    
					playSound(R.raw.shakefizz);

		        }

				@Override
		        public void onAnimationRepeat(Animation arg0) {
		        }

		        @Override
		        public void onAnimationEnd(Animation arg0) {
		        	mSensorManager.registerListener(MainActivity.this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);

		        }

		    });
			animlay.startAnimation(animTranslate);
		}
		
		
		public void show5(){
			// The final step registers no listener again. Instead, when its animation ends it
			// plays the burp sound and finishes the activity, so no further tilts are processed.
			Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.translatedown4);
			animTranslate.setAnimationListener(new Animation.AnimationListener() {
		    	@Override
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
		
		public void show6(){
			// Same as show5 but with a different animation resource, used when the final tilt is
			// to the left.
			Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.translatedown5);
			animTranslate.setAnimationListener(new Animation.AnimationListener() {
		    	@Override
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
	
	// foam frame animation, advances every 100 ms
	private void Blast(){
		// Each call posts one tick 100 ms later, and the tick calls Blast again, so one tick runs
		// about every 100 ms until the activity is destroyed.
		final Handler handler2 = new Handler();
	     handler2.postDelayed(new Runnable() {
	         @Override public void run() {
	        	 count1++;
	        	// After tick 70 the counter resets to 0 on tick 71 and reaches 1 on tick 72, so
	        	// the whole foam cycle repeats every 71 ticks, about 7.1 s.
	        	if(count1 > 70){
	        		count1=0;
	        	} else if(count1==1){
	        		// A frame changes only on odd ticks, so each frame stays on screen about 200
	        		// ms; even ticks leave the current frame in place.
	        		iv1.setBackgroundResource(R.drawable.foam_01);
	        	} else if(count1==3){
	        		iv1.setBackgroundResource(R.drawable.foam_02);
	        	} else if(count1==5){
	        		iv1.setBackgroundResource(R.drawable.foam_03);
	        	} else if(count1==7){
	        		iv1.setBackgroundResource(R.drawable.foam_04);
	        	} else if(count1==9){
	        		iv1.setBackgroundResource(R.drawable.foam_05);
	        	} else if(count1==11){
	        		iv1.setBackgroundResource(R.drawable.foam_06);
	        	} else if(count1==13){
	        		iv1.setBackgroundResource(R.drawable.foam_07);
	        	} else if(count1==15){
	        		iv1.setBackgroundResource(R.drawable.foam_08);
	        	} else if(count1==17){
	        		iv1.setBackgroundResource(R.drawable.foam_09);
	        	} else if(count1==19){
	        		iv1.setBackgroundResource(R.drawable.foam_010);
	        	} else if(count1==21){
	        		iv1.setBackgroundResource(R.drawable.foam_011);
	        	} else if(count1==23){
	        		iv1.setBackgroundResource(R.drawable.foam_012);
	        	} else if(count1==27){
	        		iv1.setBackgroundResource(R.drawable.foam_013);
	        	} else if(count1==29){
	        		iv1.setBackgroundResource(R.drawable.foam_014);
	        	} else if(count1==31){
	        		iv1.setBackgroundResource(R.drawable.foam_015);
	        	} else if(count1==33){
	        		iv1.setBackgroundResource(R.drawable.foam_016);
	        	} else if(count1==35){
	        		iv1.setBackgroundResource(R.drawable.foam_017);
	        	} else if(count1==37){
	        		iv1.setBackgroundResource(R.drawable.foam_018);
	        	} else if(count1==39){
	        		iv1.setBackgroundResource(R.drawable.foam_019);
	        	} else if(count1==41){
	        		iv1.setBackgroundResource(R.drawable.foam_020);
	        	} else if(count1==43){
	        		iv1.setBackgroundResource(R.drawable.foam_021);
	        	} else if(count1==45){
	        		iv1.setBackgroundResource(R.drawable.foam_022);
	        	} else if(count1==47){
	        		iv1.setBackgroundResource(R.drawable.foam_023);
	        	} else if(count1==49){
	        		iv1.setBackgroundResource(R.drawable.foam_024);
	        	} else if(count1==51){
	        		iv1.setBackgroundResource(R.drawable.foam_0025);
	        	} else if(count1==53){
	        		iv1.setBackgroundResource(R.drawable.foam_026);
	        	} else if(count1==55){
	        		iv1.setBackgroundResource(R.drawable.foam_027);
	        	} else if(count1==57){
	        		iv1.setBackgroundResource(R.drawable.foam_028);
	        	} else if(count1==59){
	        		iv1.setBackgroundResource(R.drawable.foam_029);
	        	} else if(count1==61){
	        		iv1.setBackgroundResource(R.drawable.foam_030);
	        	} else if(count1==63){
	        		iv1.setBackgroundResource(R.drawable.foam_031);
	        	} else if(count1==65){
	        		iv1.setBackgroundResource(R.drawable.foam_032);
	        	} else if(count1==67){
	        		iv1.setBackgroundResource(R.drawable.foam_033);
	        	} else if(count1==69){
	        		iv1.setBackgroundResource(R.drawable.foam_034);
	        	}
	           // Without this check the runnable would keep posting itself after the activity is
	           // destroyed and keep touching iv1.
	           if(!isDestroyed()) Blast();
	      }
	     }, 100);
	}
	
	@Override
	public void onAccelerationChanged(float x, float y, float z) {
	}
	
	@Override
	public void onShake(float force) {
		// A shake shows the shake overlay above the glass, plays the breaking sound, and starts
		// the countdown that closes the activity.
		shake.setVisibility(View.VISIBLE);
		playSound(R.raw.breakglasss);
		shake.bringToFront();
		shakeend();
	}
	
	
	/**
	 * Shake detection through AccelerometerManager is started on resume and stopped in onStop. It
	 * is separate from the SensorManager registration, which the animations switch on and off.
	 */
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
		//Check whether Accelerometer is listening
		if (AccelerometerManager.isListening()) {
			//Stop Accelerometer Listening
				AccelerometerManager.stopListening();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the tilt listener, which otherwise stays registered after onStop until destroy.
		mSensorManager.unregisterListener(this);
		//Check whether Accelerometer is listening
		if (AccelerometerManager.isListening()) {
			AccelerometerManager.stopListening();
		}
	}
	//end of the activity...
	private void shakeend() {
		// Ticks every 100 ms. endcount passes 30 on the 31st tick, about 3.1 s after the shake,
		// and finish is called then.
		final Handler handler2 = new Handler();
	     handler2.postDelayed(new Runnable() {
	    	 @Override
	         public void run() {
	    		 endcount++;
	    		 if(endcount >30){
	    			 finish();
	    		 }
	           // Once finish has run, isFinishing is true, so the loop stops posting itself.
	           // endcount is shared, so a second shake starts a second loop that counts toward the
	           // same limit.
	           if(!isFinishing()) shakeend();
	      }
	     }, 100);
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	/**
	 * Only values[0], the x axis, is read. Example: -6.7 truncates to -6, which is less than -5
	 * and selects the right branch, while -5.9 truncates to -5 and falls to the level branch.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {

		// Tilt on the x axis decides the pour direction: below -5 selects the right-tilted glass,
		// above 5 the left-tilted one, both after truncation, so a reading like 5.3 counts as level.
		if((int)event.values[0] < -5 || (int)event.values[0] > 5){
			if((int)event.values[0] < -5){
				if(drinkflag==0){
					 // Unregistering first keeps further sensor events from starting a second
					 // animation while this sip runs. The animation's onAnimationEnd registers the
					 // listener again.
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 // The right and left branches differ only in the tilted glass drawable and in
					 // the final animation, show5 versus show6.
					 iv2.setBackgroundResource(R.drawable.right4);
					 
					show2();
					// drinkflag goes from 0 to 5 as show2, show3, show4, newanim and newanim1 run
					// in turn, one per tilt.
					drinkflag++;
				}else if(drinkflag==1){
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.right4);
					 
					show3();
					drinkflag++;
				}else if(drinkflag==2){
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.right4);
					 
					show4();
					drinkflag++;
				}else if(drinkflag==3){
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.right4);
					 
					newanim();
					drinkflag++;
				}
				else if(drinkflag==4){
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.right4);
					 
					newanim1();
					drinkflag++;
				}else{
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.right4);
					 
					show5();
				}
				
			}else if((int)event.values[0] > 5){
				if(drinkflag==0){
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.left4);
					 
					show2();
					drinkflag++;
				}else if(drinkflag==1){
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.left4);
					 
					show3();
					drinkflag++;
				}else if(drinkflag==2){
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.left4);
					 
					show4();
					drinkflag++;
				}else if(drinkflag==3){
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.left4);
					 
					newanim();
					drinkflag++;
				}else if(drinkflag==4){
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.left4);
					 
					newanim1();
					drinkflag++;
				}else{
					 mSensorManager.unregisterListener(MainActivity.this);
					 iv1.setVisibility(View.INVISIBLE);
					 iv2.setBackgroundResource(R.drawable.left4);
					 
					// The closing animation for a left tilt.
					show6();
				}
			} 
		}else{
			// When the outer test fails, the truncated x lies in [-5, 5], so this is always true; the
			// glass returns upright and the foam shows again.
			if((int)event.values[0] > -5 || event.values[0] < 5){
				// Showing the foam again undoes the iv1 hiding done in the tilt branches.
				iv1.setVisibility(View.VISIBLE);
				iv2.setBackgroundResource(R.drawable.beer4);
			}
			
		}
	}
	
	//audio.....
	 public void playSound(int sound) {
	      try {
	          // Released and replaced by MediaPlayer.create, which returns an already
	          // prepared player, so start() can be called directly.
	          mediaPlayer = new MediaPlayer();
	          mediaPlayer.release();
	          mediaPlayer = MediaPlayer.create(MainActivity.this, sound);
	          mediaPlayer.seekTo(0);
	          // Any exception is swallowed, so a sound that fails to load or play is skipped
	          // silently. For example, MediaPlayer.create returns null on failure, and the seekTo
	          // call then throws.
	          mediaPlayer.start();
	          // The listener stops and releases the player it is given, so a player that was
	          // replaced by a newer sound still frees itself when it completes.
	          mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	              @Override
	              public void onCompletion(MediaPlayer mp1) {
	                  mp1.stop();
	                  mp1.release();
	                  mediaPlayer = null;
	              }
	          });
	      } catch (Exception e) {
	      }
	  }//Playsound
	 
	 /**
	  * Blocks the calling thread for 1000 ms. If interrupted, it prints the stack trace and
	  * returns early.
	  */
	 public void sleep(){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}


	
}
