/*
 * Wraps a Context so callers can ask whether a network is available, through
 * SplashScreen.isNetworkAvailable.
 */
package com.dalvorix.innomaps;

import android.content.Context;

public class ConnectionControl {
	private Context context;

	public ConnectionControl(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		return SplashScreen.isNetworkAvailable(context);
	}
}
