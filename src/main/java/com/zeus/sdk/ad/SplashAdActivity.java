/*
 * Shows a splash ad on a full-screen launch screen, then starts the cocos2d-x game activity by
 * class name and passes on the "magic_extra_data" string it was launched with. Every path forward
 * goes through proceedToNext, which is called from onResume and from the ad listener's close and
 * failure callbacks. The canProceed flag makes the second such call start the game, so the first
 * onResume only arms it. Activity results, permission results and new intents are forwarded to the
 * SDK.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.AresAnalyticsAgent;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.ISplashAdListener;

public class SplashAdActivity extends Activity {

    private static final String TAG = SplashAdActivity.class.getName();
    private AdChannel adChannel;
    /**
     * Gate for proceedToNext. The first call turns it true and the next call starts the game. For
     * example, onResume sets false to true, and then onAdClose launches the game.
     */
    private boolean canProceed = false;
    /**
     * Back and home key events are swallowed until the ad listener reports a click.
     */
    private boolean adClicked = false;
    private String magicExtraData;

    /**
     * The outcome arrives only through SplashAdListener, whose close and failure callbacks drive
     * proceedToNext.
     */
    private void loadSplashAd(ViewGroup adContainer) {
        AresAdSdk.getInstance().showSplashAd(
                this, null, adContainer, 0, "splash", new SplashAdListener());
    }

    /**
     * If the flag is still false, this only sets it. The flag stays true afterwards, so every
     * later call tries to start the game again.
     */
    private void proceedToNext() {
        LogUtils.d(TAG, "[next] ");
        if (canProceed) {
            startNextActivity();
        }
        canProceed = true;
    }

    /**
     * The class is resolved by name at run time. If it cannot be loaded, the exception is printed,
     * finish is never reached and the splash screen stays open.
     */
    private void startNextActivity() {
        LogUtils.d(TAG, "[startNextActivity] ");
        try {
            Class<?> clazz = Class.forName("org.cocos2dx.cpp.AppActivity");
            Intent intent = new Intent(this, clazz);
            intent.putExtra("magic_extra_data", magicExtraData);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes the key, so back and home do nothing while the ad is up and not
        // yet clicked.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_HOME)
                && !adClicked) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AresSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AresAnalyticsAgent.onCreate(this);
        String action = getIntent().getAction();
        LogUtils.w(TAG, "[action] " + action);
        // Only an ACTION_MAIN launch goes on. Any other intent is handed to the SDK's onNewIntent,
        // and this instance closes.
        if (!Intent.ACTION_MAIN.equals(action)) {
            LogUtils.w(TAG, "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
            AresSDK.getInstance().onNewIntent(getIntent());
            finish();
            return;
        }
        // If other activities are below this one in its task, it closes without showing an ad.
        if (!isTaskRoot()) {
            LogUtils.w(TAG, "isTaskRoot: false");
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            magicExtraData = intent.getStringExtra("magic_extra_data");
        }
        // The layout and container are looked up by name in the host package. If no container with
        // that name is found, the ad is skipped and the game starts at once.
        setContentView(getResources().getIdentifier("activity_splash_ad", "layout", getPackageName()));
        ViewGroup adContainer = (ViewGroup) findViewById(getResources()
                .getIdentifier("splash_ad_container", "id", getPackageName()));
        if (adContainer != null) {
            loadSplashAd(adContainer);
        } else {
            startNextActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "[onDestroy] ");
        try {
            // Closes any splash ad the SDK still holds. A failure here is only printed, so
            // destruction always completes.
            AresAdSdk.getInstance().closeAd(AdType.SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AresSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AresAnalyticsAgent.onPause(this);
        LogUtils.d(TAG, "[onPause] ");
        // Leaving resets the gate, so coming back normally waits for the ad's close or failure
        // callback. For the three channels below, the flag is set true instead, so the next
        // onResume moves straight on.
        canProceed = false;
        if (adChannel == AdChannel.XIAOMI_AD
                || adChannel == AdChannel.TT_AD
                || adChannel == AdChannel.HUAWEI_AD) {
            canProceed = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AresSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AresAnalyticsAgent.onResume(this);
        LogUtils.d(TAG, "[onResume] ");
        proceedToNext();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "[onStop] ");
    }

    public class SplashAdListener implements ISplashAdListener {

        @Override
        public void onAdClick() {
            LogUtils.d(TAG, "[onAdClick] ");
            adClicked = true;
        }

        @Override
        public void onAdClose() {
            LogUtils.d(TAG, "[onAdClose] ");
            proceedToNext();
        }

        @Override
        public void onAdFailed(String message) {
            LogUtils.e(TAG, "[onAdFailed] " + message);
            proceedToNext();
        }

        @Override
        public void onAdLoaded() {
            LogUtils.d(TAG, "[onAdLoaded] ");
        }

        @Override
        public void onAdShow(AdChannel adChannel) {
            // Stored so that onPause can check which channel served the ad.
            SplashAdActivity.this.adChannel = adChannel;
            LogUtils.d(TAG, "[onAdShow] ");
        }
    }
}
