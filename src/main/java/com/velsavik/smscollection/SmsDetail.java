/*
 * Shows one message of a category at a time, starting at the index passed as a string in the
 * "SmsDetailIndex" extra, with a title reading category:position/total. Next and previous buttons,
 * or a swipe, move a shared counter through the list loaded from SMSHelper, and the send button
 * hands the current text to a share chooser. Banner and interstitial ads load in onCreate, and the
 * interstitial is shown as soon as it loads.
 */
package com.velsavik.smscollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velsavik.messagecollection.R;

import java.util.List;

public class SmsDetail extends Activity implements View.OnClickListener {

	TextView textDetail;
	Button btnNext,btnPrev,btnSend;
	GestureDetector gestureDetector;
	/**
	 * count is the zero-based index of the shown message; arrySize is taken from the list once, so
	 * the bounds checks in next and prev don't touch the list.
	 */
	int count,arrySize;
	List<String> arraySmsList;
	String Category;
	private InterstitialAd mInterstitialAd;
	
	ScrollView scroll;
	TextView txtTitle;
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		super.onResume(); // Always call the superclass method first
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smsdetail);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Bundle bundle = getIntent().getExtras();

		// Both extras must be present and the index must parse as an integer within the list, or
		// onCreate throws.
		String value = bundle.getString("SmsDetailIndex");
		Category = bundle.getString("Category");
		arraySmsList = SMSHelper.getInstance(this).getSMSForCategory(Category);
		arrySize = arraySmsList.size();
        
		textDetail = findViewById(R.id.txtdetail);
		txtTitle = findViewById(R.id.txtheadin);
		btnNext = findViewById(R.id.btnnext);
		btnPrev = findViewById(R.id.btnprev);
		btnSend = findViewById(R.id.btnsend);
		scroll = findViewById(R.id.scrollView1);
		
		btnNext.setOnClickListener(this);
		
		btnPrev.setOnClickListener(this);
		
		btnSend.setOnClickListener(this);
	
		textDetail.setText(arraySmsList.get(Integer.parseInt(value)));
		count = Integer.parseInt(value);
		// The title is one-based: with category "Love", count 0 and 12 messages it reads
		// "Love:1/12".
		txtTitle.setText(Category+":"+(count+1)+"/"+arrySize);
		
		gestureDetector = new GestureDetector(new MyGesture());

		// The listener always returns true, so the text view consumes every touch and its gestures
		// go through MyGesture.
		textDetail.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
				}
				return true;
			}
		});
		
		mInterstitialAd = new InterstitialAd(this);
		   mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		   AdRequest adRequest1 = new AdRequest.Builder().build();

		   mInterstitialAd.loadAd(adRequest1);
		   mInterstitialAd.setAdListener(new AdListener() {
			   @Override
			   public void onAdLoaded() {
			       displayInterstitial();
			   }
			});
	}
	
	public void displayInterstitial() {
	    if (mInterstitialAd.isLoaded()) {
	        mInterstitialAd.show();
	    }
	}
	private void share(){
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.putExtra(android.content.Intent.EXTRA_TEXT, textDetail.getText());
		i.setType("text/plain");
		startActivity(Intent.createChooser(i, "ADFAS"));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	/**
	 * The fade plays on every call, but the index only advances while count is below arrySize - 1;
	 * with 12 messages, count 11 stays put. Scrolling back to the top keeps a long earlier message
	 * from leaving the new one scrolled down.
	 */
	private void next(){
		 Animation animFadein = AnimationUtils.loadAnimation(this,R.anim.fadein);
		 textDetail.startAnimation(animFadein);
		 Log.d("right", "right");
		 if(count<arrySize-1){
				count = count+1;
				textDetail.setText(arraySmsList.get(count));
				
				scroll.fullScroll(ScrollView.FOCUS_UP);
				txtTitle.setText(Category+":"+(count+1)+"/"+arrySize);
				
				
			}
	}
	/**
	 * Mirrors next, stopping at index 0.
	 */
	private void prev(){

		 Log.d("",String.valueOf(count));
		 Animation animFadein = AnimationUtils.loadAnimation(this,R.anim.fadein);
		 textDetail.startAnimation(animFadein);
		 if(count>0){
				count = count-1;
				textDetail.setText(arraySmsList.get(count));
				txtTitle.setText(Category+":"+(count+1)+"/"+arrySize);
					
				scroll.fullScroll(ScrollView.FOCUS_UP);
				
			}
	}
	class MyGesture extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1,MotionEvent e2, float distanceX, float distanceY) {
			return true;
		}

		/**
		 * Only the start and end x positions decide the direction; velocity and vertical travel
		 * are not checked.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
			// A swipe to the left shows the next message
			if (Math.abs(e2.getX()) < Math.abs(e1.getX())) {
				next();
			}
				return super.onFling(e1, e2, velocityX, velocityY);
				
		}

	}

	public void onClick(View v) {
		if(v==btnNext){
			next();
				
		}
		if(v==btnPrev){
			prev();
					
		}else if(v==btnSend){
			share();
		}
				
	}

}
