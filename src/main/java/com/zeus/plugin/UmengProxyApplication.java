/*
 * Initializes the Umeng SDK when the proxy application is created. It takes the app key and push
 * secret from the Ares SDK params and the channel name from ZeusSDK, then sets logging by debug
 * mode and automatic page collection.
 */
package com.zeus.plugin;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.param.SDKParams;
import com.zeus.sdk.plugin.ifc.ApplicationListenerAdapter;

public class UmengProxyApplication extends ApplicationListenerAdapter {

    private static final String TAG = UmengProxyApplication.class.getName();

    @Override
    public void onProxyCreate() {
        SDKParams sdkParams = AresSDK.getInstance().getSDKParams();
        // Falls back to an empty app key if no SDK params are loaded; the push secret then stays
        // null.
        String appKey = "";
        if (sdkParams != null) {
            appKey = sdkParams.getString("ANALYTICS_APPKEY");
        }
        LogUtils.d(TAG, "[umeng analytics sdk init] " + appKey);
        String pushSecretKey = null;
        if (sdkParams != null) {
            pushSecretKey = sdkParams.getString("ANALYTICS_PUSH_SECRETKEY");
        }
        // only whether the secret is present is logged, never its value
        LogUtils.d(TAG, "[umeng analytics push secret key] " + (TextUtils.isEmpty(pushSecretKey) ? "empty" : "set"));
        String analyticsChannelName = ZeusSDK.getInstance().getAnalyticsChannelName();
        LogUtils.i(TAG, "[umeng analytics channel name] " + analyticsChannelName);
        // Init uses the phone device type and is passed whatever push secret was found, which may
        // be null.
        UMConfigure.init(ZeusSDK.getInstance().getContext(), appKey, analyticsChannelName, UMConfigure.DEVICE_TYPE_PHONE, pushSecretKey);
        UMConfigure.setLogEnabled(ZeusSDK.getInstance().isDebugMode());
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        LogUtils.d(TAG, "[umeng analytics sdk init] finish.");
    }
}
