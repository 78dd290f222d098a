// Stand-in for the cocos2d-x engine's Cocos2dxActivity (engine not rebuilt): a plain Activity that only loads the game's native library named by the activity's "android.app.lib_name" meta-data, as the engine does in onCreate.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public abstract class Cocos2dxActivity extends Activity
{
	private static final String TAG = "Cocos2dxActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Unlike the engine's onCreate, which also builds the GL view and helpers, this stub only
		// loads the native library.
		onLoadNativeLibraries();
	}

	// A missing meta-data entry or library is logged, never thrown, so the activity still starts.
	protected void onLoadNativeLibraries()
	{
		try
		{
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			String libName = (metaData == null) ? null : metaData.getString("android.app.lib_name");
			if (libName != null)
			{
				System.loadLibrary(libName);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e(TAG, "activity info not found: " + e.getMessage());
		}
		catch (UnsatisfiedLinkError e)
		{
			Log.e(TAG, "native library not loaded: " + e.getMessage());
		}
	}
}
