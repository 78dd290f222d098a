/*
 * Implements the platform API. init runs a one-time setup sequence on its first call, then
 * refreshes the activity and listener references on every call. Most other methods delegate
 * straight to static helpers or singletons. The activity is held weakly, and the init listener is
 * kept so it can be told later when the privacy policy is accepted. Exit requests and parameter or
 * character failures are posted to the main thread through runnables that receive this instance.
 * The sensitive-word check runs a local character whitelist first and sends only passing text to a
 * remote check.
 */
package com.zeus.core.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.impl.internal.AnalyticsManager;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.IZeusPlatform;
import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnShowGameExitUI;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.internal.app.AppContextProvider;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.impl.internal.config.environment.EnvironmentSetup;
import com.zeus.core.impl.internal.exit.ExitGameDialog;
import com.zeus.core.impl.internal.exit.ExitGameTipsConfig;
import com.zeus.core.impl.internal.lifecycle.ActivityLifecycleDelegate;
import com.zeus.core.impl.internal.market.MarketManager;
import com.zeus.core.impl.internal.network.DataReporter;
import com.zeus.core.internal.service.SdkInitializer;
import com.zeus.core.impl.internal.state.InitState;
import com.zeus.core.impl.permission.PermissionHelper;
import com.zeus.core.impl.storage.SwitchStorage;
import com.zeus.core.impl.ui.UserCenterLauncher;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.core.internal.helper.SocialHelper;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.privacy.PrivacyManager;
import com.zeus.user.impl.internal.login.LoginHelper;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZeusPlatformImpl implements IZeusPlatform {
    static final String TAG = ZeusPlatformImpl.class.getName();
    private Context mContext;
    /**
     * Held weakly so the platform does not keep the activity alive. getActivity can return null
     * once the activity has been collected.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Guards the one-time setup in init. Nothing here resets it.
     */
    private boolean mInit;
    private OnZeusInitListener mOnZeusInitListener;
    /**
     * Built once, during the first init, from the activity passed to that call.
     */
    ExitGameDialog mExitGame;

    /**
     * 游戏退出实现
     */
    private void handleGameExit(final OnShowGameExitUI exitUIListener) {
        // The exit flow is posted to the main thread as an ExitGameRunnable holding this platform
        // and the listener. Both exitGame overloads that take no UI callback pass null here.
        LogUtils.d(TAG, "[exit game] " + exitUIListener);
        DebugLogManager.log(LogType.EXIT_GAME, "exitGame");
        ZeusSDK.getInstance().runOnMainThread(new ExitGameRunnable(this, exitUIListener));
    }

    /**
     * 隐私政策同意回调回来了
     */
    final void onPrivacyPolicyAgree() {
        // The listener is null when init(Activity) was used. The lifecycle delegate is notified
        // after the listener in either case.
        if (mOnZeusInitListener != null) {
            mOnZeusInitListener.onPrivacyPolicyAccept();
        }
        // 发送隐私政策同意回调
        ActivityLifecycleDelegate.getInstance().onPrivacyPolicyAgree();
    }

    @Override
    public void addPermission(String permission) {
        PermissionHelper.addPermission(permission);
    }

    @Override
    public void callPhone(String phone) {
        SocialHelper.callPhone(phone);
    }

    @Override
    public void exitGame() {
        handleGameExit(null);
    }

    @Override
    public void exitGame(OnGameExitListener onGameExitListener) {
        // The exit listener is stored in AppContextProvider before the exit flow starts, and no UI
        // callback is passed.
        AppContextProvider.setExitListener(onGameExitListener);
        handleGameExit(null);
    }

    @Override
    public void exitGame(OnShowGameExitUI onShowGameExitUI) {
        handleGameExit(onShowGameExitUI);
    }

    @Override
    public Activity getActivity() {
        // Returns null before init has run, or after the activity has been collected.
        return mActivity != null ? mActivity.get() : null;
    }

    @Override
    public String getChannelName() {
        return ZeusSDK.getInstance().getChannelName();
    }

    @Override
    public String getCustomParam() {
        return AccountManager.getCustomParam();
    }

    @Override
    public long getStandardTime() {
        return DateUtils.getStandardTime();
    }

    @Override
    public boolean getSwitchState(String key) {
        return SwitchStorage.getSwitchState(key);
    }

    @Override
    public long getUserId() {
        return ZeusSDK.getInstance().getUserId();
    }

    @Override
    public String getUserName() {
        return ZeusSDK.getInstance().getUserName();
    }

    @Override
    public int getZeusSdkVersionCode() {
        return ZeusSDK.getInstance().getSdkVersionCode();
    }

    @Override
    public String getZeusSdkVersionName() {
        return ZeusSDK.getInstance().getSdkVersionName();
    }

    @Override
    public void gotoMarket(OnRewardCallback onRewardCallback) {
        MarketManager.getInstance().gotoMarket(onRewardCallback);
    }

    @Override
    public void init(Activity activity) {
        this.init(activity, null);
    }

    @Override
    public void init(Activity activity, OnZeusInitListener zeusInitListener) {
        LogUtils.d(TAG, "[zeus platform impl init] v4.0.4");
        LogUtils.d(TAG, "ZEUS_CORE_IMPL_VERSION_CODE=40004");

        // The check runs before any field is assigned, so a null activity leaves earlier state
        // untouched.
        if (activity == null) {
            throw new NullPointerException("activity is null.");
        }
        // These three fields are overwritten on every init call, even after setup is done, so the
        // most recent activity and listener win. The application context is stored for long-lived
        // use.
        mActivity = new WeakReference<>(activity);
        mOnZeusInitListener = zeusInitListener;
        mContext = activity.getApplicationContext();

        // Setup order: SDK initializer, environment setup, exit dialog, privacy manager with a
        // callback to this instance, then native init. mInit is set only after all of these
        // return, so an exception partway through leaves it false and a later init call runs the
        // whole sequence again.
        if (!mInit) {
            SdkInitializer.init(mContext);

            EnvironmentSetup.setup();

            // 创建退出游戏页面对象
            mExitGame = new ExitGameDialog(activity);

            // 隐私政策的申明内容
            PrivacyManager.init(activity, new PrivacyPolicyEndCallback(this));

            ZeusCore.init(mContext);

            // 标记已经初始化
            mInit = true;

            LogUtils.d(TAG, "[zeus platform init finish] ");
            // InitState is notified only after mInit is already true.
            InitState.onPlatformInit();
        }

        // 测试环境或调试模式下提示不要发布
        if (!ZeusSDK.getInstance().isNeedPackage()) {
            // This warning shows on every init call, not just the first, unless packaging is
            // required. The test environment check takes precedence over debug mode.
            if (ZeusSDK.getInstance().isTestEnv()) {
                ToastUtils.showToast("请注意!!!当前连接的是测试环境，请不要发布!");
            } else if (ZeusSDK.getInstance().isDebugMode()) {
                ToastUtils.showToast("调试模式，仅作测试，请不要发布!");
            }
        }

        // 将启动 Intent 交给登录模块处理
        LoginHelper.handleIntent(activity.getIntent());
    }

    @Override
    public boolean isInit() {
        // Reflects only this instance's flag, which is separate from the InitState flag behind
        // ZeusCore.isInit.
        return mInit;
    }

    @Override
    public boolean isNeedPackage() {
        return ZeusSDK.getInstance().isNeedPackage();
    }

    @Override
    public boolean isTestEnv() {
        return AccountManager.isTestEnv();
    }

    @Override
    public boolean joinQQGroup(String key) {
        return SocialHelper.joinQQGroup(key);
    }

    @Override
    public void sensitiveWordsCheck(final String text, final ContentType contentType, final OnSensitiveWordsCheckListener onSensitiveWordsCheckListener) {

        // Empty or null text, or a null content type, gets an error callback on the main thread
        // and no check is made.
        if (TextUtils.isEmpty(text) || contentType == null) {
            // 判断参数不合理
            ZeusSDK.getInstance().runOnMainThread(new ParamsErrorRunnable(this, onSensitiveWordsCheckListener));
            return;
        }

        LogUtils.d(TAG, "[sensitiveWordsCheck] " + text);

        // The whole text must consist only of the listed characters: CJK ideograph ranges, CJK and
        // full-width punctuation, ASCII letters and digits, space, and the listed symbols. For
        // example, "Hello，世界!" passes, while "abc😀" or any text containing a newline fails.
        String pattern = "[\\u4E00-\\u9FFF\\u3400-\\u4DBF\\uF900-\\uFAFF\\uFF00-\\uFFEF\\u3000-\\u303F\\uFE30-\\uFE4F\\·A-Za-z0-9\\,\\.\\/\\`\\，\\。\\、\\~\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\:\\|\\”\\“\\‘\\’\\《\\》\\？\\?\\！\\（\\）\\；\\;\\'\\}\\{\\ \\/\\>\\<\\…\\￥\\【\\】\\]\\[\"'\\-]+";
        // The pattern is compiled again on each call.
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(text);
        // matches() tests the entire string, so a single character outside the set fails it. The
        // failure is tracked with the text and content type, then reported on the main thread.
        if (!m.matches()) {
            // 失败
            AnalyticsManager.getInstance().trackEvent("sensitive_words_check_failed", text, contentType.toString(), "包含特殊文字");
            ZeusSDK.getInstance().runOnMainThread(new SpecialCharsFailRunnable(this, onSensitiveWordsCheckListener));
            return;
        }

        // Only text that passed the local check reaches the remote check. The callback holds the
        // listener, text and content type for handling the result.
        DataReporter.checkSensitiveWords(text, contentType, new SensitiveWordsRequestCallback(this, onSensitiveWordsCheckListener, text, contentType));
    }

    @Override
    public void setExitGameTipsText(String tips) {
        // This is a static field, so the tips text is shared across all instances.
        ExitGameTipsConfig.text = tips;
    }

    @Override
    public void showUserCenter(Activity activity) {
        UserCenterLauncher.launch(activity);
    }

    @Override
    public boolean skipQQChat(String key) {
        return SocialHelper.skipQQChat(key);
    }

    @Override
    public void skipWeiChat(String officialAccounts) {
        SocialHelper.skipWeChat(officialAccounts);
    }

}
