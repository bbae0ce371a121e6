package com.telmevia.util.helper.android.provider;

import android.provider.Settings.Secure;

public class SecureHelper {
	public static String getAndroidID() {
		// Returns the Secure.ANDROID_ID constant itself; no Settings lookup is made.
		return Secure.ANDROID_ID != null ? Secure.ANDROID_ID : "unKnown";
	}
}
