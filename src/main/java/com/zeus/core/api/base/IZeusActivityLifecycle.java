package com.zeus.core.api.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * <p>Description: Activity生命周期接口</p>
 */

@SuppressWarnings("unused")
public interface IZeusActivityLifecycle {

    /**
     * Activity生命周期
     */
    void onCreate(Activity activity);

    /**
     * Only onCreate receives the Activity; none of the later callbacks carries one.
     */
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    /**
     * onDestroy takes no Activity either, so an implementation cannot tell from the call which
     * Activity is being destroyed.
     */
    void onDestroy();

    void onRestart();

    /**
     * 接收系统回调接口
     */

    /**
     * @param requestCode 请求页面码
     * @param resultCode  结果码
     * @param newIntent   返回参数
     */
    void onActivityResult(int requestCode, int resultCode, Intent newIntent);

    /**
     * 处理返回键逻辑
     *
     * @return 返回true时阻止默认操作
     */
    boolean onBackPressed();

    /**
     * 屏幕方向改变时回调，如横屏、竖屏
     *
     * @param newConfig 新的配置参数
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * 新Intent传入参数
     */
    void onNewIntent(Intent intent);

    /**
     * 权限申请结果回调
     *
     * @param requestCode  请求码
     * @param permissions  申请权限
     * @param grantResults 授权结果
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
