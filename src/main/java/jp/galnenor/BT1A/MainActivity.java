/*
 * Hosts the Cordova web app, setting up analytics and two ad SDKs before the web view starts and
 * then layering ads over it from lifecycle callbacks. inst works as a state machine: 0 before any
 * banner, 1 after the first banner request, 2 once the activity has paused after that, and 3 while
 * an interstitial is showing. bann lets showBanner build a banner container only when none exists;
 * closing a banner sets it again and starts a timer to rebuild one.
 */
package jp.galnenor.BT1A;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pujia.api.PujiaABManager;
import com.pujia.api.PujiaAIManager;
import com.pujia.api.listener.PujiaABListener;
import com.pujia.api.listener.PujiaAIListener;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import org.apache.cordova.CordovaActivity;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends CordovaActivity
{
	int inst = 0;
	boolean bann = true;
	LinearLayout adlayout;
	Activity me;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate so the SDKs are configured, and the process may already have
		// ended, before Cordova builds anything.
		KTInit();
		super.onCreate(savedInstanceState);

		loadUrl(launchUrl);
	}

	private void KTInit() {
		me = this;

		//Umeng
		AnalyticsConfig.setAppkey("YOUR_UMENG_APP_KEY");
		AnalyticsConfig.setChannel("战斗矿车");
		AnalyticsConfig.enableEncrypt(true);

		//Pujiad
		String APPKEY = "YOUR_PUJIA_APP_KEY";
		PujiaAIManager.getInstance().init(me, APPKEY);
		PujiaABManager.getInstance().init(me, APPKEY);

		//Safety: exit unless the APK signature matches
		PackageInfo p = null;
		try {
			p = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			// Without package info the process ends here.
			System.exit(0);
			return;
		}
		// Only a matching hash of the first signature's string form lets startup go on; any other
		// value falls through to the exit below.
		if (p.signatures[0].toCharsString().hashCode() == -773051704) return;
		System.exit(0);
	}

	private void showBanner()
	{
		if (bann)
		{
			adlayout = new LinearLayout(this);
			adlayout.setGravity(Gravity.CENTER_HORIZONTAL); 
			FrameLayout.LayoutParams ll=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			ll.gravity = Gravity.CENTER_HORIZONTAL  | Gravity.BOTTOM;
			addContentView(adlayout, ll);

			PujiaABManager.getInstance().loadBannerAD(MainActivity.this, adlayout, new PujiaABListener(){
				@Override
				public void onSuccess(){

					final ImageView imageView = new ImageView(me); 
					imageView.setClickable(true);

					InputStream in = getClass().getResourceAsStream("/assets/adclose_btn.png");
					Drawable img = new BitmapDrawable(in);
					try { in.close(); } catch (IOException e) {}

					imageView.setBackgroundDrawable(img);
					// The close button is 60 by 60 pixels and sits at the bottom right, 40 pixels
					// up from the edge.
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams (60,60);
					params.bottomMargin = 40;
					params.topMargin = 40;
					params.gravity = Gravity.BOTTOM | Gravity.RIGHT ;

					me.addContentView(imageView,params);

					imageView.setOnClickListener( new View.OnClickListener() {
						public void onClick(View v) {
							adlayout.removeAllViews();
							((ViewGroup) adlayout.getParent()).removeView(adlayout);
							imageView.setVisibility(View.INVISIBLE);
							((ViewGroup) v.getParent()).removeView(v);
							// With bann true again, the timer below rebuilds the banner after
							// 300000 ms (five minutes) unless the activity has been destroyed by
							// then.
							bann = true;

							new CountDownTimer(300000, 1000) {
							     public void onTick(long millisUntilFinished) {}
							     public void onFinish() {if (!isDestroyed()) showBanner();}
							}.start();
						}
					});
				}

				@Override
				public void onFailure()
				{

				}

			});
			// bann is cleared as soon as the request is made, so a failed load leaves no banner
			// and no retry.
			bann = false;
			if (inst == 0) 
				inst = 1;
		}
	}

	private void showInterstitial()
	{
		if (inst == 2)
		{
			PujiaAIManager.getInstance().show(MainActivity.this, new PujiaAIListener(){
				public void onSuccess()
				{
					// State 3 keeps showInterstitial from showing another ad until onClosed
					// returns inst to 2.
					inst = 3;
				}

				public void onFailure()
				{

				}

				public void onClosed()
				{
					inst = 2;
				}
			});
		}
	}

	@Override  
	protected void onPause() {  
		super.onPause();  
		// Moves only 1 to 2, so an interstitial becomes possible on the resume that follows the
		// first pause after a banner request.
		if (inst == 1) 
			inst = 2;
		MobclickAgent.onPause(this);
	}  

	@Override  
	protected void onResume() {  
		super.onResume();
		showInterstitial();
		// showInterstitial runs first, so on the first resume inst is still 0 and an interstitial
		// can appear only after a later pause.
		showBanner();
		MobclickAgent.onResume(this);
	}
}
