/*
 * A static check only. The instanceof test also covers a null activity, and the flag test masks a
 * single bit, so other flags set on the app do not change the answer.
 */
package org.cocos2dx.cpp.NetVersus;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppActivityNetVersusDelegate
{
	/**
	 * True when the running app is debuggable (ApplicationInfo.FLAG_DEBUGGABLE). The app is read
	 * through the activity from AppActivity_backup.ccjGetActivity, so this is false until that
	 * activity has set itself in onCreate.
	 */
	public static boolean isDebugMode()
	{
		Object activity = AppActivity_backup.ccjGetActivity();
		if (!(activity instanceof Context))
		{
			return false;
		}
		return (((Context) activity).getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
