/*
 * Shows a full-screen splash ad at app launch once the privacy policy is answered, then starts the
 * game activity and finishes. onCreate drops duplicate launches, builds a container and asks the
 * SDK for a privacy decision. onAccept starts the ad and onRefuse skips straight ahead. Ad
 * callbacks and the activity lifecycle both feed next(), which moves on only when it is called
 * twice without a disarming pause in between. A TimeoutHandler turns a slow load into an error and
 * a long display into a close, and the back key is held until an ad event releases it.
 */
package com.zeus.ads.impl.api.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.api.splash.ZeusSplashAd;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.utils.LogUtils;
import com.zeus.policy.api.OnPrivacyPolicyListener;

import java.lang.ref.WeakReference;

public class SplashAdActivity extends Activity implements OnPrivacyPolicyListener {

    private static final String TAG = SplashAdActivity.class.getName();

    /**
     * Message codes for TimeoutHandler: MSG_LOAD_AD reports an error if nothing arrived in time,
     * and MSG_SHOW_AD forces a close after the ad has been shown.
     */
    private static final int MSG_LOAD_AD = 1;
    private static final int MSG_SHOW_AD = 2;

    /**
     * Both timeouts are in milliseconds, so the load wait and the display wait are 8000 ms each.
     */
    private static final int LOAD_AD_TIME_OUT = 8 * 1000;
    private static final int SHOW_AD_TIME_OUT = 8 * 1000;

    /**
     * Intent extra key that is read from the launching intent and passed unchanged to the next
     * activity.
     */
    private static final String MAGIC_EXTRA_DATA = "magic_extra_data";

    /**
     * Arming flag for next(): next() sets it, and onPause clears it except on the three listed
     * platforms.
     */
    private boolean mCanJump = false;
    /**
     * Until an ad closes, fails or is clicked, dispatchKeyEvent swallows the back and home keys.
     */
    private boolean mCanBack = false;
    /**
     * Static so the static TimeoutHandler can read it; it becomes true once the ad loads, shows or
     * fails, or the load timeout fires, which limits that timeout to one error.
     */
    private static volatile boolean sHasLoaded;
    /**
     * Platform and scene of the last shown ad; onPause checks the platform, and the show timeout
     * passes both to onAdClose. The platform is null until the first onAdShow, and then onPause
     * always disarms.
     */
    private static AdPlatform sAdPlatform;
    private static String sScene;

    private ViewGroup mContainer;
    private String mExtraData;

    private ISplashAdListener mSplashAdListener;
    private TimeoutHandler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String action = getIntent().getAction();
        LogUtils.w(TAG, "[action] " + action);
        // A launch with any action other than MAIN is treated as a duplicate: its intent goes to
        // the platform lifecycle and this copy closes without showing an ad.
        if (!Intent.ACTION_MAIN.equals(action)) {
            LogUtils.w(TAG, "Warning!Reduplicate game activity was detected."
                    + "Activity will finish immediately.");
            ZeusPlatform.Lifecycle.onNewIntent(getIntent());
            finish();
            return;
        }

        // If another activity already sits below this one in the task, finishing here leaves it in
        // front instead of running a second splash.
        if (!isTaskRoot()) {
            LogUtils.w(TAG, "isTaskRoot: false");
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            mExtraData = intent.getStringExtra(MAGIC_EXTRA_DATA);
        }

