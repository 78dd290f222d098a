/*
 * Runs the game's activity and ties the two SDK layers to it. onCreate starts ZeusPlatform and
 * then AresPlatform with a listener that only logs results. Each later lifecycle callback first
 * runs the parent's version and then forwards the same arguments to ZeusPlatform.Lifecycle. Back
 * presses go to the platform first, which may consume them.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.AresToken;

import org.cocos2dx.cpp.NetVersus.AppActivity_backup;

/**
 * The game screen: starts the platform and hands its lifecycle to the SDK.
 */
public class AppActivity extends AppActivity_backup {

    private static final String TAG = "AppActivity";

    /** The platform's results for the game; the native side has no hook for them, so they are logged. */
    private final AresInitListener platformListener = new AresInitListener() {
        @Override
        public void onInitResult(int code, String msg) {
            Log.i(TAG, "onInitResult " + code + " " + msg);
        }

        @Override
        public void onLoginResult(int code, AresToken token) {
            Log.i(TAG, "onLoginResult " + code + " " + (token == null ? null : token.getUserID()));
        }

        @Override
        public void onSwitchAccount(AresToken token) {
            Log.i(TAG, "onSwitchAccount " + token.getUserID());
        }

        @Override
        public void onLogout() {
            Log.i(TAG, "onLogout");
        }

        @Override
        public void onPayResult(int code, String msg) {
            Log.i(TAG, "onPayResult " + code + " " + msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ZeusPlatform is started after the parent's onCreate has set up the activity and before
        // AresPlatform receives it.
        ZeusPlatform.getInstance().init(this);
        // AresSDK.init hands onCreate on to the SDK's lifecycle listeners.
        AresPlatform.getInstance().init(this, platformListener);
    }

    @Override
    protected void onStart() {
        // Every forwarder calls super first, so the platform sees each lifecycle step after the
        // activity itself has gone through it.
        super.onStart();
        ZeusPlatform.Lifecycle.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZeusPlatform.Lifecycle.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ZeusPlatform.Lifecycle.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZeusPlatform.Lifecycle.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZeusPlatform.Lifecycle.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZeusPlatform.Lifecycle.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The platform's method name is singular, onRequestPermissionResult; the arguments are
        // passed unchanged.
        ZeusPlatform.Lifecycle.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // A true result means the platform handled the press, so the default back action, which
        // finishes the activity, is skipped; false lets the activity close as usual.
        if (!ZeusPlatform.Lifecycle.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
