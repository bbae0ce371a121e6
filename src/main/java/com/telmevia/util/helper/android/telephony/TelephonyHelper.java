/*
 * Reads SIM and device identifiers from the telephony service, each with a fixed fallback string
 * instead of null.
 */
package com.telmevia.util.helper.android.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyHelper {

	public static TelephonyManager getTelephonyManager(Context context) {
		Object object = context.getSystemService(Context.TELEPHONY_SERVICE);
		return (TelephonyManager) ((object instanceof TelephonyManager) ? object
				: null);
	}

	public static String getSimSerial(Context context) {
		// "unKnown" means no telephony service, while "notFound" means the service returned no
		// serial.
		String cSerial = "unKnown";
		TelephonyManager cTel = getTelephonyManager(context);
		if (cTel != null) {
			cSerial = cTel.getSimSerialNumber();
			cSerial = cSerial != null ? cSerial : "notFound";
		}
		return cSerial;
	}

	public static String getDeviceID(Context context) {
		// The device ID falls back to an empty string both when there is no service and when the
		// ID is null.
		String cDeviceID = "";
		TelephonyManager cTel = getTelephonyManager(context);
		if (cTel != null) {
			cDeviceID = cTel.getDeviceId();
			cDeviceID = cDeviceID != null ? cDeviceID : "";
		}
		return cDeviceID;
	}
}
