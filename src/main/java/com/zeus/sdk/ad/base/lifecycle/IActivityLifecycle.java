package com.zeus.sdk.ad.base.lifecycle;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Activity 生命周期对接接口
 */
public interface IActivityLifecycle {
    /**
     * Each hook mirrors the Activity callback of the same name and is forwarded from it.
     */
    void onCreate();

    void onResume();

    void onRestart();

    void onPause();

    void onStart();

    void onStop();

    void onDestroy();

    /**
     * 物理返回键回调
     */
    boolean onBackPressed();

    /**
     * 再次启动Activity时触发
     *
     * @param intent 跳转Intent
     */
    void onNewIntent(Intent intent);

    /**
     * 权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 授权结果
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Activity 拉起的Activity返回参数
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);


    /**
     * 配置变化时触发
     */
    void onConfigurationChanged(Configuration newConfig);
}
