/*
 * Serves as the process-wide entry point of the SDK: a lazily created singleton that keeps the
 * application context and a main-thread Handler. It forwards most queries to AccountManager,
 * PlayTimeManager, PrivacyManager, PluginManager, PayManager and ZeusCache. init must run first;
 * until then context and handler are null, so calls that pass context hand null to their helpers
 * and runOnMainThread drops its task. init brings up the task dispatcher and cache before queuing
 * the first-launch task, which shares the firstLaunchedTime field with this class.
 */
package com.zeus.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zeus.core.api.base.OnShowExitAdListener;
import com.zeus.policy.api.OnPrivacyPolicyListener;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.indulgence.PlayTimeManager;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.internal.config.ChannelUtils;
import com.zeus.core.impl.internal.crypto.CryptoUtils;
import com.zeus.core.internal.pay.PayManager;
import com.zeus.core.internal.market.AppStoreLauncher;
import com.zeus.ads.impl.thread.TaskDispatcher;
import com.zeus.core.internal.component.ComponentInitializer;
import com.zeus.core.impl.permission.PermissionHelper;
import com.zeus.core.plugin.PluginManager;
import com.zeus.core.privacy.PrivacyManager;
import com.zeus.realname.impl.internal.RealNameManager;
import com.zeus.core.impl.utils.FileUtils;
import com.zeus.core.location.LocationInfo;
import com.zeus.core.location.LocationManager;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.param.SDKParams;
import com.zeus.user.api.OnIndulgenceTimeListener;
import com.zeus.user.api.OnRealNameCertificationListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class ZeusSDK {

    /**
     * Log tag is the fully qualified class name.
     */
    private static final String TAG = ZeusSDK.class.getName();

    private static ZeusSDK instance;

    private static final Object LOCK = new Object();

    /**
     * Set by init and handed to AppUtils, FileUtils, ComponentInitializer and AccountManager; null
     * until init runs.
     */
    private Context context;

    /**
     * Bound to the main looper in init; while it is null, both runOnMainThread overloads silently
     * discard their task.
     */
    private Handler handler;

    private OnShowExitAdListener exitAdListener;

    private ZeusSDK() {
    }

    /**
     * Double-checked locking on LOCK: the outer check avoids locking once created, and the inner
     * check stops two racing first callers from each constructing an instance.
     */
    public static ZeusSDK getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ZeusSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 禁止隐藏APIs的警告弹窗
     */
    private void disableHiddenApiWarning() {
        // Reflectively fetches the current ActivityThread and sets its mHiddenApiWarningShown flag
        // to true, so the platform treats the hidden-API warning as already shown. Any failure,
        // such as the field being absent, is swallowed and init continues.
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");

            Method method = cls.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);

            Field field = cls.getDeclaredField("mHiddenApiWarningShown");
            field.setAccessible(true);
            field.setBoolean(activityThread, true);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 保存第一次启动游戏的时间
     */
    private void recordFirstLaunch() {
        // Queued on TaskDispatcher rather than run inline inside init.
        post(new FirstLaunchRecordTask(this));
    }

    /**
     * Both post overloads rely on TaskDispatcher having been initialized, which init does.
     */
    public void post(Runnable task) {
        TaskDispatcher.getInstance().post(task);
    }

    public void post(Runnable task, long delayMillis) {
        TaskDispatcher.getInstance().postDelayed(task, delayMillis);
    }

    public void runOnMainThread(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    public void runOnMainThread(Runnable task, long delayMillis) {
        if (handler != null) {
            handler.postDelayed(task, delayMillis);
        }
    }

    /**
     * Compares against getZeusSdkVersion. With dependSdkVersion 21000, the built-in 20921 is
     * lower, so the toast task is posted to the main thread; 20921 or less does nothing. Before
     * init the post is dropped.
     */
    public void checkZeusSdkVersion(int dependSdkVersion) {
        long zeusSdkVersion = getZeusSdkVersion();
        if (zeusSdkVersion < dependSdkVersion) {
            runOnMainThread(new VersionTooLowToastTask(this));
        }
    }

    /**
     * Calling init again replaces context and handler and repeats every initialization step.
     */
    public void init(Context context) {
        this.context = context;
        disableHiddenApiWarning();
        this.handler = new Handler(Looper.getMainLooper());

        // The dispatcher and cache must be ready before recordFirstLaunch, whose task runs on the
        // dispatcher and reads and writes the cache.
        TaskDispatcher.getInstance().initialize();
        ZeusCache.getInstance().init(context);
        ChannelUtils.init();
        recordFirstLaunch();

        PrivacyManager.init();
        PermissionHelper.init();
        PlayTimeManager.init();
    }

    public void setOnShowExitAdListener(OnShowExitAdListener listener) {
        this.exitAdListener = listener;
    }

    public boolean onShowExitAd() {
        // Read once into a local so the null check and the call use the same listener even if the
        // setter runs meanwhile; without a listener the result is false.
        OnShowExitAdListener listener = exitAdListener;
        if (listener != null) {
            return listener.onShowExitAd();
        }
        return false;
    }

    /**
     * 获取SDK列表版本名称（例如 v2.x.x）
     */
    public String getZeusSdkVersionName() {
        return "v2.9.21";
    }

    /**
     * 获取SDK列表版本号
     */
    public int getZeusSdkVersion() {
        // Numeric form that checkZeusSdkVersion compares against a caller's required version.
        return 20921;
    }

    public String getAppVersionName() {
        // The name from AppUtils.getAppVersionName is passed through AppUtils.handleVersionName
        // before being returned.
        String versionName = AppUtils.getAppVersionName(context);
        return AppUtils.handleVersionName(versionName);
    }

    public int getAppVersionCode() {
        return AppUtils.getAppVersionCode(context);
    }

    public String parseAssetsFile(String fileName) {
        return FileUtils.parseAssetsFile(getContext(), fileName);
    }

    public Map<String, String> parseAssetsPropertiesFile(String fileName) {
        return FileUtils.parseAssetsKeyValueConfigFile(getContext(), fileName, false);
    }

    public boolean isLandscapeGame() {
        // True only for exactly "landscape"; a null or differently cased orientation gives false.
        // isLandscape below runs the same check.
        return "landscape".equals(AccountManager.getScreenOrientation());
    }

    /**
     * 横竖版游戏判断
     */
    @Deprecated
    public boolean isLandscape() {
        return "landscape".equals(AccountManager.getScreenOrientation());
    }

    public int getAppId() {
        return AccountManager.getAppId();
    }

    public String getAppKey() {
        return AccountManager.getAppKey();
    }

    public String getNotifyUrl() {
        return AccountManager.getNotifyUrl();
    }

    public String getGameName() {
        return AccountManager.getGameName();
    }

    public String getGamePublisher() {
        String gamePublisher = AccountManager.getGamePublisher();
        // A null or empty publisher becomes "unknown", so callers always get a non-empty string.
        if (TextUtils.isEmpty(gamePublisher)) {
            gamePublisher = "unknown";
        }
        return gamePublisher;
    }

    public String getPayPlatform() {
        return AccountManager.getPayPlatform();
    }

    public String getPrivacyPolicyUrl() {
        String url = AccountManager.getPrivacyPolicyUrl();
        // The four policy and protocol URL getters turn null into an empty string, so callers
        // never receive null.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        return url;
    }

    public String getChildPrivacyPolicyUrl() {
        String url = AccountManager.getChildPrivacyPolicyUrl();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        return url;
    }

    public String getUserProtocolUrl() {
        String url = AccountManager.getUserProtocolUrl();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        return url;
    }

    public String getChildUserProtocolUrl() {
        String url = AccountManager.getChildUserProtocolUrl();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        return url;
    }

    /**
     * Picks the first non-empty of three values: the child_channel parameter, the channel name
     * ChannelUtils maps the acid to, then the channel name with "_" and the acid appended. For
     * example, with no child channel, an acid of X1 that maps to nothing and a channel name of
     * demo, the result is demo_X1. With an empty acid, the plain channel name is returned.
     */
    public String getAnalyticsChannelName() {
        String channelName = getChildChannel();
        if (TextUtils.isEmpty(channelName)) {
            String acid = getAcid();
            if (!TextUtils.isEmpty(acid)) {
                channelName = ChannelUtils.getChannelNameByAcid(acid);
            }
        }
        if (TextUtils.isEmpty(channelName)) {
            channelName = getChannelName();
            String acid = getAcid();
            if (!TextUtils.isEmpty(acid)) {
                channelName += "_" + acid;
            }
        }
        return channelName;
    }

    public String getChannelName() {
        return AccountManager.getChannelName();
    }

    public int getChannelId() {
        return AccountManager.getChannelId();
    }

    public String getChildChannel() {
        // Empty string when AccountManager has no SDKParams; otherwise whatever the child_channel
        // parameter holds.
        String value = "";
        SDKParams params = AccountManager.getSDKParams();
        if (params != null) {
            value = params.getString("child_channel");
        }
        return value;
    }

    public String getAcid() {
        // Same pattern as getChildChannel, reading the IAppPay_Acid parameter.
        String value = "";
        SDKParams params = AccountManager.getSDKParams();
        if (params != null) {
            value = params.getString("IAppPay_Acid");
        }
        return value;
    }

    public String getUserName() {
        return ComponentInitializer.getUserName(context);
    }

    public long getUserId() {
        return ComponentInitializer.getUserId(context);
    }

    /**
     * Plugin lookups and channel-plugin initialization are all delegated to the PluginManager
     * singleton.
     */
    public Map<Integer, String> getChannelPluginList() {
        return PluginManager.getInstance().getChannelPluginList();
    }

    public String getPlugin(int pluginId) {
        return PluginManager.getInstance().getPlugin(pluginId);
    }

    public Object initChannelPlugin(int pluginId) {
        return PluginManager.getInstance().initChannelPlugin(pluginId);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Permission requests go through PermissionHelper, which init prepares.
     */
    public void requestPermission(Activity activity) {
        PermissionHelper.requestPermission(activity);
    }

    public void addPermission(String netPermission) {
        PermissionHelper.addPermission(netPermission);
    }

    /**
     * 查看隐私政策
     */
    public void showPrivacyPolicy(Activity activity, boolean checkDirectly, OnPrivacyPolicyListener listener) {
        PrivacyManager.showPrivacyPolicy(activity, checkDirectly, listener);
    }

    /**
     * 实名认证
     */
    public void realNameCertification(OnRealNameCertificationListener listener) {
        // Passes the caller's listener straight through with flag false.
        // updateRealNameCertification below wraps it in RealNameCallbackWrapper, which adds
        // toasts, and passes true.
        RealNameManager.realNameCertification(listener, false);
    }

    /**
     * 更新实名认证信息
     */
    public void updateRealNameCertification(OnRealNameCertificationListener listener) {
        RealNameManager.realNameCertification(new RealNameCallbackWrapper(this, listener), true);
    }

    public void setRealNameCertification(boolean realNameCertification) {
        // Stored in ZeusCache under core_real_name_certification, which isRealNameCertification
        // reads back.
        ZeusCache.getInstance().saveBoolean("core_real_name_certification", realNameCertification);
    }

    public boolean isRealNameCertification() {
        boolean certification = ZeusCache.getInstance().getBoolean("core_real_name_certification");
        LogUtils.d(TAG, "[isRealNameCertification] " + certification);
        return certification;
    }

    public String encryption(String text, KeyType keyType) {
        // A null keyType returns an empty string without touching text. Each enum constant maps to
        // its own CryptoUtils method, so TYPE_B calls encryptTypeB; decryption mirrors this.
        if (keyType != null) {
            switch (keyType) {
                case TYPE_A:
                    return CryptoUtils.encryptTypeA(text);
                case TYPE_B:
                    return CryptoUtils.encryptTypeB(text);
                case TYPE_C:
                    return CryptoUtils.encryptTypeC(text);
            }
        }
        return "";
    }

    public String decryption(String text, KeyType keyType) {
        if (keyType != null) {
            switch (keyType) {
                case TYPE_A:
                    return CryptoUtils.decryptTypeA(text);
                case TYPE_B:
                    return CryptoUtils.decryptTypeB(text);
                case TYPE_C:
                    return CryptoUtils.decryptTypeC(text);
            }
        }
        return "";
    }

    public boolean accountLogin() {
        return AccountManager.isAccountLogin();
    }

    //------------------------------------------------------------------------------//
    //--------------------------------------Base------------------------------------//
    //------------------------------------------------------------------------------//
    public void setPlayerAge(int age) {
        // Zero or negative ages are ignored, leaving any previously stored age in place.
        if (age > 0) {
            ZeusCache.getInstance().saveInt("core_player_age", age);
        }
    }

    public int getPlayerAge() {
        int age = ZeusCache.getInstance().getInt("core_player_age");
        LogUtils.d(TAG, "[age] " + age);
        return age;
    }

    /**
     * 是否成年，年龄 >= 18为成年
     */
    public boolean isAdult() {
        // The threshold is inclusive: a stored age of 17 gives false, and 18 gives true.
        boolean adult = getPlayerAge() >= 18;
        LogUtils.d(TAG, "[isAdult] " + adult);
        return adult;
    }

    public long getFirstLaunchedTime() {
        // Zero means not yet loaded, so the cache is read. If the cache yields 0 too, the next
        // call reads it again until FirstLaunchRecordTask stores a time.
        if (firstLaunchedTime == 0) {
            firstLaunchedTime = ZeusCache.getInstance().getLong("core_first_launched_time");
        }
        return firstLaunchedTime;
    }

    /**
     * Package-private so FirstLaunchRecordTask can set it directly after recording the first
     * launch.
     */
    long firstLaunchedTime;

    public long getPlayDuration() {
        // Milliseconds since first launch. While no launch time is recorded, the stored 0 makes
        // this equal to the current epoch time.
        return System.currentTimeMillis() - getFirstLaunchedTime();
    }

    public int getPayAmountOfMonth() {
        // This and the following pay and play-time getters forward to PlayTimeManager and log the
        // value under TAG before returning it.
        int pay = PlayTimeManager.getPayAmountOfMonth();
        LogUtils.d(TAG, "[getPayAmountOfMonth] " + pay);
        return pay;
    }

    public int getPayBalanceOfMonth() {
        int pay = PlayTimeManager.getPayBalanceOfMonth();
        LogUtils.d(TAG, "[getPayBalanceOfMonth] " + pay);
        return pay;
    }

    public int getMaxPayEveryTime() {
        int pay = PlayTimeManager.getMaxPayEveryTime();
        LogUtils.d(TAG, "[getMaxPayEveryTime] " + pay);
        return pay;
    }

    public int getMaxPayAmountOfMonth() {
        int pay = PlayTimeManager.getMaxPayAmountOfMonth();
        LogUtils.d(TAG, "[getMaxPayAmountOfMonth] " + pay);
        return pay;
    }

    public long getPlayRestTime() {
        long second = PlayTimeManager.getPlayRestTime();
        LogUtils.d(TAG, "[getPlayRestTime] " + second);
        return second;
    }

    public long getMaxPlayTime() {
        long second = PlayTimeManager.getMaxPlayTime();
        LogUtils.d(TAG, "[getMaxPlayTime] " + second);
        return second;
    }

    public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener listener) {
        PlayTimeManager.setOnIndulgenceTimeListener(listener);
    }

    public String getCityCode() {
        // Null when LocationManager has no current location.
        LocationInfo locationInfo = LocationManager.getCurrentLocation();
        if (locationInfo != null) {
            return locationInfo.getCityCode();
        } else {
            return null;
        }
    }

    public boolean isDebugMode() {
        // The following flags and ad parameters come straight from AccountManager.
        return AccountManager.isDebugMode();
    }

    public boolean isTestEnv() {
        return AccountManager.isTestEnv();
    }

    public Map<String, Map<String, String>> getAdSDKParams() {
        return AccountManager.getAdSDKParams();
    }

    public boolean isAddAd() {
        return AccountManager.isAddAd();
    }

    public boolean isAddHermesAd() {
        return AccountManager.isAddHermesAd();
    }

    public boolean isAddPush() {
        return AccountManager.isAddPush();
    }

    public boolean isNeedExtraAuth() {
        return AccountManager.isNeedExtraAuth();
    }

    public boolean isNeedPackage() {
        return AccountManager.isNeedPackage();
    }

    public boolean isNeedOrderToServer() {
        return AccountManager.isNeedOrderToServer();
    }

    public void launchAppStore(String packageName, String appName) {
        // Both launchers receive the current channel name as a third argument.
        AppStoreLauncher.launchAppStore(packageName, appName, getChannelName());
    }

    public void launchAppStore2(String packageName, String appName) {
        AppStoreLauncher.launchAppStore2(packageName, appName, getChannelName());
    }

    public boolean isOfflineGame() {
        // Needs context, so before init it passes null to AccountManager.
        return AccountManager.isOfflineGame(getContext());
    }

    public boolean isAgreePrivacyPolicy() {
        return PrivacyManager.isAgreePrivacyPolicy();
    }

    public String getUserList() {
        // The user list comes from the PayManager singleton, while user source and pay amount use
        // its static methods.
        return PayManager.getInstance().getUserList();
    }

    public int getUserSource() {
        return PayManager.getUserSource();
    }

    /**
     * 获取支付金额
     */
    public int getPayAmount() {
        return PayManager.getPayAmount();
    }
}
