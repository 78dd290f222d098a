package com.zeus.ads.api.activity;

import android.app.Activity;

/**
 * Base of the SDK's full-screen ad screens.
 */
public class ZeusFullScreenActivity extends Activity {
}
