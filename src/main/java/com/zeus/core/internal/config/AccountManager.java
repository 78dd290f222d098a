/*
 * Loads the app's manifest meta-data once into a static Bundle and serves each setting from it as
 * text, int or boolean. Every value is read back as text first, so all getters share the same
 * conversions. A missing key gives "", 0 or false. The full set can also be exported as an
 * SDKParams or grouped by ad platform.
 */
package com.zeus.core.internal.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zeus.sdk.param.SDKParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK settings shipped with the app as meta-data of the application (AndroidManifest.xml).
 * init reads them once; every getter reads the loaded set, so before init the getters give
 * empty values.
 */
public final class AccountManager {

    /**
     * Ad platform parameters are named "ZEUS_AD.platform.key".
     */
    private static final String AD_PREFIX = "ZEUS_AD.";

    /**
     * Starts as an empty Bundle, so getters called before init give "", 0 or false and never a
     * NullPointerException.
     */
    private static Bundle metaData = new Bundle();

    private AccountManager() {
    }

    /**
     * When the package lookup fails or the app has no meta-data, the previous Bundle is kept.
     */
    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                metaData = info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static Bundle getMetaData() {
        // Returns the same Bundle the getters read, so changes to it affect every later getter.
        return metaData;
    }

    /**
     * A number or boolean written in the manifest reaches the Bundle as Integer or Boolean, so
     * every value is read back as text.
     */
    private static String get(String key) {
        Object value = metaData.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static boolean flag(String key) {
        // parseBoolean accepts only "true" in any letter case; every other text, "" included, is
        // false.
        return Boolean.parseBoolean(get(key));
    }

    private static int number(String key) {
        String value = get(key);
        // isDigitsOnly is true for "", hence the extra isEmpty check. "12" gives 12, while "-1",
        // "12a" and "" give 0. A digit string beyond int range makes Integer.parseInt throw
        // NumberFormatException.
        return TextUtils.isDigitsOnly(value) && !value.isEmpty() ? Integer.parseInt(value) : 0;
    }

    public static SDKParams getSDKParams() {
        Map<String, String> params = new HashMap<>();
        // Every key is copied as text into a fresh map on each call.
        for (String key : metaData.keySet()) {
            params.put(key, get(key));
        }
        return new SDKParams(params);
    }

    public static Map<String, Map<String, String>> getAdSDKParams() {
        Map<String, Map<String, String>> result = new HashMap<>();
        for (String key : metaData.keySet()) {
            // The limit of 3 keeps any further dots in the last part. For example,
            // "ZEUS_AD.p.app.id" gives platform "p" and key "app.id", while "ZEUS_AD.p" has only
            // two parts and is skipped.
            String[] parts = key.split("\\.", 3);
            if (key.startsWith(AD_PREFIX) && parts.length == 3) {
                // Keys of the same platform are collected into one inner map, created on first
                // use.
                Map<String, String> platform = result.get(parts[1]);
                if (platform == null) {
                    platform = new HashMap<>();
                    result.put(parts[1], platform);
                }
                platform.put(parts[2], get(key));
            }
        }
        return result;
    }

    public static int getAppId() {
        return number("ZEUS_APPID");
    }

    public static String getAppKey() {
        return get("ZEUS_APPKEY");
    }

    public static String getChannelName() {
        return get("ZEUS_CHANNEL");
    }

    public static String getChannelNameTag() {
        return get("ZEUS_CHANNEL_TAG");
    }

    public static int getChannelId() {
        return number("ZEUS_CHANNEL_ID");
    }

    public static String getGameName() {
        return get("ZEUS_GAME_NAME");
    }

    public static String getGamePublisher() {
        return get("ZEUS_GAME_PUBLISHER");
    }

    public static String getCompanyName() {
        return get("ZEUS_COMPANY_NAME");
    }

    public static String getPayPlatform() {
        return get("ZEUS_PAY_PLATFORM");
    }

    public static String getBaseHost() {
        // Every server URL in the SDK starts with this value, so it should not end with "/".
        return get("ZEUS_BASE_HOST");
    }

    public static String getCustomParam() {
        return get("ZEUS_CUSTOM_PARAM");
    }

    public static String getNotifyUrl() {
        return get("ZEUS_NOTIFY_URL");
    }

    public static String getScreenOrientation() {
        return get("GAME_ORIENTATION");
    }

    public static String getPrivacyPolicyUrl() {
        return get("ZEUS_PRIVACY_POLICY_URL");
    }

    public static String getChildPrivacyPolicyUrl() {
        return get("ZEUS_CHILD_PRIVACY_POLICY_URL");
    }

    public static String getUserProtocolUrl() {
        return get("ZEUS_USER_PROTOCOL_URL");
    }

    public static String getChildUserProtocolUrl() {
        return get("ZEUS_CHILD_USER_PROTOCOL_URL");
    }

    public static boolean isAccountLogin() {
        return flag("ZEUS_ACCOUNT_LOGIN");
    }

    public static boolean isDebugMode() {
        return flag("ZEUS_DEBUG_MODE");
    }

    public static boolean isTestEnv() {
        return flag("ZEUS_TEST_ENV");
    }

    public static boolean isAddAd() {
        return flag("ZEUS_ADD_AD");
    }

    public static boolean isAddSelfAd() {
        return flag("ZEUS_ADD_SELF_AD");
    }

    public static boolean isApp() {
        return flag("ZEUS_IS_APP");
    }

    public static boolean isAddHermesAd() {
        return flag("ZEUS_ADD_HERMES_AD");
    }

    public static boolean isAddPush() {
        return flag("ZEUS_ADD_PUSH");
    }

    public static boolean isNeedExtraAuth() {
        return flag("ZEUS_NEED_EXTRA_AUTH");
    }

    /** A switched channel account is logged in with the server at once. */
    public static boolean isAutoAuthEnabled() {
        return flag("ZEUS_AUTO_AUTH");
    }

    public static boolean isNeedPackage() {
        return flag("ZEUS_NEED_PACKAGE");
    }

    public static boolean isNeedOrderToServer() {
        return flag("ZEUS_NEED_ORDER_TO_SERVER");
    }

    public static boolean isYunbu() {
        return flag("ZEUS_YUNBU");
    }

    /**
     * The settings are loaded from the application's own manifest, so the context only has to
     * be given when init has not run yet.
     */
    public static boolean isOfflineGame(Context context) {
        // An empty Bundle, before init or when the manifest has no meta-data, makes this load the
        // settings from the given context first.
        if (metaData.isEmpty() && context != null) {
            init(context);
        }
        return flag("ZEUS_OFFLINE_GAME");
    }
}
