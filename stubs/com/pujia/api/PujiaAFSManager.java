/* Stand-in for the Pujia ad SDK's splash, which can't be had here. */
package com.pujia.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pujia.api.listener.PujiaASplashAdListener;

public class PujiaAFSManager extends PujiaAd {
	private static final PujiaAFSManager instance = new PujiaAFSManager();

	public static PujiaAFSManager getInstance() {
		return instance;
	}

	/** The placeholder lies over the activity for wait ms; style and flag change nothing here. */
	public void loadAdSplashStyle(Activity activity, int style, PujiaASplashAdListener listener, int wait, boolean flag) {
		if (!hasKey()) {
			listener.onSplashLoadFailed();
			return;
		}
		TextView ad = placeholder(activity, 0xFF3060C0);
		activity.addContentView(ad, new ViewGroup.LayoutParams(-1, -1));
		listener.onSplashPresent();
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			((ViewGroup) ad.getParent()).removeView(ad);
			listener.onSplashDismiss();
		}, wait);
	}
}
