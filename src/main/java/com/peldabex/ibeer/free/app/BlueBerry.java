/*
 * Runs one drink screen. On launch a pouring animation with looping foam frames plays. After that,
 * each sideways tilt seen by the accelerometer plays the next lowering animation with a fizz
 * sound, and the sixth tilt plays a closing animation and a burp, then ends the activity. A shake
 * reported through the AccelerometerListener callback onShake shows a broken-glass layer and ends
 * the activity about three seconds later. The tilt listener is registered only when an animation
 * ends and is removed at each tilt step, so drinkflag advances once per finished animation. Two
 * self-rescheduling Handler loops keep their own tick counters, and every sound goes through the
 * single mediaPlayer field.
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

public class BlueBerry  extends Activity implements AccelerometerListener,SensorEventListener
{
	private LinearLayout adLayout;
	private AdView adview;
	RelativeLayout shake;
	RelativeLayout animlay;
	int curRotate;
	RelativeLayout rel;
	RelativeLayout AddRelative;
	ImageView iv1,iv2;
	RotateAnimation rotateAnim;
	
	Bitmap AnimBitmap;
	
	Bitmap b1,b2,b3,b4,b5;
	
	Bitmap b6,b7,b8,b9,b10;
	
	Bitmap b11,b12,b13,b14,b15;
	
	RelativeLayout animlaybelow;
	RelativeLayout mainView;
	
	/**
	 * Tick counter for the foam loop in Blast. It rises by one every 100 ms and a frame is picked
	 * only on odd values, so each frame stays for about 200 ms.
	 */
	private int count1=0;
	private MediaPlayer mediaPlayer;
	/**
	 * Tick counter for shakeend. It is only ever incremented, never reset.
	 */
	private int endcount=0;
	
	private SensorManager mSensorManager;
    Sensor mAccelerometer;
    /**
     * Number of tilt steps done, from 0 to 5. It selects which animation the next tilt plays and
     * is raised after each of the first five steps.
     */
    private int drinkflag=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		AddRelative = findViewById(R.id.AddRelativeLayout);
		
		mainView=findViewById(R.id.main_view);
		// bringToFront moves the ad container to the top of its parent's drawing order, so sibling
		// views do not cover the banner.
		AddRelative.bringToFront();
		
		/* ADD MOB BANNER */
		adview = new AdView(this);
		// The banner view is built in code, so its size and unit id must be set before loadAd is
		// called.
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = findViewById(R.id.adLayout);
		adLayout.addView(adview);

		AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        
       
		shake=findViewById(R.id.shake);
		iv1=findViewById(R.id.imageView11);
		iv2=findViewById(R.id.imageView22);
		// The glass starts on the upright image; onSensorChanged swaps this background between
		// beer2, right2 and left2.
		iv2.setBackgroundResource(R.drawable.beer2);
		
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is only looked up here; it is registered in the end callbacks of the
		// animations, starting with show1's.
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// show1 also assigns animlay, which every later step animates, so it must run before any
		// tilt is handled.
		show1();
	}
	
	/**
	 * Plays the opening pour. Its start callback begins the sound and the foam loop, and its end
	 * callback turns on tilt detection and swaps the background, so tilts are ignored while the
	 * pour runs.
	 */
	public void show1(){
        Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.translate);
        animTranslate.setAnimationListener(new AnimationListener() {
                   @Override public void onAnimationStart(Animation animation) {
                    
                        playSound(R.raw.beer_pouring);
                        // Blast reschedules itself until the activity is destroyed, so it is
                        // started only here, once.
                        Blast();
       
               }
               @Override public void onAnimationRepeat(Animation animation) {  }
               @Override public void onAnimationEnd(Animation animation) {
                    
                       mSensorManager.registerListener(BlueBerry.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
                       mainView.setBackgroundResource(R.drawable.background3);
               }
          });
		// animlay is looked up here rather than in onCreate, and show2 and the later steps reuse
		// this field.
		animlay=findViewById(R.id.JuiceAnimation);
        animlay.startAnimation(animTranslate);
 
    }
	
	/**
	 * First tilt step (drinkflag 0). Like show3, show4, newanim and newanim1, it plays the fizz
	 * sound when the animation starts and re-registers the tilt listener, which onSensorChanged
	 * removed before calling it, when the animation ends.
	 */
	public void show2(){
        Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.tranlatedown1);
        animTranslate.setAnimationListener(new AnimationListener() {
                   
               @Override public void onAnimationStart(Animation animation) {
                    
                        playSound(R.raw.shakefizz);
               }
               @Override public void onAnimationRepeat(Animation animation) {  }
               @Override public void onAnimationEnd(Animation animation) {
            	   
            	   // Re-registering only at the end means tilts during the animation are never
            	   // seen, so one long tilt cannot skip several steps.
            	   mSensorManager.registerListener(BlueBerry.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
              
               }
          });
        animlay.startAnimation(animTranslate);
    }
	
	/**
	 * Second tilt step (drinkflag 1), same pattern as show2 with the translatedown2 animation.
	 */
	public void show3(){
        Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.translatedown2);
        animTranslate.setAnimationListener(new AnimationListener() {
                   
               @Override public void onAnimationStart(Animation animation) {
                    
                        playSound(R.raw.shakefizz);
               }
               @Override public void onAnimationRepeat(Animation animation) {  }
               @Override public void onAnimationEnd(Animation animation) {
                    
                	   mSensorManager.registerListener(BlueBerry.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
              
               }
         });
        animlay.startAnimation(animTranslate);
 
    }
	
	/**
	 * Third tilt step (drinkflag 2).
	 */
	public void show4(){
        Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.translatedown3);
        animTranslate.setAnimationListener(new AnimationListener() {
                   
               @Override public void onAnimationStart(Animation animation) {
                    
                        playSound(R.raw.shakefizz);
               }
               @Override public void onAnimationRepeat(Animation animation) {  }
               @Override public void onAnimationEnd(Animation animation) {
                    
            	   mSensorManager.registerListener(BlueBerry.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
              
               }
          });
        animlay.startAnimation(animTranslate);
    }
	
	/**
	 * Fourth tilt step (drinkflag 3).
	 */
	public void newanim(){
        Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.newtranslate);
        animTranslate.setAnimationListener(new AnimationListener() {
                   
               @Override public void onAnimationStart(Animation animation) {
                    
                        playSound(R.raw.shakefizz);
               }
               @Override public void onAnimationRepeat(Animation animation) {  }
               @Override public void onAnimationEnd(Animation animation) {
                    
            	   mSensorManager.registerListener(BlueBerry.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
              
               }
          });
        animlay.startAnimation(animTranslate);
    }
	
	/**
	 * Fifth tilt step (drinkflag 4); its end callback registers the listener for the final tilt.
	 */
	public void newanim1(){
        Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.newtranslate1);
        animTranslate.setAnimationListener(new AnimationListener() {
                   
               @Override public void onAnimationStart(Animation animation) {
                    
                        playSound(R.raw.shakefizz);
               }
               @Override public void onAnimationRepeat(Animation animation) {  }
               @Override public void onAnimationEnd(Animation animation) {
                    
            	   mSensorManager.registerListener(BlueBerry.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
              
               }
          });
        animlay.startAnimation(animTranslate);
    }
	
	/**
	 * Final step for a tilt with x below -5. Unlike the earlier steps it does not re-register the
	 * listener: its end plays the burp and closes the activity.
	 */
	public void show5(){
        Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.translatedown4);
        animTranslate.setAnimationListener(new AnimationListener() {
                   
               @Override public void onAnimationStart(Animation animation) {
                    
                        playSound(R.raw.shakefizz);
               }
               @Override public void onAnimationRepeat(Animation animation) {  }
               @Override public void onAnimationEnd(Animation animation) {
            	   
            	   playSound(R.raw.burp);   
            	   
                  finish();
              
               }
          });
        animlay.startAnimation(animTranslate);
    }
	
	/**
	 * Final step for a tilt with x above 5, with the same burp-and-finish ending as show5 but the
	 * translatedown5 animation.
	 */
	public void show6(){
        Animation animTranslate = AnimationUtils.loadAnimation(this,R.anim.translatedown5);
        animTranslate.setAnimationListener(new AnimationListener() {
                   
               @Override public void onAnimationStart(Animation animation) {
                    
                        playSound(R.raw.shakefizz);
               }
               @Override public void onAnimationRepeat(Animation animation) {  }
               @Override public void onAnimationEnd(Animation animation) {
            	   
            	   playSound(R.raw.burp);   
            	   
                  finish();
              
               }
          });
        animlay.startAnimation(animTranslate);
    }

	
	// Steps through the foam frames every 100 ms, restarting after the counter passes 35
	private void Blast() {
		// A new Handler is made on each tick. Blast is only called from the animation start
		// callback and from this runnable, both on the main thread, so the Handler posts to the
		// main looper and may touch the views.
		Handler handler2 = new Handler();
		handler2.postDelayed(new Runnable() {
			public void run() { 
				count1++;
			  // Worked case: ticks 1, 3 and 5 show foam_01 to foam_03, tick 35 shows foam_017, and
			  // tick 36 resets the counter to 0, so the cycle repeats every 36 ticks, about 3.6 s.
			  if(count1>35){
				  count1=0;
			   }
			  else  if(count1==1)
			  {
			 	 // Even ticks match no branch, so the frame set on the previous odd tick stays for
			 	 // two ticks.
			 	 iv1.setBackgroundResource(R.drawable.foam_01);
			  }
			  else  if(count1==3)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_02);
			  }
			  else  if(count1==5)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_03);
			  }
			  else  if(count1==7)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_04);
			  }
			  else  if(count1==9)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_05);
			  }
			  else  if(count1==11)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_06);
			  }
			  else  if(count1==13)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_07);
			  }
			  else  if(count1==15)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_08);
			  }
			  else  if(count1==17)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_09);
			  }
			  else  if(count1==19)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_010);
			  }
			  else  if(count1==21)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_011);
			  }
			  else  if(count1==23)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_012);
			  }
			  else  if(count1==27)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_013);
			  }
			  else  if(count1==29)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_014);
			  }
			  else  if(count1==31)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_015);
			  }
			  else  if(count1==33)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_016);
			  }
			  else  if(count1==35)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_017);
			  }
			  else  if(count1==37)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_018);
			  }
			  else  if(count1==39)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_019);
			  }
			  else  if(count1==41)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_020);
			  }
			  else  if(count1==43)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_021);
			  }
			  else  if(count1==45)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_022);
			  }
			  else  if(count1==47)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_023);
			  }
			  else  if(count1==49)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_024);
			  }
			  else  if(count1==51)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_0025);
			  }
			  else  if(count1==53)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_026);
			  }
			  else  if(count1==55)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_027);
			  }
			  else  if(count1==57)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_028);
			  }
			  else  if(count1==59)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_029);
			  }
			  else  if(count1==61)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_030);
			  }
			  else  if(count1==63)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_031);
			  }
			  else  if(count1==65)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_032);
			  }
			  else  if(count1==67)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_033);
			  }
			  else  if(count1==69)
			  {
			 	 iv1.setBackgroundResource(R.drawable.foam_034); 
			  }		
				// Reschedules itself until the activity is destroyed. The tilt steps hiding iv1
				// do not stop it.
				if (!isDestroyed()) Blast();
			}
		},100);
	}


	@Override
	public void onAccelerationChanged(float x, float y, float z) {
		
	}
	
		/**
		 * Each shake shows the broken-glass layer above the other views, plays its sound and
		 * starts the countdown in shakeend that closes the activity.
		 */
		@Override
	public  void onShake(float force) {
		shake.setVisibility(View.VISIBLE);
		playSound(R.raw.breakglasss);
	shake.bringToFront();
	shakeend();

	}

	    @Override
	    public void onResume() {
	        super.onResume();
	        // The shake detector is handed this activity as its AccelerometerListener. It is
	        // started only where the device supports it, and again each time the activity returns
	        // to the foreground.
	        if (AccelerometerManager.isSupported(this)) {
	            AccelerometerManager.startListening(this);
	        }
	    }

	    @Override
	    public void onStop() {
	        super.onStop();
	        // Only the shake detector is stopped here; the tilt listener on mSensorManager stays
	        // as it is until onDestroy.
	        if (AccelerometerManager.isListening()) {
	            AccelerometerManager.stopListening();
	        }

	    }

	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	        // Removes the tilt listener registered by the animation end callbacks, whichever step
	        // the activity reached.
	        mSensorManager.unregisterListener(this);
	        if (AccelerometerManager.isListening()) {
	            AccelerometerManager.stopListening();
	        }
	    }

	// Polls every 100 ms and finishes the activity once the counter passes 30
	private void shakeend() {
		
		// Posts to the main looper like Blast, and each tick posts the next one.
		Handler handler1 = new Handler();
		handler1.postDelayed(new Runnable() {
		public void run() {
		endcount++;
			// Worked case: with one tick every 100 ms, endcount reaches 31 on the 31st tick, about
			// 3.1 s after the shake, and finish is called.
			if (endcount > 30) {
			finish();
				}
			// Once finish has run, isFinishing returns true and the chain stops; without this
			// check the runnable would keep posting itself.
			if (!isFinishing()) shakeend();
				}
				},100);
			}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
		// Only values[0], the x axis in m/s², is read. It is cast to int before each comparison,
		// so x = -5.9 becomes -5 and counts as upright, while x = -6.1 becomes -6 and counts as a
		// tilt.
		if((int)event.values[0] < -5.0 || (int)event.values[0] > 5.0 ){
			// Negative x picks the right2 image and positive x picks left2; apart from that, both
			// directions run the same step sequence.
			if((int)event.values[0] < -5.0){
				
				// Each step first unregisters the listener, so later readings cannot advance
				// drinkflag again before the animation ends and registers it anew.
				if(drinkflag==0)
				{
					mSensorManager.unregisterListener(this);
					
					// iv1, the foam image, stays hidden until a reading within -5..5 shows it
					// again.
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.right2);		
				     show2();
					// drinkflag is raised right after the animation starts, so the first reading
					// after re-registration lands on the following step.
					drinkflag++;
				}
				
				else if(drinkflag==1)
				{
					mSensorManager.unregisterListener(this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.right2);		
				   	show3();
					drinkflag++;
				}
				else if(drinkflag==2)
				{
					mSensorManager.unregisterListener(this);
					iv1.setVisibility(View.INVISIBLE);	
					iv2.setBackgroundResource(R.drawable.right2);		
				   	show4();
					drinkflag++;
				}
				else if(drinkflag==3)
				{
					mSensorManager.unregisterListener(this);
					iv1.setVisibility(View.INVISIBLE);
					iv2.setBackgroundResource(R.drawable.right2);		
				    newanim();	
				    drinkflag++;
				}
				else if(drinkflag==4)
				{
					mSensorManager.unregisterListener(this);
					iv1.setVisibility(View.INVISIBLE);	
					iv2.setBackgroundResource(R.drawable.right2);				     	  
				    newanim1();
					drinkflag++;
				}
				else
				{
					if(event.values[0] < -3.0)  
					{      	 		
						// With drinkflag at 5, the final animation plays and drinkflag is not
						// raised; the listener is not registered again, because show5 and show6
						// end by finishing.
						mSensorManager.unregisterListener(this);
						iv1.setVisibility(View.INVISIBLE);	
						iv2.setBackgroundResource(R.drawable.right2);		
						show5();			
					}
					else
					{			
						mSensorManager.unregisterListener(this);
						iv1.setVisibility(View.INVISIBLE);					
						iv2.setBackgroundResource(R.drawable.right2);		
						show6();
					}	
				}
				
				
			}
				
		else if((int)event.values[0] > 5.0){
			
			// Mirror of the negative branch with the left2 image. drinkflag is shared, so tilting
			// right, left, right plays show2, show3 and show4 in order.
			if(drinkflag==0)
			{
				mSensorManager.unregisterListener(this);
				iv1.setVisibility(View.INVISIBLE);
				iv2.setBackgroundResource(R.drawable.left2);			
				show2();
				drinkflag++;
			}
			
			else if(drinkflag==1)
			{
				mSensorManager.unregisterListener(this);
				iv1.setVisibility(View.INVISIBLE);
				iv2.setBackgroundResource(R.drawable.left2);		
				 show3();
				drinkflag++;
			}
			else if(drinkflag==2)
			{
				mSensorManager.unregisterListener(this);
				iv1.setVisibility(View.INVISIBLE);
				iv2.setBackgroundResource(R.drawable.left2);		
				 show4();
				drinkflag++;
			}
			else if(drinkflag==3)
			{
				mSensorManager.unregisterListener(this);
				iv1.setVisibility(View.INVISIBLE);
				iv2.setBackgroundResource(R.drawable.left2);		
				 newanim();	
				drinkflag++;
			}
			else if(drinkflag==4)
			{
				mSensorManager.unregisterListener(this);
				iv1.setVisibility(View.INVISIBLE);
				iv2.setBackgroundResource(R.drawable.left2);					     
			    newanim1();
				drinkflag++;
			}
			else
			{
			if(event.values[0] < -3.0)  
			{    
				mSensorManager.unregisterListener(this);
				iv1.setVisibility(View.INVISIBLE);
				iv2.setBackgroundResource(R.drawable.left2);		
			 show5();
			}
			else
			{
				
				mSensorManager.unregisterListener(this);
				iv1.setVisibility(View.INVISIBLE);
				iv2.setBackgroundResource(R.drawable.left2);		
				 show6();
			}
			
			
			}
			
			}
		}
		
		 else if((int)event.values[0] > -5.0 || event.values[0] < 5.0){
			   
					  // Reached for any truncated x within -5..5, but only while the listener is
					  // registered, that is, between animations: the glass returns to the upright
					  // image and the foam shows again.
					  iv1.setVisibility(View.VISIBLE);
					iv2.setBackgroundResource(R.drawable.beer2);
		}
		
	}
	
	/**
	 * The assignment from MediaPlayer.create replaces the player built and released before. If
	 * create returns null, the following calls throw, and the empty catch silently skips the
	 * sound.
	 */
	public void playSound(int sound) {
		
		try {
			
			mediaPlayer=new MediaPlayer();
			mediaPlayer.release();
		    // create returns an already prepared player for the raw resource, so start can follow
		    // directly without prepare.
		    mediaPlayer = MediaPlayer.create(this, sound);
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			
			mediaPlayer.setOnCompletionListener(new OnCompletionListener()
			{
			     @Override
			     public void onCompletion(MediaPlayer mp)
			     {
			        
			    	 
			    	 // mp is the player that finished. An earlier sound still playing when a newer
			    	 // one started is released on its own completion, even though the field now
			    	 // points to the newer player.
			    	 mp.stop();
			    	 mp.release();
			    	 mediaPlayer=null;
			     }
			});
			
		} catch (Exception e) {
		}
	}

}
