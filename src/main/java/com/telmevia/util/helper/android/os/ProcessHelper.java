/*
 * Ends the current app process by killing its own process id.
 */
package com.telmevia.util.helper.android.os;

import android.os.Process;

public class ProcessHelper {

	/**
	 * kill myself currently process.
	 */
	public static void killMyProcess() {
		Process.killProcess(Process.myPid());
	}
}
