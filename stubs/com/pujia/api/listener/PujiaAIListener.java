/* Stand-in for a Pujia ad SDK listener. */
package com.pujia.api.listener;

public interface PujiaAIListener {
	void onSuccess();
	void onFailure();
	void onClosed();
}
