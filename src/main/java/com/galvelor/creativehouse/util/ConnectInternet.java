package com.galvelor.creativehouse.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络是否可用
 * 
 * 
 */

public class ConnectInternet {

	/**
	 * True when there is an active network and it is connected; needs the network-state
	 * permission.
	 */
	public static Boolean isConnectInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

}
