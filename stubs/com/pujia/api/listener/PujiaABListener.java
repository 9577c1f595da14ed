/* Stand-in for a Pujia ad SDK listener. */
package com.pujia.api.listener;

public interface PujiaABListener {
	void onSuccess();
	void onFailure();
}
