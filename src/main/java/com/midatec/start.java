/*
 * Initializes the ad SDK and requests a splash ad; when the ad is dismissed or fails to load, go()
 * opens MainActivity and closes this screen.
 */
package com.midatec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pujia.api.PujiaAFSManager;
import com.pujia.api.listener.PujiaASplashAdListener;

import jp.galnenor.BT1A.MainActivity;

public class start extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PujiaAFSManager.getInstance().init(start.this, "YOUR_PUJIA_APP_KEY");
		PujiaAFSManager.getInstance().loadAdSplashStyle(this, 289,
			new PujiaASplashAdListener() {
				 public void onSplashDismiss() {
				 go();
				 }
				// Presenting the ad does nothing here, so the screen moves on only through
				// dismissal or a load failure.
				public void onSplashPresent(){

				}
				public void onSplashLoadFailed() {
					go();
				}

			}, 6000, true);
		}

	private void go()
	{
		Intent it = new Intent(this, MainActivity.class);
		//需要跳转到的界面
		startActivity(it);
		finish();
	}
}
