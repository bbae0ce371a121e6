/*
 * Looks up the activity manager and checks whether a package owns the top activity of the most
 * recent task.
 */
package com.telmevia.util.helper.android.app;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityManagerHelper {
	public static ActivityManager getActivityManager(Context context) {
		Object object = context.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns null instead of throwing when the service is missing or has another type.
		return (ActivityManager) ((object instanceof ActivityManager) ? object
				: null);
	}

	public static boolean isRunning(String packageName, Context context) {
		ActivityManager activityManager = getActivityManager(context);
		if (activityManager != null) {
			List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
					.getRunningTasks(1);
			// Only one task is requested, so true means the package is in front, and an empty list
			// gives false.
			if (runningTasks.size() > 0) {
				if (packageName
						.equals(runningTasks.get(0).topActivity.getPackageName())) {
					return true;
				}
			}
		}
		return false;
	}
}
