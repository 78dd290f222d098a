/*
 * Process-wide singleton facade that game code calls for SDK information and actions. Most getters
 * delegate straight to static managers such as AccountManager, RealNameManager, PayManager and
 * PrivacyManager, adding only defaults or fallbacks. It holds little state: the context and
 * main-thread Handler set by init, an exit-ad listener, and a cached first-launch timestamp that
 * FirstLaunchTimeSaver writes on the TaskDispatcher thread. init must run before runOnMainThread
 * has any effect; background work goes through post.
 */
package com.zeus.core.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zeus.cash.impl.internal.ad.CashOutAdManager;
import com.zeus.cash.impl.ifc.ICashOutUIAdListener;
import com.zeus.core.impl.internal.app.AppContextProvider;
import com.zeus.core.internal.component.ComponentInitializer;
import com.zeus.core.indulgence.PlayTimeManager;
import com.zeus.core.location.LocationManager;
import com.zeus.core.location.LocationInfo;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.impl.internal.lifecycle.ActivityLifecycleDelegate;
import com.zeus.core.impl.internal.crypto.CryptoUtils;
import com.zeus.core.internal.market.AppStoreLauncher;
import com.zeus.core.internal.pay.PayManager;
import com.zeus.ads.impl.thread.TaskDispatcher;
import com.zeus.core.impl.base.IService;
import com.zeus.core.api.base.OnShowExitAdListener;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.impl.permission.PermissionHelper;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.impl.utils.FileUtils;
import com.zeus.user.api.OnIndulgenceTimeListener;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.impl.internal.PayPlatformManager;
import com.zeus.policy.api.OnPrivacyPolicyListener;
import com.zeus.core.privacy.PrivacyManager;
import com.zeus.user.api.OnRealNameCertificationListener;
import com.zeus.realname.impl.internal.RealNameManager;
import com.zeus.user.impl.internal.login.LoginHelper;

import java.util.Map;

public class ZeusSDK {

    private static final String TAG = ZeusSDK.class.getName();
    /**
     * Created lazily by getInstance; LOCK guards creation so two threads racing on first access
     * build only one instance.
     */
    private static ZeusSDK instance;
    private static final Object LOCK = new Object();

    /**
     * Set only by init; the user-id and version getters pass it on, so before init they pass null.
     */
    private Context appContext;
    /**
     * Bound to the main Looper in init and null until then, which makes runOnMainThread drop
     * tasks.
     */
    private Handler mainHandler;
    /**
     * Consulted by onShowExitAd; each setOnShowExitAdListener call replaces it rather than adding
     * another.
     */
    private OnShowExitAdListener exitAdListener;

    private ZeusSDK() {
    }

