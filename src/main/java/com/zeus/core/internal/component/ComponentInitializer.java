/*
 * Holds the logged-in account and logs players in through the server's /auth endpoint. requestAuth
 * posts the channel's ids and token and turns a code-0 answer into a LoginInfo, which save keeps
 * both in memory and in the SDK preferences. It then hands an AresToken to the callback. Offline
 * games log in through autoLogin, using the device's ANDROID_ID as the channel token. Whether
 * someone is logged in depends only on the in-memory loginInfo. The preference getters keep
 * returning the last saved ids after logout or a restart.
 */
package com.zeus.core.internal.component;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.impl.internal.app.AppContextProvider;
import com.zeus.core.impl.utils.SPUtils;
import com.zeus.core.internal.component.property.ApplicationProperty;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.internal.service.HttpClient;
import com.zeus.core.module.account.entity.LoginInfo;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.param.AresToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The account component: who is logged in. After the channel's login the server turns the
 * channel's session into the game's account (requestAuth); the result is kept in the SDK
 * preferences, so the ids are known again after a restart.
 */
public final class ComponentInitializer {

    private static final String TAG = ComponentInitializer.class.getName();
    /**
     * Preference keys; save writes all five together, so they always describe the same login.
     */
    private static final String KEY_USER_ID = "account_user_id";
    private static final String KEY_APP_USER_ID = "account_app_user_id";
    private static final String KEY_USER_NAME = "account_user_name";
    private static final String KEY_CHANNEL_USER_ID = "account_channel_user_id";
    private static final String KEY_TOKEN = "account_token";

    /**
     * Volatile so every thread sees the latest login; null means not logged in.
     */
    private static volatile LoginInfo loginInfo;

    private ComponentInitializer() {
    }

    public static void initialize() {
        LogUtils.d(TAG, "[account component initialized]");
    }

    /** A login is kept for the running game only; the channel logs the player in again. */
    public static void init() {
        initialize();
    }

    /**
     * Reads the id saved by the last login, which is still there after logout or a restart.
     */
    public static long getUserId(Context context) {
        return SPUtils.getLong(context, KEY_USER_ID);
    }

    /**
     * save writes the same server user id under this key, so it equals getUserId.
     */
    public static long getAppUserId(Context context) {
        return SPUtils.getLong(context, KEY_APP_USER_ID);
    }

    public static String getUserName(Context context) {
        return SPUtils.getString(context, KEY_USER_NAME);
    }

    public static String getToken(Context context) {
        return SPUtils.getString(context, KEY_TOKEN);
    }

    public static String getChannelUserId(Context context) {
        return SPUtils.getString(context, KEY_CHANNEL_USER_ID);
    }

    public static boolean isLogin() {
        return loginInfo != null;
    }

    public static boolean isLoginDone() {
        return isLogin();
    }

    public static LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /** An offline game may let the player bind a channel account to the local one. */
    public static boolean isBindAccountSupported() {
        return AccountManager.isAccountLogin();
    }

    /** The server turns each channel login into the game's account. */
    public static boolean isThirdAuthEnabled() {
        return AccountManager.isNeedExtraAuth();
    }

    public static ApplicationProperty getApplicationProperty() {
        return new ApplicationProperty(isThirdAuthEnabled() ? ApplicationProperty.ChannelType.THIRD
                : ApplicationProperty.ChannelType.SELF);
    }

    /** The headers that name the logged-in account on the SDK's requests. */
    public static Map<String, String> getExtraHeader() {
        Map<String, String> headers = new HashMap<>();
        LoginInfo info = loginInfo;
        if (info != null) {
            // The field is copied into a local first, so a logout on another thread cannot clear
            // it between the null check and the reads; when logged out the map is empty.
            headers.put("userId", String.valueOf(info.getUserId()));
            headers.put("token", info.getToken());
        }
        return headers;
    }

    /** An offline game logs the player in on this device's own account. */
    public static void offlineLogin() {
        autoLogin();
    }

