/*
 * Shows a splash ad in its own full-screen activity and closes itself when the ad is done, rather
 * than opening another screen. The scene comes from the EXTRA_SPLASH_SCENE extra, or "switchin"
 * when that is empty. Callbacks go to a separate ZeusSplashAdListener, which sets canBack and
 * calls next() through package-private members. TimeoutHandler reports a load timeout after 5000
 * ms and forces a close 8000 ms after the ad is shown, while onPause and onResume drive the same
 * arm-then-jump gate in next().
 */
package com.zeus.ads.impl.api.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zeus.ads.api.activity.ZeusFullScreenActivity;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.core.ad.splash.SplashAdImpl;
import com.zeus.core.utils.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 开屏广告独立界面
 */
public class ZeusSplashAdActivity extends ZeusFullScreenActivity {

    static final String TAG = ZeusSplashAdActivity.class.getName();

    /**
     * Arming flag for next(): the first call sets it, and a call made while it is set finishes the
     * activity.
     */
    private boolean canJump = false;
    /**
     * Package-private so the listener can release the back key.
     */
    boolean canBack = false;
    /**
     * Static because the static TimeoutHandler reads it, while the listener sets it from outside
     * this class.
     */
    static volatile boolean hasLoaded;
    static AdPlatform adPlatform;
    static String scene;

    private ISplashAdListener listener = new ZeusSplashAdListener(this);

    TimeoutHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout layout = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(layout, layoutParams);
        // This local variable shadows the static scene field, which only the listener's onAdShow
        // fills.
        String scene = getIntent().getStringExtra("EXTRA_SPLASH_SCENE");
        LogUtils.d(TAG, "[load splash ad] scene = " + scene);
        showSplash(layout, scene);
    }

    private void showSplash(ViewGroup container, String scene) {
        // Cleared before the timeout is posted so the load timeout can fire for this show.
        hasLoaded = false;
        handler = new TimeoutHandler(listener);
        handler.sendEmptyMessageDelayed(MSG_LOAD_AD, LOAD_AD_TIME_OUT);
        SplashAdImpl.getInstance().setAdListener(listener);
        SplashAdImpl.getInstance().show(this, container, 0, TextUtils.isEmpty(scene) ? "switchin" : scene);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "[onDestroy] ");
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            SplashAdImpl.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "[onPause] ");
        canJump = false;
        // On the three listed platforms a pause keeps next() armed, so the next resume finishes
        // the screen; otherwise that resume only re-arms.
        if (adPlatform == AdPlatform.XIAOMI_AD || adPlatform == AdPlatform.TT_AD
                || adPlatform == AdPlatform.HUAWEI_AD) {
            canJump = true;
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
        next();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            // While canBack is false, returning true consumes the key; after that, normal dispatch
            // decides.
            return !canBack || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until an ad event has set canBack.
        if (canBack) {
            super.onBackPressed();
        }
    }

    final void next() {
        LogUtils.d(TAG, "[next] ");
        if (canJump) {
            finishSplash();
        }
        canJump = true;
    }

    private void finishSplash() {
        LogUtils.d(TAG, "[finish] ");
        // Pending timeouts are removed before finishing so neither message can reach the listener
        // afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        finish();
    }

    private static final int MSG_LOAD_AD = 1;

    static final int MSG_SHOW_AD = 2;

    private static final int LOAD_AD_TIME_OUT = 5 * 1000;

    static final int SHOW_AD_TIME_OUT = 8 * 1000;

    /**
     * Holds the listener only weakly; the activity's listener field keeps it alive, and messages
     * are dropped once it is gone.
     */
    public static class TimeoutHandler extends Handler {

        private WeakReference<ISplashAdListener> reference;

        TimeoutHandler(ISplashAdListener listener) {
            reference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_AD:
                    // Reports at most one timeout error per show, and only when no load or show
                    // was reported first.
                    if (!hasLoaded) {
                        if (reference != null && reference.get() != null) {
                            reference.get().onAdError(-1, "load splash ad timeout");
                        }
                        hasLoaded = true;
                    }
                    break;

                case MSG_SHOW_AD:
                    if (reference != null && reference.get() != null) {
                        // Forces a close using the platform and scene last set by the listener's
                        // onAdShow.
                        reference.get().onAdClose(adPlatform, scene);
                    }
                    break;
            }
        }
    }
}