        // 初始化布局
        mContainer = new FrameLayout(SplashAdActivity.this);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mContainer, params);

        // 隐私协议
        ZeusSDK.getInstance().showPrivacyPolicy(this, false, this);
    }

    private void showSplash(ViewGroup container) {
        // 开屏广告
        mSplashAdListener = new SplashAdListener();
        // Reset before the load timeout is armed, because the static value can still be true from
        // an earlier instance and would suppress the timeout error.
        sHasLoaded = false;
        mHandler = new TimeoutHandler(mSplashAdListener);
        // Posted before show(), so a load that never reports back becomes onAdError(-1, ...) after
        // 8000 ms; if onResume has already armed next(), that error jumps straight to the next
        // screen.
        mHandler.sendEmptyMessageDelayed(MSG_LOAD_AD, LOAD_AD_TIME_OUT);
        ZeusSplashAd.getInstance().setAdListener(mSplashAdListener);
        ZeusSplashAd.getInstance().show(this, container, 0, "splash");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "[onDestroy] ");
        try {
            if (mHandler != null) {
                // Dropping pending messages stops a timeout from calling the listener after this
                // screen is gone.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            // 退出广告
            ZeusSplashAd.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "[onPause] ");
        // On the three listed platforms a pause leaves next() armed, so the following onResume
        // jumps; on others the pause disarms it and that resume only re-arms.
        mCanJump = false;
        if (sAdPlatform == AdPlatform.XIAOMI_AD
                || sAdPlatform == AdPlatform.TT_AD
                || sAdPlatform == AdPlatform.HUAWEI_AD) {
            mCanJump = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "[onStop] ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "[onResume] ");
        // The first resume after onCreate arms next(), and a later resume jumps if nothing
        // disarmed it in between.
        next();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZeusPlatform.Lifecycle.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back and home are consumed rather than passed on while mCanBack is false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            if (!mCanBack) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Two-step gate: the first call arms, the next call jumps. Example: onResume arms, then
     * onAdClose jumps. A pause in between on other platforms disarms it, so the next resume only
     * re-arms. Once the jump has finished this screen, later calls do nothing.
     */
    private void next() {
        LogUtils.d(TAG, "[next] ");
        if (isFinishing()) {
            return;
        }
        if (mCanJump) {
            startNextActivity();
        }
        mCanJump = true;
    }

    private void startNextActivity() {
        LogUtils.d(TAG, "[startNextActivity] ");
        // Pending timeouts are cancelled first so that a late MSG_LOAD_AD or MSG_SHOW_AD cannot
        // call next() again.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        try {
            // The class is loaded by name at run time; if it is missing or the start fails, the
            // exception is printed and this screen stays open.
            Class<?> clazz = Class.forName("org.cocos2dx.cpp.AppActivity");
            Intent intent = new Intent(SplashAdActivity.this, clazz);
            intent.putExtra(MAGIC_EXTRA_DATA, mExtraData);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccept() {
        // Without a container the ad is skipped and the next screen opens directly.
        if (mContainer != null) {
            showSplash(mContainer);
        } else {
            startNextActivity();
        }
    }

    @Override
    public void onRefuse() {
        startNextActivity();
    }

    /**
     * Holds the listener only weakly, so once the listener has been collected, due messages are
     * dropped silently.
     */
    public static class TimeoutHandler extends Handler {
        private WeakReference<ISplashAdListener> mReference;

        TimeoutHandler(ISplashAdListener listener) {
            mReference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_AD:
                    // Acts only if no load, show or error was reported first, and setting the flag
                    // afterwards makes any later MSG_LOAD_AD do nothing.
                    if (!sHasLoaded) {
                        if (mReference != null && mReference.get() != null) {
                            mReference.get().onAdError(-1, "load splash ad timeout");
                        }
                        sHasLoaded = true;
                    }
                    break;

                case MSG_SHOW_AD:
                    if (mReference != null && mReference.get() != null) {
                        // Fakes a close with the last recorded platform and scene, so the screen
                        // advances SHOW_AD_TIME_OUT ms after the ad showed even if the ad never
                        // reports closing. If a real close already jumped, startNextActivity has
                        // removed this message.
                        mReference.get().onAdClose(sAdPlatform, sScene);
                    }
                    break;
            }
        }
    }

    /**
     * An inner class, so its callbacks drive this activity's flags and next(); the
     * mSplashAdListener field keeps it alive while TimeoutHandler holds it only weakly.
     */
    public class SplashAdListener implements ISplashAdListener {

        @Override
        public void onAdLoaded() {
            LogUtils.d(TAG, "[onAdLoaded] ");
            sHasLoaded = true;
        }

        @Override
        public void onAdError(int code, String msg) {
            LogUtils.e(TAG, "[onAdFailed] " + msg);
            sHasLoaded = true;
            // An error releases the back key and advances through next(), which jumps at once if
            // the screen is already armed.
            mCanBack = true;
            next();
        }

        @Override
        public void onAdShow(AdPlatform adPlatform, String scene) {
            LogUtils.d(TAG, "[onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
            sHasLoaded = true;
            sAdPlatform = adPlatform;
            sScene = scene;
            // Schedules the forced close; mHandler is null once startNextActivity or onDestroy has
            // run, and then nothing is scheduled.
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_AD, SHOW_AD_TIME_OUT);
            }
        }

        @Override
        public void onAdClose(AdPlatform adPlatform, String scene) {
            LogUtils.d(TAG, "[onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
            mCanBack = true;
            next();
        }

        @Override
        public void onAdClick(AdPlatform adPlatform, String scene) {
            LogUtils.d(TAG, "[onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
            // A click releases the back key but does not advance, so leaving still needs a call to
            // next().
            mCanBack = true;
        }
    }
}
