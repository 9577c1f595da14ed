/* Stand-in for Umeng analytics, which can't be had here: it logs each report. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onResume(Context context) {
		report("resume", context);
	}

	public static void onPause(Context context) {
		report("pause", context);
	}

	private static void report(String event, Context context) {
		Log.i("MobclickAgent", event + " " + context.getClass().getName() + " appkey=" + AnalyticsConfig.appkey
				+ " channel=" + AnalyticsConfig.channel + " encrypt=" + AnalyticsConfig.encrypt);
	}
}
