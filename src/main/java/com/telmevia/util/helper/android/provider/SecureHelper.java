/*
 * Reads the device's Android ID from secure settings and returns "unKnown" when the setting comes
 * back null.
 */
package com.telmevia.util.helper.android.provider;

import android.content.Context;
import android.provider.Settings.Secure;

public class SecureHelper {
	public static String getAndroidID(Context context) {
		String androidID = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
		return androidID != null ? androidID : "unKnown";
	}
}
