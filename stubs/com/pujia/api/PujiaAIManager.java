/* Stand-in for the Pujia ad SDK's interstitial, which can't be had here. */
package com.pujia.api;

import android.app.Activity;
import android.app.Dialog;

import com.pujia.api.listener.PujiaAIListener;

public class PujiaAIManager extends PujiaAd {
	private static final PujiaAIManager instance = new PujiaAIManager();

	public static PujiaAIManager getInstance() {
		return instance;
	}

	public void show(Activity activity, PujiaAIListener listener) {
		if (!hasKey()) {
			listener.onFailure();
			return;
		}
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(placeholder(activity, 0xFF802080));
		dialog.setOnDismissListener(d -> listener.onClosed());
		dialog.show();
		listener.onSuccess();
	}
}
