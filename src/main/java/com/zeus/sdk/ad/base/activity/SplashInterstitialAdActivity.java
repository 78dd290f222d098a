/*
 * Full-screen page that shows one splash ad in its own frame and closes once two signals have both
 * come in: the page resuming, and the ad closing or failing. The listener drives the page through
 * onNext, exitAllowed and adChannel, which is why those stay package-visible. Back and Home are
 * swallowed until the ad is clicked or fails, and the splash ad is closed on destroy.
 */
package com.zeus.sdk.ad.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.ISplashAdListener;

public class SplashInterstitialAdActivity extends Activity {
    static final String TAG = SplashInterstitialAdActivity.class.getCanonicalName();
    AdChannel adChannel;

    /**
     * 下一步时是否直接关闭页面
     */
    private boolean nextPending = false;
    /**
     * 是否已配置能退出
     */
    boolean exitAllowed = false;

    private ISplashAdListener adListener = new SplashInterstitialAdListener(this);

    private void loadSplashAd(ViewGroup container) {
        AresAdSdk.getInstance().showSplashAd(this, null, container,
                0, "switchin", adListener);
    }

    /**
     * Finishes only on the second call since the last reset: the first call sets nextPending and
     * the next one closes the page. Example: onResume arms it, then onAdClose finishes the page. A
     * failure that lands before the first resume arms it instead, and that resume finishes the
     * page.
     */
    final void onNext() {
        LogUtils.d(TAG, "[next] ");
        if (nextPending) {
            finishSplash();
        }
        nextPending = true;
    }

    private void finishSplash() {
        LogUtils.d(TAG, "[finish] ");
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming these keys while exit is not allowed keeps them from the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK ||
                event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            if (!exitAllowed) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (!exitAllowed) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout layout = new FrameLayout(this);
        setContentView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadSplashAd(layout);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "[onDestroy] ");
        // An exception from closing is only printed, so destruction still completes.
        try {
            AresAdSdk.getInstance().closeAd(AdType.SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "[onPause] ");
        // Leaving the page resets the pending step, so the next resume only re-arms it. For the
        // three listed channels it stays armed, so coming back finishes the page at once.
        nextPending = false;
        if (adChannel == AdChannel.XIAOMI_AD
                || adChannel == AdChannel.TT_AD
                || adChannel == AdChannel.HUAWEI_AD) {
            nextPending = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "[onResume] ");
        onNext();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "[onStop] ");
    }

}
