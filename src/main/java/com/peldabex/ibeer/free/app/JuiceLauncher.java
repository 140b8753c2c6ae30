/*
 * Shows a menu screen with a banner ad. Four image buttons open Apple, BlueBerry, Strawberry or
 * MainActivity, and three more open a developer listing, the store page or a share chooser. Every
 * tap plays the same sound through playSound, which works like the one in BlueBerry, and back
 * presses pass through the StartApp ad hook before the activity closes.
 */
package com.peldabex.ibeer.free.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class JuiceLauncher extends Activity implements OnClickListener {

	ImageView b1, b3, b2, b4;
	ImageView rate, share, more;
	MediaPlayer mediaPlayer;
	RelativeLayout AddRelative;
	
	private LinearLayout adLayout;
	private AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_juice_launcher);
		
		// Code for Start App Ad
		// one line  Start App initialization  code
	    StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		
	    
	    AddRelative=findViewById(R.id.AddRelativeLayout);
	    // Moves the ad container to the top of its parent's drawing order, so other views cannot
	    // cover the banner.
	    AddRelative.bringToFront();

		// Code for ADD MOB BANNER
		adview = new AdView(this);
		// Size and unit id must be set before loadAd is called.
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = findViewById(R.id.adLayout);
		adLayout.addView(adview);

		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);

		b1 = findViewById(R.id.imageview1);
		b2 = findViewById(R.id.imageview2);
		b3 = findViewById(R.id.imageview3);
		b4 = findViewById(R.id.imageview4);
		rate = findViewById(R.id.rate);
		share = findViewById(R.id.share);
		more = findViewById(R.id.moreapps);

		// All seven views share this activity as listener, and onClick tells them apart by view
		// id.
		b4.setOnClickListener(this);
		b3.setOnClickListener(this);
		b2.setOnClickListener(this);
		b1.setOnClickListener(this);
		rate.setOnClickListener(this);
		share.setOnClickListener(this);
		more.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// For the four activity buttons, the sound is started after startActivity, which only
		// queues the new screen, so the sound plays during the switch.
		switch (v.getId()) {

		case R.id.imageview1:
			startActivity(new Intent(JuiceLauncher.this, Apple.class));
			playSound(R.raw.iphone);
			break;

		case R.id.imageview2:
			startActivity(new Intent(JuiceLauncher.this, BlueBerry.class));
			playSound(R.raw.iphone);
			break;

		case R.id.imageview3:
			startActivity(new Intent(JuiceLauncher.this, Strawberry.class));
			playSound(R.raw.iphone);
			break;

		case R.id.imageview4:
				startActivity(new Intent(JuiceLauncher.this, MainActivity.class));
				playSound(R.raw.iphone);
				break;
		case R.id.moreapps:
			playSound(R.raw.iphone);
			crossPromotion("https://play.google.com/store/apps/developer?id=Sample%20Studio");
			break;

		case R.id.rate:
			playSound(R.raw.iphone);
			// The market scheme needs an app that handles it. If none is installed, the tap does
			// nothing.
			crossPromotion("market://details?id=com.peldabex.ibeer.free.app");
			break;

		case R.id.share:
			playSound(R.raw.iphone);
			btnShareOnClick();
			break;
		}
	}
	
	private void crossPromotion(String appAddress)
    {
		// A plain VIEW intent lets the system pick the handler for the address, such as a browser
		// for https or a store app for the market scheme.
		Intent i = new Intent(Intent.ACTION_VIEW);
 	    i.setData(Uri.parse(appAddress));
 	    try {
 	    	startActivity(i);
 	    } catch (ActivityNotFoundException e) {
 	    }
    }
	
	private void btnShareOnClick()
    {
    	String url = "https://play.google.com/store/apps/details?id=com.peldabex.ibeer.free.app";
    	// createChooser asks the user every time instead of sending straight to a default app.
    	Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// This flag removes the chosen share target from this task when the task is reset, for
		// example on relaunch from the home screen.
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_SUBJECT, "iBeer Free Game App");
		share.putExtra(Intent.EXTRA_TEXT, "iBeer Free Game Available here..Play Link \n" +url);
		startActivity(Intent.createChooser(share, "Share this app via"));
    }

	/**
	 * A failure to load or start the clip is swallowed by the empty catch, so a tap never fails
	 * because of the sound.
	 */
	public void playSound(int sound) {
		
		try {
			
			mediaPlayer=new MediaPlayer();
			mediaPlayer.release();
		    mediaPlayer = MediaPlayer.create(this, sound);
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			
			mediaPlayer.setOnCompletionListener(new OnCompletionListener()
			{
			     @Override
			     public void onCompletion(MediaPlayer mp)
			     {
			        
			    	 
			    	 mp.stop();
			    	 mp.release();
			    	 mediaPlayer=null;
			     }
			});
			
		} catch (Exception e) {
		}
	}
	
	 @Override  
	    protected void onDestroy() {
	    	super.onDestroy();
	    	
	    	
	    }

	 
	    @Override
	    public void onBackPressed() {
	    	   // one line Start App onBackPressed code
	    	   StartAppAd.onBackPressed(this);
	        // super.onBackPressed comes after the ad hook, so the hook runs before the activity
	        // finishes.
	        super.onBackPressed();
	    }
	

}
