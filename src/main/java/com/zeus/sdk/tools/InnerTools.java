/*
 * Static helpers that mostly forward to core SDK managers. They cover app and SDK version info,
 * channel and account flags from AccountManager, the pay amount and channel plugins, key-value
 * persistence through SPUtils, toasts and progress dialogs, order-result queries and a block of
 * native declarations. Contexts come from the AresSDK or ZeusSDK singletons. Some helpers
 * null-check the context and fall back to a default, while others use it directly. Two fixed
 * preference keys carry state between calls: "role_extra" holds the cached UserExtraData as JSON
 * and "pay_result_order" holds a saved order id.
 */
package com.zeus.sdk.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.impl.utils.SPUtils;
import com.zeus.core.internal.market.AppStoreLauncher;
import com.zeus.core.impl.internal.network.DataReporter;
import com.zeus.core.internal.pay.PayManager;
import com.zeus.core.internal.component.ComponentInitializer;
import com.zeus.core.plugin.PluginManager;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.NetworkUtils;
import com.zeus.pay.ZeusPay;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.internal.res.ResourceHelper;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.param.SDKParams;
import com.zeus.sdk.param.UserExtraData;

import java.util.HashMap;
import java.util.Map;

public final class InnerTools {

    /**
     * Used only to tag the log line written by checkPayCallback.
     */
    private static final String TAG = InnerTools.class.getName();

    //--------------------------------设备信息---------------------------------------------------//

    /**
     * 获得应用的渠道名
     */
    @Deprecated
    public static String getChannelName() {
        return ZeusSDK.getInstance().getChannelName();
    }

