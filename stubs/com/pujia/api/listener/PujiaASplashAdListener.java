/* Stand-in for a Pujia ad SDK listener. */
package com.pujia.api.listener;

public interface PujiaASplashAdListener {
	void onSplashDismiss();
	void onSplashPresent();
	void onSplashLoadFailed();
}
