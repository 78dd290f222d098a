package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.core.ActivityLifecycleDispatcher;
import com.zeus.core.ZeusSDK;
import com.zeus.core.device.DeviceInfoReporter;
import com.zeus.core.internal.component.ComponentInitializer;
import com.zeus.core.internal.service.LocationService;
import com.zeus.core.internal.service.SdkInitializer;
import com.zeus.core.internal.window.ActivityHelper;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.core.internal.pay.PayManager;
import com.zeus.message.plugin.PushPluginManager;
import com.zeus.user.internal.manager.UserManager;

/**
 * 平台服务管理类
 */
public class ZeusPlatform {

    private static final String TAG = ZeusPlatform.class.getName();

    private Activity activity;
    private boolean initialized = false;
    private ActivityHelper window;

    private static ZeusPlatform instance;
    private static final Object lock = new Object();

    private ZeusPlatform() {
    }

    /**
     * 获取当前类的实例
     *
     * @return 当前类的实例
     */
    public static ZeusPlatform getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ZeusPlatform();
                }
            }
        }
        return instance;
    }

    /**
     * 退出游戏
     */
    public void exitGame() {
        LogUtils.d(TAG, "[exit game] ");
        // The analytics exit event fires before the main-thread post is queued.
        ZeusAnalytics.getInstance().exitEvent();
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (window != null) {
                    window.showExitDialog(activity);
                }
            }
        });
    }

    /**
     * 获取当前 {@link Activity}
     *
     * @return {@link Activity}
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * 平台服务初始化
     *
     * @param activity 活动
     */
    public void init(Activity activity) {
        LogUtils.d(TAG, "[zeus platform init] v2.9.21");
        LogUtils.d(TAG, "ARES_SDK_VERSION_CODE=20921");
        // A null activity throws before any field is changed.
        if (activity == null) {
            throw new NullPointerException("activity is null.");
        }
        // Replaced on every init call, even after setup is done, so getActivity returns the most
        // recently passed activity.
        this.activity = activity;
        if (!initialized) {
            // Order: SDK with the application context, then user, pay, components, helper window,
            // then location, the device report and push (when added). initialized is set only
            // after all of them return, so an exception in any step leaves it false and the next
            // init runs the whole sequence again.
            SdkInitializer.init(activity.getApplicationContext());
            // init user
            UserManager.getInstance().init();
            // init pay
            PayManager.getInstance().init();
            // initialize component
            ComponentInitializer.initialize();
            // init help window
            window = new ActivityHelper(activity);

            LocationService.start();
            DeviceInfoReporter.report();
            if (ZeusSDK.getInstance().isAddPush()) {
                PushPluginManager.getInstance().init(activity);
            }
            initialized = true;
            LogUtils.d(TAG, "[zeus platform init finish] ");
        }

        // The warning toast shows on every init call, not only the first. The test environment
        // takes precedence over debug mode.
        if (ZeusSDK.getInstance().isTestEnv()) {
            String msg = "请注意当前连接的是测试环境，请不要发布";
            //开发环境加提示
            ToastUtils.showToast(msg);
        } else if (ZeusSDK.getInstance().isDebugMode()) {
            String msg = "调试模式，仅作测试，请不要发布";
            //开发环境加提示
            ToastUtils.showToast(msg);
        }
    }

    /**
     * {@link android.app.Activity} 生命周期管理类
     */
    public static class Lifecycle {

        /**
         * 分发 {@link Activity#onCreate} 生命周期
         *
         * @param activity 活动
         */

        public static void onCreate(Activity activity) {
            // These methods only forward to the dispatcher. An event reaches it only when the host
            // activity calls the matching method from its own callback. onCreate is the only one
            // that passes the activity.
            ActivityLifecycleDispatcher.getInstance().dispatchCreate(activity);
        }

        /**
         * 分发 {@link Activity#onDestroy()} 生命周期
         */
        public static void onDestroy() {
            ActivityLifecycleDispatcher.getInstance().dispatchDestroy();
        }

        /**
         * 分发 {@link Activity#onActivityResult} 生命周期
         *
         * @param requestCode 请求码
         * @param resultCode  结果码
         * @param data        数据
         */

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            ActivityLifecycleDispatcher.getInstance().dispatchActivityResult(requestCode, resultCode, data);
        }

        /**
         * 分发 {@link Activity#onStart()} 生命周期
         */
        public static void onStart() {
            ActivityLifecycleDispatcher.getInstance().dispatchStart();
        }

        /**
         * 分发 {@link Activity#onStop()} 生命周期
         */
        public static void onStop() {
            ActivityLifecycleDispatcher.getInstance().dispatchStop();
        }

        public static void onPause() {
            ActivityLifecycleDispatcher.getInstance().dispatchPause();
        }

        public static void onResume() {
            ActivityLifecycleDispatcher.getInstance().dispatchResume();
        }

        /**
         * 分发 {@link Activity#onRestart()} 生命周期
         */
        public static void onRestart() {
            ActivityLifecycleDispatcher.getInstance().dispatchRestart();
        }

        /**
         * 分发 {@link Activity#onNewIntent(Intent)} 生命周期
         *
         * @param intent 意图
         */

        public static void onNewIntent(Intent intent) {
            ActivityLifecycleDispatcher.getInstance().dispatchNewIntent(intent);
        }

        /**
         * 分发 {@link Activity#onRequestPermissionsResult(int, String[], int[])} 生命周期
         *
         * @param requestCode  请求码
         * @param permissions  权限
         * @param grantResults 授权结果
         */

        public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            ActivityLifecycleDispatcher.getInstance().dispatchRequestPermissionResult(requestCode, permissions, grantResults);
        }

        /**
         * 分发 {@link Activity#onConfigurationChanged(Configuration)} 生命周期
         *
         * @param newConfig 新配置
         */

        public static void onConfigurationChanged(Configuration newConfig) {
            ActivityLifecycleDispatcher.getInstance().dispatchConfigurationChanged(newConfig);
        }

        /**
         * 分发 {@link Activity#onBackPressed()} 生命周期
         *
         * @return boolean
         */
        public static boolean onBackPressed() {
            // Returns the dispatcher's result unchanged.
            return ActivityLifecycleDispatcher.getInstance().dispatchBackPressed();
        }

    }
}