    /**
     * 获得应用当前版本号
     */
    @Deprecated
    public static int getAppVersionCode() {
        // Returns 0 when there is no application context, no PackageManager, no PackageInfo or the
        // lookup of the app's own package fails, so 0 cannot be told apart from a real versionCode
        // of 0.
        Context context = AresSDK.getInstance().getApplicationContext();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    // Flag 0 asks for no optional PackageInfo sections; the version fields are
                    // filled without them.
                    PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                    if (pi != null) {
                        return pi.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * 获得应用当前版本名称
     */
    @Deprecated
    public static String getAppVersionName() {
        // Same lookup as getAppVersionCode, but each failure path yields "" instead of 0.
        Context context = AresSDK.getInstance().getApplicationContext();

        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                    if (pi != null) {
                        return pi.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 是否横屏
     */
    @Deprecated
    public static boolean isLandscape() {
        String gameOrientation = getGameOrientation();
        // Exact, case-sensitive match: "landscape" gives true, while "Landscape", "portrait" or
        // null give false.
        return gameOrientation != null && "landscape".equals(gameOrientation);
    }

    /**
     * 获得应用的名称
     */
    @Deprecated
    public static String getAppName() {
        return AppUtils.getAppName(AresSDK.getInstance().getApplication());
    }

    /**
     * 获得当前SDK的版本号
     */
    @Deprecated
    public static int getAresSdkVersion() {
        // Hard-coded rather than read from the core SDK; checkSdkVersion compares callers'
        // required versions against this value.
        return 20921;
    }

    /**
     * 获得当前SDK的版本名称
     */
    @Deprecated
    public static String getSdkVersionName() {
        // Also hard-coded, unlike SdkTools.getSdkVersionName, which asks ZeusSDK for its version
        // name.
        return "v2.9.21";
    }

    /**
     * 获得额外的HTTP请求头
     */
    @Deprecated
    public static Map<String, String> getExtraHeader() {
        return ComponentInitializer.getExtraHeader();
    }

    //--------------------------------工具方法---------------------------------------------------//

    /***
     * 读取调试配置
     */
    @Deprecated
    public static boolean isDebugMode() {
        return AccountManager.isDebugMode();
    }

    /**
     * 读取渠道配置
     */
    @Deprecated
    public static boolean isAddSelfAd() {
        return AccountManager.isAddSelfAd();
    }

    @Deprecated
    public static Map<String, Map<String, String>> getAdSDKParams() {
        return AccountManager.getAdSDKParams();
    }

    @Deprecated
    public static boolean isAddAd() {
        return AccountManager.isAddAd();
    }

    @Deprecated
    public static boolean isApp() {
        return AccountManager.isApp();
    }

    @Deprecated
    public static SDKParams getSDKParams() {
        return AccountManager.getSDKParams();
    }

    @Deprecated
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext());
    }

    @Deprecated
    public static boolean isNeedExtraAuth() {
        return AccountManager.isNeedExtraAuth();
    }

    @Deprecated
    public static boolean isNeedPackage() {
        return AccountManager.isNeedPackage();
    }

    @Deprecated
    public static int getAmount() {
        // Reads the amount held in PayManager, so it returns whatever the last setAmount or other
        // PayManager writer stored.
        return PayManager.getPayAmount();
    }

    @Deprecated
    public static void setAmount(int amount) {
        PayManager.setPayAmount(amount);
    }

    @Deprecated
    public static Map<Integer, String> getPlugins() {
        // Keys of this map are the plugin ids that initPlugin expects.
        return PluginManager.getInstance().getChannelPluginList();
    }

    @Deprecated
    public static Object initPlugin(int pluginId) {
        return PluginManager.getInstance().initChannelPlugin(pluginId);
    }

    @Deprecated
    public static String getBaseHost() {
        return AccountManager.getBaseHost();
    }

    /**
     * 获取游戏的方向
     */
    @Deprecated
    public static String getGameOrientation() {
        return AccountManager.getScreenOrientation();
    }

    @Deprecated
    public static String getNotifyUrl() {
        return AccountManager.getNotifyUrl();
    }

    @Deprecated
    public static String getCustomParam() {
        return AccountManager.getCustomParam();
    }

    //--------------------------------业务方法---------------------------------------------------//

    /**
     * 获取应用的用户ID
     */
    @Deprecated
    public static Long getAppUserId() {
        return ComponentInitializer.getAppUserId(ZeusSDK.getInstance().getContext());
    }

    /**
     * 获取当前用户ID
     */
    @Deprecated
    public static long getAresUserId() {
        return ZeusSDK.getInstance().getUserId();
    }

    /**
     * 获取当前登录的用户名
     */
    @Deprecated
    public static String getAresUserName() {
        return ComponentInitializer.getUserName(ZeusSDK.getInstance().getContext());
    }

    @Deprecated
    public static UserExtraData getCachedExtraData() {
        // Reads the JSON written by saveExtraDataToCache under the same key; a null or empty
        // string returns null instead of being parsed.
        String json = SPUtils.getString(AresSDK.getInstance().getApplication(), "role_extra");
        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, UserExtraData.class);
        }
        return null;
    }

    @Deprecated
    public static void saveExtraDataToCache(UserExtraData extraData) {
        // A null argument is ignored, so passing null does not clear the cache;
        // cleanPref("role_extra") removes it.
        if (extraData != null) {
            SPUtils.saveString(AresSDK.getInstance().getApplication(), "role_extra", JSON.toJSONString(extraData));
        }
    }

    public static String getCallbackParams(PayParams payParams) {
        if (payParams != null) {
            // Sized for exactly the two entries put below.
            Map<String, String> paramCache = new HashMap<>(2);
            paramCache.put("productId", payParams.getProductId());
            // A null dev order id is stored as "", so orderID always holds a string; productId
            // "p1" with no dev order id serializes to an object with productId "p1" and orderID
            // "".
            paramCache.put("orderID", (payParams.getDevOrderId() == null) ? "" : payParams.getDevOrderId());
            return JSON.toJSONString(paramCache);
        }
        // Null input gives null, not an empty JSON object.
        return null;
    }

    @Deprecated
    public static void savePayOrderId(String orderId) {
        // Written under "pay_result_order", the same key getPayOrderId reads back.
        SPUtils.saveString(AresSDK.getInstance().getApplicationContext(), "pay_result_order", orderId);
    }

