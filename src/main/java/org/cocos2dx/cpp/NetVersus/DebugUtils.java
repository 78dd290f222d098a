/*
 * Debug output helpers: myDebugLog writes to the Android log and XDebugToast shows a toast, both
 * only while AppActivityNetVersusDelegate.isDebugMode() is true. Toasts also need an activity
 * passed earlier to setActivityForToast.
 */
package org.cocos2dx.cpp.NetVersus;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class DebugUtils
{
	
	    final protected static String TAG = "BadmintonOnlineAndroid";
	    
	    /**
	     * Static, so one activity serves every caller; while it is null, toasts are skipped
	     * without error.
	     */
	    protected static Activity m_activityForToast = null; 
	    
	    
	    
	    public static void setActivityForToast(Activity inActivity) {
	    	m_activityForToast = inActivity;
	    	
		}
	    
	    
	    //Debug Toast (for Debug usage, could be simplify)
	    public static void XDebugToast(final String debugToastString, final boolean isShortTime){
	        
	        //只有 Debugmode才被生成Toast
	        if(AppActivityNetVersusDelegate.isDebugMode() == false)
	        {
	            return;
	        }
	
	        if(m_activityForToast!=null)
	        {
	        	// The toast is posted to the UI thread, so XDebugToast can be called from any
	        	// thread.
	        	m_activityForToast.runOnUiThread(new Runnable() {
	        		  public void run() {
	        		    Toast.makeText(m_activityForToast, debugToastString, isShortTime ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	        		  }
	        		});
	        	
	        }
	        
	        
	    }
	    
	    public static void myDebugLog(String inString)
	    { 
	
	        //只有 Debugmode才被Print
	        if(AppActivityNetVersusDelegate.isDebugMode() == false)
	        {
	            return;
	        }    
	
	        Log.d(TAG, inString);
	    }
	
	
	    
	    
}