    /**
     * Checks once without the lock for the fast path, then again inside it so a thread that waited
     * does not overwrite an instance another thread just created.
     */
    public static ZeusSDK getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new ZeusSDK();
                }
            }
        }
        return instance;
    }

    public boolean accountLogin() {
        return AccountManager.isAccountLogin();
    }

    public void addPermission(String permission) {
        PermissionHelper.addPermission(permission);
    }

    public void checkStartFromGameCenter(Intent intent) {
        LoginHelper.checkStartFromGameCenter(intent);
    }

    public void destroy() {
    }

    public IService getService(String className) {
        // getService and getServiceConfig both read from the ActivityLifecycleDelegate singleton,
        // keyed by class name and by config key respectively.
        return ActivityLifecycleDelegate.getInstance().getService(className);
    }

    public String getAppKey() {
        return AccountManager.getAppKey();
    }

    public int getAppId() {
        return AccountManager.getAppId();
    }

    public long getAppUserId() {
        return ComponentInitializer.getAppUserId(appContext);
    }

    public int getChannelId() {
        return AccountManager.getChannelId();
    }

    public float getPayAmountOfMonth() {
        return 0;
    }

    public float getPayBalanceOfMonth() {
        return 0;
    }

    public String getCompanyName() {
        return AccountManager.getCompanyName();
    }

    public String getGameName() {
        return AccountManager.getGameName();
    }

    public String getServiceConfig(String key) {
        return ActivityLifecycleDelegate.getInstance().getServiceConfig(key);
    }

    public Map<String, String> getServiceConfigMap() {
        return ActivityLifecycleDelegate.getInstance().getServiceConfigMap();
    }

    public int getPlayerAge() {
        return RealNameManager.getPlayerAge();
    }

    public long getUserId() {
        return ComponentInitializer.getUserId(appContext);
    }

    public String getUserName() {
        return ComponentInitializer.getUserName(appContext);
    }

    public String getChannelUserId() {
        return ComponentInitializer.getChannelUserId(appContext);
    }

    public String getAppVersionName() {
        return AppUtils.getAppVersionName(appContext);
    }

    public int getAppVersionCode() {
        return AppUtils.getAppVersionCode(appContext);
    }

    public String getSdkVersionName() {
        return "v4.0.4";
    }

    public int getSdkVersionCode() {
        return 40004;
    }

    /**
     * 获取渠道名称
     */
    public String getChannelName() {
        return AccountManager.getChannelName();
    }

    /**
     * 获取渠道标签，为空时返回渠道名称
     */
    public String getChannelNameTag() {
        // TextUtils.isEmpty treats both null and an empty tag as missing, so either falls back to
        // getChannelName.
        String tag = AccountManager.getChannelNameTag();
        if (TextUtils.isEmpty(tag)) {
            tag = getChannelName();
        }
        return tag;
    }

    public void gotoAppStoreDetailPage() {
        // Targets this app's own package in any store under the current channel, unlike
        // launchAppStore2, which takes its packages from the caller.
        AppStoreLauncher.launchAppStore(getInstance().getContext().getPackageName(), "",
                getInstance().getChannelName(), false);
    }

    public String getGamePublisher() {
        String publisher = AccountManager.getGamePublisher();
        // Null and empty publishers both become the literal "unknown", so this never returns null.
        if (TextUtils.isEmpty(publisher)) {
            publisher = "unknown";
        }
        return publisher;
    }

    public String getNotifyUrl() {
        return AccountManager.getNotifyUrl();
    }

    public String getCityCode() {
        // Stays null when LocationManager has no current location, so callers must handle a null
        // city code.
        String cityCode = null;
        LocationInfo cityInfo = LocationManager.getCurrentLocation();
        if (cityInfo != null) {
            cityCode = cityInfo.getCityCode();
        }
        return cityCode;
    }

    public String getChildPrivacyPolicyUrl() {
        return AccountManager.getChildPrivacyPolicyUrl();
    }

    public String getChildUserProtocolUrl() {
        return AccountManager.getChildUserProtocolUrl();
    }

    public String getUserProtocolUrl() {
        return AccountManager.getUserProtocolUrl();
    }

    public String getPrivacyPolicyUrl() {
        return AccountManager.getPrivacyPolicyUrl();
    }

    public boolean isTestEnv() {
        return AccountManager.isTestEnv();
    }

    public boolean isNeedPackage() {
        return AccountManager.isNeedPackage();
    }

    public boolean isNeedExtraAuth() {
        return AccountManager.isNeedExtraAuth();
    }

    public boolean isOfflineGame() {
        // Unlike most account getters this one needs a context, taken from getContext rather than
        // the context passed to init.
        return AccountManager.isOfflineGame(getContext());
    }

    public boolean isLandscapeGame() {
        // Comparing from the literal side makes this false, not an exception, when no orientation
        // is configured.
        return "landscape".equals(AccountManager.getScreenOrientation());
    }

    public boolean isRealNameCertification() {
        return RealNameManager.isRealNameCertification();
    }

    public String getPayPlatform() {
        return AccountManager.getPayPlatform();
    }

    public boolean isAdult() {
        return RealNameManager.isAdult();
    }

    public String getUserList() {
        return PayManager.getInstance().getUserList();
    }

    /**
     * 获取用户身份
     */
    public int getUserSource() {
        int source = PayManager.getUserSource();
        LogUtils.d(TAG, "[userSource] " + source);
        return source;
    }

    /**
     * 获取充值数额
     */
    public int getPayAmount() {
        return PayManager.getPayAmount();
    }

    public boolean isNeedOrderToServer() {
        return AccountManager.isNeedOrderToServer();
    }

    public boolean isYunbu() {
        return AccountManager.isYunbu();
    }

    /**
     * Measured from the cached first-launch time. For example, a first launch at 1,000,000 ms and
     * now at 4,600,000 ms gives 3,600,000 ms, one hour. While the stored time is still 0, the
     * result is the whole current epoch value.
     */
    public long getPlayDuration() {
        return System.currentTimeMillis() - getFirstLaunchedTime();
    }

    /**
     * Package-private so FirstLaunchTimeSaver can set it directly; 0 means not yet loaded or not
     * yet stored.
     */
    long firstLaunchedTime = 0;

    public void saveFirstLaunchedTime() {
        // Runs on the TaskDispatcher thread, so the time may not be set yet when this returns; the
        // saver writes only if none is stored.
        post(new FirstLaunchTimeSaver(this));
    }

    public long getFirstLaunchedTime() {
        // Lazy read from ZeusCache. A result of 0 is not treated as loaded, so every call reads
        // the cache again until a time exists.
        if (firstLaunchedTime == 0) {
            firstLaunchedTime = ZeusCache.getInstance().getLong("core_first_launched_time");
        }
        return firstLaunchedTime;
    }

    public void setPlayerAge(int age) {
        RealNameManager.setPlayerAge(age);
    }

    /**
     * Returns "" for a null keyType; otherwise each case calls the CryptoUtils encrypt method with
     * the matching letter, and decryption mirrors this.
     */
    public String encryption(String content, KeyType keyType) {
        String result = "";
        if (keyType != null) {
            switch (keyType) {
                case TYPE_A:
                    result = CryptoUtils.encryptTypeA(content);
                    break;
                case TYPE_B:
                    result = CryptoUtils.encryptTypeB(content);
                    break;
                case TYPE_C:
                    result = CryptoUtils.encryptTypeC(content);
                    break;
            }
        }
        return result;
    }

    public String decryption(String content, KeyType keyType) {
        String result = "";
        if (keyType != null) {
            switch (keyType) {
                case TYPE_A:
                    result = CryptoUtils.decryptTypeA(content);
                    break;
                case TYPE_B:
                    result = CryptoUtils.decryptTypeB(content);
                    break;
                case TYPE_C:
                    result = CryptoUtils.decryptTypeC(content);
                    break;
            }
        }
        return result;
    }

    public void setRealNameCertification(boolean isRealNameCertification) {
        RealNameManager.setRealNameCertification(isRealNameCertification);
    }

    public Application getApplication() {
        return AppContextProvider.getApplication();
    }

    public Context getContext() {
        return AppContextProvider.getContext();
    }

    public void init(Context context) {
        // Stores the given context for the user and version getters; getContext returns a separate
        // context through AppContextProvider.
        appContext = context;
        // Creating the Handler here is what enables runOnMainThread, so init must come before
        // anything that posts to the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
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

    public boolean isDebugMode() {
        return AccountManager.isDebugMode();
    }

    public void launchAppStore2(String newPkgName, String marketPkgName) {
        // Passes false as the last flag, as gotoAppStoreDetailPage does.
        AppStoreLauncher.launchAppStore(newPkgName, marketPkgName, getChannelName(), false);
    }

    public void realNameCertification(OnRealNameCertificationListener listener) {
        // Differs from updateRealNameCertification only by passing false instead of true to
        // RealNameManager.
        RealNameManager.realNameCertification(listener, false);
    }

    public void updateRealNameCertification(OnRealNameCertificationListener listener) {
        RealNameManager.realNameCertification(listener, true);
    }

    public void showPrivacyPolicy(Activity activity, boolean isForce, OnPrivacyPolicyListener listener) {
        // Only the "huawei" pay platform shows the policy dialog. On every other platform the
        // listener's onAccept fires at once with no UI, and a null listener means nothing happens.
        if ("huawei".equals(PayPlatformManager.getInstance().getPlatformName())) {
            PrivacyManager.showPrivacyPolicy(activity, true, listener);
        } else if (listener != null) {
            listener.onAccept();
        }
    }

    public boolean isAgreePrivacyPolicy() {
        return PrivacyManager.isAgreePrivacyPolicy();
    }

    public void requestPermission(Activity activity) {
        // Permissions are requested only after the user has agreed to the privacy policy;
        // otherwise the call does nothing.
        if (PrivacyManager.isAgreePrivacyPolicy()) {
            PermissionHelper.requestPermission(activity);
        }
    }

    public void removePermission(String permission) {
        PermissionHelper.removePermission(permission);
    }

    public String parseAssetsFile(String fileName) {
        return FileUtils.parseAssetsFile(getContext(), fileName);
    }

    public Map<String, String> parseAssetsKeyValueConfigFile(String fileName, boolean needSplit) {
        return FileUtils.parseAssetsKeyValueConfigFile(getContext(), fileName, needSplit);
    }

    public void post(Runnable runnable) {
        // Off-main-thread work goes to the shared TaskDispatcher; the overload with a delay uses
        // its postDelayed.
        TaskDispatcher.getInstance().post(runnable);
    }

    public void post(Runnable runnable, long delay) {
        TaskDispatcher.getInstance().postDelayed(runnable, delay);
    }

    public long getMaxPlayTime() {
        return 0;
    }

    public long getPlayRestTime() {
        return 0;
    }

    public float getMaxPayEveryTime() {
        return 0;
    }

    public float getMaxPayAmountOfMonth() {
        return 0;
    }

    public void runOnMainThread(Runnable runnable) {
        // If init has not run, the task is silently dropped rather than queued for later.
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    public void runOnMainThread(Runnable runnable, long delay) {
        if (mainHandler != null) {
            mainHandler.postDelayed(runnable, delay);
        }
    }

    public void setOnShowExitAdListener(OnShowExitAdListener listener) {
        exitAdListener = listener;
    }

    public void setICashOutUIAdListener(ICashOutUIAdListener listener) {
        CashOutAdManager.setICashOutUIAdListener(listener);
    }

    public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener listener) {
        PlayTimeManager.setOnIndulgenceTimeListener(listener);
    }

    public boolean onShowExitAd() {
        // Returns false when no exit-ad listener is registered; otherwise it returns whatever the
        // listener reports.
        if (exitAdListener != null) {
            return exitAdListener.onShowExitAd();
        }
        return false;
    }
}
