/* Stand-in for the Pujia ad SDK's banner, which can't be had here. */
package com.pujia.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.pujia.api.listener.PujiaABListener;

public class PujiaABManager extends PujiaAd {
	private static final PujiaABManager instance = new PujiaABManager();

	public static PujiaABManager getInstance() {
		return instance;
	}

	public void loadBannerAD(Activity activity, ViewGroup layout, PujiaABListener listener) {
		if (!hasKey()) {
			listener.onFailure();
			return;
		}
		layout.addView(placeholder(activity, 0xFFB05000), 320, 50);
		listener.onSuccess();
	}
}
