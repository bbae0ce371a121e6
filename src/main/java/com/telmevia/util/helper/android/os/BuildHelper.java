/*
 * Reads device build fields, replacing null ones with "unKnown", and checks the SDK level and CPU
 * ABI against constants.
 */
package com.telmevia.util.helper.android.os;

import android.os.Build;

public class BuildHelper {
	public final static String ABI_X86 = "x86";
	public final static String ABI_MIPS = "mips";
	public final static String ABI_ARMv5 = "armeabi";
	public final static String ABI_ARMv6 = "armeabi-v6";
	public final static String ABI_ARMv7 = "armeabi-v7";

	public final static int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	public final static String getBoard() {
		// Each getter returns "unKnown" when its Build field is null, so callers never need a null
		// check.
		return Build.BOARD != null ? Build.BOARD : "unKnown";
	}

	public final static String getModel() {
		return Build.MODEL != null ? Build.MODEL : "unKnown";
	}

	public static String getAndroidSerial() {
		return Build.SERIAL != null ? Build.SERIAL : "unKnown";
	}

	public final static String get_CPU_ABI() {
		// Because of this fallback, isARMv5CPU_ABI can call equals on these results directly.
		return Build.CPU_ABI != null ? Build.CPU_ABI : "unKnown";
	}
	
	public final static String get_CPU_ABI2() {
		return Build.CPU_ABI2 != null ? Build.CPU_ABI2 : "unKnown";
	}
	

	public final static boolean supportSDK_API9() {
		// True on API level 9 or later, since GINGERBREAD is level 9.
		return getSDKVersion() >= Build.VERSION_CODES.GINGERBREAD;
	}

	/**
	 * 
	 * @return true if this cpu is armv5
	 */
	public final static boolean isARMv5CPU_ABI() {
		// Exact match on either the primary or the secondary ABI, as armeabi-v7a also contains armeabi.
		return get_CPU_ABI().equals(ABI_ARMv5) || get_CPU_ABI2().equals(ABI_ARMv5);
	}
}