    public static void autoLogin() {
        Context context = AppContextProvider.getContext();
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The channel user id and name are sent empty and the token is "device:" plus ANDROID_ID,
        // so the server ties the account to this device.
        requestAuth("", "", "device:" + device, new DataCallback<AresToken>() {
            @Override
            public void onFailed(int code, String msg) {
                LogUtils.e(TAG, "[auto login failed] code=" + code + ",msg=" + msg);
                // On failure an empty AresToken is still passed to onAuthResult, so the SDK always
                // gets an auth result.
                AresSDK.getInstance().onAuthResult(new AresToken());
            }

            @Override
            public void onSuccess(AresToken token) {
                AresSDK.getInstance().onAuthResult(token);
            }
        });
    }

    /** The privacy step has ended: an offline game logs the player in on the device account. */
    public static void handlePrivacyPolicyEnd() {
        // Skipped when someone is already logged in, so a channel login made earlier is not
        // replaced by the device account.
        if (AccountManager.isOfflineGame(AppContextProvider.getContext()) && !isLogin()) {
            autoLogin();
        }
    }

    public static void requestAuth(final String userId, String userName, String channelToken, final DataCallback<AresToken> callback) {
        JSONObject body = new JSONObject();
        body.put("appId", AccountManager.getAppId());
        body.put("channelId", AccountManager.getChannelId());
        body.put("channelUserId", userId);
        body.put("channelUserName", userName);
        body.put("channelToken", channelToken);
        // The body carries the app and channel ids from the settings with the channel's user id,
        // user name and token.
        HttpClient.post(AccountManager.getBaseHost() + "/auth", body.toJSONString(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject answer = JSON.parseObject(result);
                JSONObject data = answer.getJSONObject("data");
                // A missing code reads as 0, so success needs code 0 and a data object; code 0
                // without data is reported as failure code 0.
                if (answer.getIntValue("code") != 0 || data == null) {
                    callback.onFailed(answer.getIntValue("code"), answer.getString("msg"));
                    return;
                }
                LoginInfo info = new LoginInfo(data.getLongValue("userId"), data.getString("userName"), data.getString("token"));
                LoginInfo current = loginInfo;
                // Binding applies only to an offline game with account login enabled and a player
                // already logged in; otherwise the new account replaces the current one.
                if (current != null && AccountManager.isOfflineGame(AppContextProvider.getContext()) && isBindAccountSupported()) {
                    // A channel account bound to the device account the player already uses.
                    current.setBindAccount(info);
                    // The current account stays the login and keeps its ids, but the channel user
                    // id saved with it is the new one.
                    save(current, userId);
                } else {
                    save(info, userId);
                }
                // The token always describes the account the server just returned, even when it
                // was only bound to the current one.
                AresToken token = new AresToken(info.getUserId(), userId, info.getUserName(), info.getToken(), null);
                callback.onSuccess(token);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /** The channel switched accounts: the server's token names the new account. */
    public static void switchAccount(AresToken token) {
        // The channel user id saved by the previous login is kept, because the token does not
        // carry one.
        save(new LoginInfo(token.getUserID(), token.getUserName(), token.getToken()),
                getChannelUserId(AppContextProvider.getContext()));
    }

    /** The player logged out: the next login goes through the channel and the server again. */
    public static void logout() {
        // Only the in-memory login is cleared; the saved ids and token stay in the preferences.
        loginInfo = null;
    }

    private static void save(LoginInfo info, String channelUserId) {
        // Memory is set before the preferences, so isLogin is already true while the values are
        // still being written.
        loginInfo = info;
        Context context = AppContextProvider.getContext();
        SPUtils.saveLong(context, KEY_USER_ID, info.getUserId());
        SPUtils.saveLong(context, KEY_APP_USER_ID, info.getUserId());
        SPUtils.saveString(context, KEY_USER_NAME, info.getUserName());
        SPUtils.saveString(context, KEY_CHANNEL_USER_ID, channelUserId);
        SPUtils.saveString(context, KEY_TOKEN, info.getToken());
    }
}