    @Deprecated
    private static String getPayOrderId() {
        return SPUtils.getString(AresSDK.getInstance().getApplicationContext(), "pay_result_order");
    }

    //----------------------------工具方法----------------------------------------//

    @Deprecated
    public static String getAssetConfigs(Context context, String fileName) {
        return ZeusSDK.getInstance().parseAssetsFile(fileName);
    }

    @Deprecated
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        return ZeusSDK.getInstance().parseAssetsPropertiesFile(fileName);
    }

    /**
     * 获得应用相应资源的ID
     */
    @Deprecated
    public static int getIdentifier(Context context, String fieldName) {
        return ResourceHelper.getIdentifier(context, fieldName);
    }

    /**
     * 内部保存数据
     */
    @Deprecated
    public static void saveToPref(String key, String value) {
        // A null key or value is skipped silently, but empty strings are still written, unlike
        // saveStringToSP.
        if (key != null && value != null) {
            SPUtils.saveString(AresSDK.getInstance().getApplication(), key, value);
        }
    }

    @Deprecated
    public static String getDataFromPref(String key) {
        // A null key returns null, whereas getStringFromSP returns "" for a null or empty key.
        if (key != null) {
            return SPUtils.getString(AresSDK.getInstance().getApplication(), key);
        }

        return null;
    }

    @Deprecated
    public static void cleanPref(String key) {
        if (key != null) {
            SPUtils.remove(AresSDK.getInstance().getApplication(), key);
        }
    }

    /***
     * 获取字符串数组中特定的元素是否存在
     */
    @Deprecated
    public static boolean contain(String[] array, String item) {
        // Linear scan that compares each element's equals against item; a null or empty array
        // returns false without looping.
        if (array != null && array.length != 0) {
            for (String tmp : array) {
                if (tmp.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示消息
     */
    @Deprecated
    public static void tip(String tip) {
        // Shows the toast on the calling thread with the AresSDK context, so the caller must be on
        // a thread with a Looper; checkSdkVersion posts to the main thread for this reason.
        Toast.makeText(AresSDK.getInstance().getContext(), tip, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示loading提示框
     */
    @Deprecated
    public static ProgressDialog showProgressTip(Activity activity, String tip) {
        // The dialog is built on the given Activity, so that activity must still be showing; it is
        // indeterminate and the back key can cancel it.
        ProgressDialog tipDialog = new ProgressDialog(activity);
        tipDialog.setIndeterminate(true);
        tipDialog.setCancelable(true);
        tipDialog.setMessage(tip);
        tipDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        tipDialog.show();

        // Returned so the caller can later pass the same instance to hideProgressTip.
        return tipDialog;
    }

    /**
     * 隐藏loading提示框
     */
    @Deprecated
    public static void hideProgressTip(ProgressDialog tipDialog) {
        // Null-safe so callers can hide unconditionally, even when no dialog was created.
        if (null == tipDialog) {
            return;
        }
        tipDialog.dismiss();
    }

    /**
     * 本地保存key-value模式的数据
     */
    @Deprecated
    public static String getStringFromSP(String key) {
        // Both guards fall back to "", so a missing context and an empty key look the same to the
        // caller.
        if (AresSDK.getInstance().getApplicationContext() != null && !TextUtils.isEmpty(key)) {
            return SPUtils.getString(AresSDK.getInstance().getApplicationContext(), key);
        }
        return "";
    }

    /**
     * 本地保存key-value模式的数据
     */
    @Deprecated
    public static void saveStringToSP(String key, String value) {
        // Empty values are dropped, so this cannot store "" or clear a key; cleanPref removes
        // entries.
        if (AresSDK.getInstance().getApplicationContext() != null && !TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(value)) {
            SPUtils.saveString(AresSDK.getInstance().getApplicationContext(), key, value);
        }
    }

    /**
     * 本地保存key-value模式的数据
     */
    @Deprecated
    public static boolean getBooleanFromSP(String key) {
        // A missing context or empty key yields false, the same as a stored false.
        if (AresSDK.getInstance().getApplicationContext() != null && !TextUtils.isEmpty(key)) {
            return SPUtils.getBoolean(AresSDK.getInstance().getApplicationContext(), key);
        }
        return false;
    }

    /**
     * 本地保存key-value模式的数据
     */
    @Deprecated
    public static void saveBooleanToSP(String key, Boolean value) {
        // Unlike saveStringToSP, only the key is checked; the value is passed on as given.
        if (AresSDK.getInstance().getApplicationContext() != null && !TextUtils.isEmpty(key)) {
            SPUtils.saveBoolean(AresSDK.getInstance().getApplicationContext(), key, value);
        }
    }

    /**
     * 是否离线游戏模式
     */
    @Deprecated
    public static boolean isOfflineGame() {
        // Uses the AresSDK application context; the overload below lets callers supply their own.
        return AccountManager.isOfflineGame(AresSDK.getInstance().getApplicationContext());
    }

    /**
     * 是否离线游戏模式
     */
    @Deprecated
    public static boolean isOfflineGame(Context context) {
        return AccountManager.isOfflineGame(context);
    }

    /**
     * 上传信息
     */
    public static void uploadInfo(String content) {
        DataReporter.upload(content);
    }

    //------------------------------打点方法--------------------------------------//
    @Deprecated
    public static void logPayEvent(String method, Map<String, String> map) {
    }

    @Deprecated
    public static void logPayResultEvent(String orderId, String thirdOrderId, boolean result, int code, String msg) {
    }

    @Deprecated
    public static void logChannelPayEvent(String orderId, String key, String value) {
    }

    @Deprecated
    public static void logCheckPayResultEvent(String orderId, String thirdOrderId, boolean result, int code, String msg) {
    }

    @Deprecated
    public static void logPayGameResultEvent(String orderId, String thirdOrderId) {
    }

    @Deprecated
    public static void payResultEvent(String method, String orderId, String thirdOrderId, boolean result, int code, String msg) {
    }

    @Deprecated
    public static void checkPayCallback(final String orderId, final DataCallback<String> callback) {
        // Logged before the query is handed to ZeusPay, so the order id appears even if no result
        // ever arrives.
        com.zeus.core.utils.LogUtils.d(TAG, "Start check PayCallback:" + orderId);
        // Adapts the core RequestCallback to DataCallback. With a null callback the query is still
        // made and its outcome is dropped.
        ZeusPay.getInstance().queryOrderResult(orderId, new RequestCallback() {
            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    @Deprecated
    public static String buildSimpleResult(int status, String msg) {
        JSONObject result = new JSONObject();
        // Example: buildSimpleResult(0, "ok") returns a JSON object with code 0 and msg "ok".
        result.put("code", status);
        result.put("msg", msg);
        return result.toJSONString();
    }

    @Deprecated
    public static void checkSdkVersion(int version) {
        // Warns only when the required version is higher. checkSdkVersion(21000) shows the toast
        // because 20921 < 21000, while 20921 or lower shows nothing.
        if (getAresSdkVersion() < version) {
            // Posted to the main thread because Toast needs a Looper thread and this check may be
            // called from elsewhere.
            AresSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AresSDK.getInstance().getApplication(), "zeus_sdk的版本过低，请联系我们更新.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**************************JNI函数**********************************************************/

    public static native boolean init(Context ctx);

    /**
     * Like every method in this block, it is declared native; a call throws UnsatisfiedLinkError
     * unless a native library providing it has been loaded.
     */
    public static native void reset();

    /**
     * 提交给渠道
     */
    public static native void channelSubmit(int type);

    //***********************密钥数据—****************************************************/
    public static native synchronized String getSecretKey(int arg);

    /***
     * 通用加密解密逻辑
     */
    public static native synchronized String encryptionData(String str, int arg, boolean isEncrypt);

    @Deprecated
    public static void launchedChannelMarket(String appName, String channelPkgName) {
        // Looks up the current app's display name and passes it first, followed by both arguments
        // unchanged.
        AppStoreLauncher.gotoMarket(AppUtils.getAppName(ZeusSDK.getInstance().getContext()), appName, channelPkgName);
    }
}
