// Stand-in for Google's ads SDK, which is not served here: a banner that serves no ad and draws
// only the background its layout gives it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing, unlike the SDK, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
