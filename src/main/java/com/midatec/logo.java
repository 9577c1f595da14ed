/*
 * Shows a splash image centered on the screen, then after three seconds opens the start screen and
 * closes itself.
 */
package com.midatec;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.galnenor.BT1A.pj.R;

public class logo extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout ll_logo = new LinearLayout(this);
		ll_logo.setOrientation(LinearLayout.VERTICAL);
		ll_logo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		ll_logo.setGravity(Gravity.CENTER_HORIZONTAL); 

		ImageView iv = new ImageView(this);
		// Portrait uses pj0, while landscape and any other orientation value fall through to pj1.
		if (getResources().getConfiguration().orientation ==	Configuration.ORIENTATION_PORTRAIT)
		iv.setBackgroundResource(R.drawable.pj0);
		else
		iv.setBackgroundResource(R.drawable.pj1);
		
		ll_logo.addView(iv);
		
		FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ll.gravity = Gravity.CENTER;
		// addContentView lays the column over the window content instead of replacing it, and the
		// CENTER gravity in the frame params centers it on both axes.
		addContentView(ll_logo, ll);

		// 在界面停留3000ms后跳转到开屏界面
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// The delayed task can still run after the activity is gone, for example if the
				// user left during the three seconds, and in that case it starts nothing.
				if (isDestroyed()) return;
				Intent intent = new Intent(logo.this, start.class);
				logo.this.startActivity(intent);
				logo.this.finish();
			}
		}, 3000);
	}

	// 屏蔽该界面的回退事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return false;
		}
	}
}
