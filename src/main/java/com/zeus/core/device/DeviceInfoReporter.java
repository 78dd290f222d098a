/*
 * Gathers device identifiers into a JSON object and posts it to /device/report on the account
 * host, skipping the post when the same payload was already delivered. report first needs an SDK
 * context and an available network. collectAndReport then builds the payload, hashes its JSON text
 * with MD5 and compares that hash with the one cached under core_device_info_md5. The cached hash
 * changes only in the success callback.
 */
package com.zeus.core.device;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.internal.service.HttpClient;
import com.zeus.core.internal.util.Md5Utils;
import com.zeus.core.utils.DeviceUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.NetworkUtils;

/**
 * 设备信息提交
 */
public class DeviceInfoReporter {

    private static final String TAG = DeviceInfoReporter.class.getName();

    /**
     * 提交设备信息
     */
    public static void report() {
        Context context = ZeusSDK.getInstance().getContext();
        // A missing context or no network ends the report silently; nothing is kept to retry
        // later.
        if (context == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        collectAndReport(context);
    }

    private static void collectAndReport(Context context) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("deviceId", UUIDUtils.getUUID(context));
            jsonObject.put("vendor", DeviceUtils.getManufacture());
            jsonObject.put("model", DeviceUtils.getModel());
            jsonObject.put("sdkVersion", DeviceUtils.getSdkVersion());
            jsonObject.put("sysVersion", DeviceUtils.getOSVersion());
            jsonObject.put("androidId", DeviceUtils.getAndroidId(context));
            jsonObject.put("imei", DeviceUtils.getIMEI(context));
            jsonObject.put("iccid", DeviceUtils.getICCID(context));
            jsonObject.put("imsi", DeviceUtils.getIMSI(context));
        } catch (Exception e) {
            // An exception while reading any identifier drops the whole report; no partial object
            // is sent.
            LogUtils.e(TAG, "[get device info exception] ", e);
            jsonObject = null;
        }
        if (jsonObject == null) {
            return;
        }
        String data = jsonObject.toJSONString();
        // Declared final because the anonymous callback below reads it once the post succeeds.
        final String md5 = Md5Utils.md5(data);
        String saveMd5 = ZeusCache.getInstance().getString("core_device_info_md5");
        // An empty cache, as on a first run, or any changed identifier gives a different hash, so
        // the post goes out. Identical data sends nothing.
        if (TextUtils.isEmpty(saveMd5) || !saveMd5.equals(md5)) {
            // The hash is saved once the post has arrived, so a failed post is made again next
            // time.
            HttpClient.post(AccountManager.getBaseHost() + "/device/report", data, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    ZeusCache.getInstance().saveString("core_device_info_md5", md5);
                }

                // Failures are not logged here; the cached hash is left as it was.
                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
    }
}
