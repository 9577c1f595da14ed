/* Stand-in for the Pujia ad SDK, which can't be had here: no ad service, plain placeholders. */
package com.pujia.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** What the three managers share: the key that init keeps, and the placeholder. */
abstract class PujiaAd {
	private String appKey;

	public void init(Context context, String appKey) {
		this.appKey = appKey;
	}

	/** A load asked for without a key fails at once. */
	boolean hasKey() {
		return appKey != null && !appKey.isEmpty();
	}

	static TextView placeholder(Context context, int colour) {
		TextView ad = new TextView(context);
		ad.setText("Ad");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(colour);
		ad.setGravity(Gravity.CENTER);
		return ad;
	}
}
