/* Stand-in for Umeng analytics, which can't be had here: it keeps what is set. */
package com.umeng.analytics;

public class AnalyticsConfig {
	static String appkey;
	static String channel;
	static boolean encrypt;

	public static void setAppkey(String appkey) {
		AnalyticsConfig.appkey = appkey;
	}

	public static void setChannel(String channel) {
		AnalyticsConfig.channel = channel;
	}

	public static void enableEncrypt(boolean encrypt) {
		AnalyticsConfig.encrypt = encrypt;
	}
}
