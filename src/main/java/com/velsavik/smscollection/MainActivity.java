/*
 * Shows the sorted category names held by the shared SMSHelper in a list, each row paired with its
 * message count, and opens SmsList for the tapped category by passing its name under the
 * "Category" extra. Two ad requests start in onCreate: a banner in the layout and an interstitial
 * that is shown as soon as its load completes. Back presses don't leave directly; they open a
 * rating dialog whose Exit button finishes the activity.
 */
package com.velsavik.smscollection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velsavik.messagecollection.R;

import java.util.List;

/** Functions
 * 1) list of SMS Category
 */
public class MainActivity extends Activity {

	/**
	 * Upper bound paired with CUR; nothing reads either value.
	 */
	public static final int MAX = 5;

	ListView _listView;
	Bundle bundle;
	public static int CUR = 2;
	private InterstitialAd mInterstitialAd;

	/**
	 * Returns the helper's cached array, the same one onCreate keeps in categoryNames, so an
	 * adapter position is also an index into that array.
	 */
	private String[] getCategoriesData() {
		return SMSHelper.getInstance(this).getSMSCategoryNames();
	}


	private void init() {


		_listView = findViewById(R.id.listView1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		init();
		// Final so the click listener can capture it; the names are in sorted order because the
		// helper builds them from a TreeSet.
		final String[] categoryNames = SMSHelper.getInstance(this).getSMSCategoryNames();
		// These reads use element 0, so the asset must hold at least one category and the first
		// category at least one message, or onCreate throws; the preview call keeps the messages
		// containing "eat" in any letter case.
		String len =  SMSHelper.getInstance(this).getSMSCountForCategory(categoryNames[0]);
		List<String> list = SMSHelper.getInstance(this).getSMSForCategory(categoryNames[0]);
		String sms = list.get(0);
		List<PreviewSMS> fsms = SMSHelper.getInstance(this).getSMSPreviewForCategory(categoryNames[0], "eat");

		MyCustomAdapter adapter = new MyCustomAdapter(this, 0, getCategoriesData());
		bundle = new Bundle();
		_listView.setAdapter(adapter);

		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int index, long arg3) {
				Intent intent = new Intent(MainActivity.this,SmsList.class);
				// Row 0 passes the alphabetically first name, since the adapter and this array
				// share the same order.
				intent.putExtra("Category", categoryNames[index]);
				startActivity(intent);
			}

		});

		mInterstitialAd = new InterstitialAd(this);
		   mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		   AdRequest adRequest1 = new AdRequest.Builder().build();

		   mInterstitialAd.loadAd(adRequest1);
		   // onAdLoaded shows the interstitial at once, so it appears whenever the load finishes.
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

	class MyCustomAdapter extends ArrayAdapter<String> {

		String[] listDataForView;
		Context ctx;

		public MyCustomAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);
			listDataForView = objects;
			ctx = context;
		}

		private String getCategoriesLength(int position) {
			return SMSHelper.getInstance(ctx).getSMSCountForCategory(listDataForView[position]);
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = MainActivity.this.getLayoutInflater().inflate(R.layout.listitem, null);
			// A new row is inflated on each call; even positions 0, 2, 4 get the tint while odd
			// rows keep the layout's background, which gives alternating stripes.
			if(position%2==0){
				view.setBackgroundColor(Color.parseColor("#f1dfd9"));
			}
			TextView tv = view.findViewById(R.id.textView1);

			TextView tv2 = view.findViewById(R.id.textView2);

			tv.setText(listDataForView[position]);
			tv2.setText(getCategoriesLength(position));
			return view;
		}

	}

	public void onPause(){
		super.onPause();
	}

	@Override
	protected void onResume(){
		super.onResume(); // Always call the superclass method first
	}

	public void displayInterstitial1() {
	    if (mInterstitialAd.isLoaded()) {
	        mInterstitialAd.show();
	    }
	}

	/**
	 * Pressing back opens the rating dialog instead of finishing the activity.
	 */
	@Override
	public void onBackPressed() {
		showRateDialog();
	}

	/**
	 * Builds the dialog in code: a vertical layout inside a ScrollView holding the message, a rate
	 * button and an Exit button that dismisses the dialog and finishes the activity.
	 */
	public void showRateDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


		final String APP_TITLE = getResources().getString(R.string.app_name);

		dialog.setTitle("Rate '" + APP_TITLE + "'");

		dialog.setCancelable(true);

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);

		ScrollView scroll = new ScrollView(this);
		TextView scroll_tv = new TextView(this);
		scroll_tv.setText("If you Like \"" + APP_TITLE
				+ "\", please take a moment to rate it. Thanks for your support!");
		scroll_tv.setWidth(320);
		scroll_tv.setPadding(4, 0, 4, 10);
		scroll_tv.setTextColor(Color.parseColor("#FFFFFF"));
		ll.addView(scroll_tv);

		Button btn = new Button(this);
		btn.setText("Yes");
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button bt = new Button(this);
		bt.setText("Rate '" + APP_TITLE + "'");
		bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Tries the store's market: link first; if no activity handles it, startActivity
				// throws and the web link for the same package is tried, then a short toast is
				// shown if that fails too. The dialog is dismissed either way.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id="
							+ getPackageName()));
					startActivity(intent);
				} catch (Exception e) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri
								.parse("https://market.android.com/details?id="
										+ getPackageName()));
						startActivity(intent);
					} catch (Exception e1) {
						Toast toast = Toast.makeText(
								getApplicationContext(),
								"No Application Found to open link",
								Toast.LENGTH_SHORT);
						toast.show();

					}
				}
				dialog.dismiss();
			}
		});

		ll.addView(bt);

		Button b = new Button(this);
		b.setText("Exit");
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				MainActivity.this.finish();

			}
		});
		ll.addView(b);
		scroll.addView(ll);
		dialog.setContentView(scroll);
		dialog.show();
	}
}
