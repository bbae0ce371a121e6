/*
 * Reports network state from the active network: whether it is connected and whether its type is
 * Wi-Fi. Each step returns null or false when the service or the active network is absent, so
 * callers get false instead of an exception.
 */
package com.telmevia.util.helper.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class ConnectivityManagerHelper {

	public static final String NETWORK_STATUS_WIFI = "wifi";

	public static ConnectivityManager getConnectivityManager(
			Context context) {
		Object object = context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (ConnectivityManager) ((object instanceof ConnectivityManager) ? object
				: null);
	}

	public static NetworkInfo getActivieNetworkInfo(Context context) {
		ConnectivityManager connectivityManager = getConnectivityManager(context);
		NetworkInfo info = null;
		if (connectivityManager != null) {
			info = connectivityManager.getActiveNetworkInfo();
		}
		return info;
	}

	public static boolean isConnected(Context context) {
		boolean isOn = false;
		NetworkInfo info = getActivieNetworkInfo(context);
		if (info != null) {
			isOn = info.isConnected();
		}
		return isOn;
	}

	public static boolean isWifi(Context context) {
		boolean isWifi = false;
		NetworkInfo info = getActivieNetworkInfo(context);
		if (info != null) {
			String typeName = info.getTypeName();
			// The type name is lowercased in a fixed locale before matching, so "WIFI" or "WiFi"
			// both equal "wifi".
			isWifi = NETWORK_STATUS_WIFI.equals(typeName.toLowerCase(Locale.CHINESE));
		}
		return isWifi;
	}
}
