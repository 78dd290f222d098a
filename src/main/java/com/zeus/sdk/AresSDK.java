/*
 * A process-wide singleton that the host app's Application and Activity forward their lifecycle
 * calls to, which it fans out to registered listeners and SDK components. attachBaseContext loads
 * the native library, installs MultiDex, reads manifest metadata through AccountManager and builds
 * Application proxies by reflection, and later Application callbacks go to those proxies.
 * init(Activity) starts plugins, services, analytics and location once, guarded by the initialized
 * flag. onDestroy tears these down on the main thread and clears the flag. Login, switch-account
 * and auth outcomes reach IAresSDKListeners, and a token request on login or account switch can
 * end in onAuthResult.
 */
package com.zeus.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.zeus.analytics.entity.LoginEventInfo;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.impl.ActivityEventReporter;
import com.zeus.core.impl.app.ApplicationRegistry;
import com.zeus.core.internal.component.ComponentInitializer;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.internal.service.LocationService;
import com.zeus.core.internal.service.SdkInitializer;
import com.zeus.core.plugin.ActivityDelegate;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.base.IActivityCallback;
import com.zeus.sdk.analytics.AnalyticsDispatcher;
import com.zeus.sdk.module.PluginInitializer;
import com.zeus.sdk.module.ServiceInitializer;
import com.zeus.sdk.param.AresToken;
import com.zeus.sdk.param.SDKParams;
import com.zeus.sdk.plugin.ifc.IApplicationListener;
import com.zeus.sdk.plugin.ifc.IAresSDKListener;
import com.zeus.sdk.tools.InnerTools;
import com.zeus.sdk.token.TokenRequester;
import com.zeus.user.plugin.ChannelUserAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Pay SDK */
public class AresSDK {

  /**
   * The fully qualified class name serves as the log tag.
   */
  private static final String TAG = AresSDK.class.getName();

  /**
   * Created lazily by getInstance and shared by every caller in the process.
   */
  private static AresSDK instance;
  /**
   * Bound to the main looper at construction, so posts from any thread run on the UI thread.
   */
  private Handler mainHandler;
  private String sdkUserId = null;
  /**
   * Replaced in onAuthResult only when the token reports success, so a failed auth leaves the
   * previous token in place.
   */
  private AresToken aresToken = null;
  private Context applicationContext;
  /**
   * Replaced by init and setContext, and used by runOnMainThread as a fallback.
   */
  private Activity activity;
  private Application application;
  /** 是否已初始化 */
  private volatile boolean initialized = false;

  /**
   * Each list refuses null and repeated entries through its setter, and callbacks run in
   * registration order.
   */
  private List<IAresSDKListener> sdkListeners;
  private List<IActivityCallback> activityCallbacks;
  /**
   * Rebuilt from manifest metadata each time attachBaseContext runs.
   */
  private List<IApplicationListener> applicationListeners;

  private AresSDK() {
    mainHandler = new Handler(Looper.getMainLooper());
    sdkListeners = new ArrayList<>(3);
    activityCallbacks = new ArrayList<>(1);
    applicationListeners = new ArrayList<>(2);
  }

  /**
   * Double-checked locking: the outer check skips the lock once the instance exists, and the inner
   * check stops two racing threads from each building one.
   */
  public static AresSDK getInstance() {

    if (instance == null) {
      synchronized (AresSDK.class) {
        if (instance == null) {
          instance = new AresSDK();
        }
      }
    }
    return instance;
  }

  /**
   * The native library loads and MultiDex installs before any other work here. AccountManager is
   * initialised before its metadata is read. Proxies receive the base context passed in, not the
   * application.
   */
  public void attachBaseContext(final Application application, Context base) {

    // Throws UnsatisfiedLinkError if the library cannot be found or loaded, which ends the call
    // here.
    System.loadLibrary("ares");

    MultiDex.install(application);

    final String processName = AppUtils.getProcessName(application);

    this.application = application;
    applicationContext = application.getApplicationContext();

    // 注意：attachBaseContext可能会在多个进程内调用
    if (!TextUtils.isEmpty(processName)) {
      processName.equals(application.getPackageName());
    }
    LogUtils.i(TAG, "[attachBaseContext] " + processName);

    AccountManager.init(application);

    // 加载Application代理类
    applicationListeners.clear();

    // The list was just emptied, so a repeated call rebuilds the proxies instead of stacking a
    // second copy of each.
    final Bundle bundle = AccountManager.getMetaData();
    if (bundle.containsKey("ZEUS_APPLICATION_PROXY_NAME")) {
      // 加载多个Application类
      String value = bundle.getString("ZEUS_APPLICATION_PROXY_NAME");
      if (!TextUtils.isEmpty(value)) {
        // The value is a comma-separated list. For example, "a.B,,.C" gives "a.B", "" and ".C".
        // The empty piece is skipped, and ".C" is expanded to com.zeus.sdk.C by
        // loadApplicationListener.
        String[] appNames = value.split(",");
        for (String appName : appNames) {
          if (!TextUtils.isEmpty(appName)) {
            final IApplicationListener applicationListener = loadApplicationListener(appName);
            if (applicationListener != null) {
              applicationListeners.add(applicationListener);
            }
          }
        }
      }
    }

    // The game application is appended after the proxy list, so it receives each callback last. It
    // is not checked against the proxy names, so a class named in both keys gets two instances.
    if (bundle.containsKey("ZEUS_GAME_APPLICATION")) {
      // 加载 GAME_APPLICATION
      final String appName = bundle.getString("ZEUS_GAME_APPLICATION");
      final IApplicationListener applicationListener = loadApplicationListener(appName);
      if (applicationListener != null) {
        applicationListeners.add(applicationListener);
      }
    }

    // Proxies see attachBaseContext in list order before any of their other callbacks.
    for (IApplicationListener applicationListener : applicationListeners) {
      applicationListener.onProxyAttachBaseContext(base);
    }
  }

  @Deprecated
  public String getAppKey() {
    return AccountManager.getAppKey();
  }

  public Application getApplication() {
    return application;
  }

  @Deprecated
  public Context getApplicationContext() {
    return applicationContext;
  }

  public AresToken getAresToken() {
    return aresToken;
  }

  /**
   * Returns the Activity last given to init or setContext, or null if neither has run.
   */
  public Activity getContext() {
    return activity;
  }

  @Deprecated
  public int getCurrChannel() {
    return AccountManager.getChannelId();
  }

  public SDKParams getSDKParams() {
    return AccountManager.getSDKParams();
  }

  @Deprecated
  public String getSDKUserID() {
    return sdkUserId;
  }

  /**
   * Activity初始化
   *
   * @param context 上下文
   */
  public void init(Activity context) {

    LogUtils.i(TAG, "Init context >>>> ");

    // These references are refreshed on every call, duplicates included, so a later call with a
    // new Activity still updates them.
    this.activity = context;
    this.application = context.getApplication();
    applicationContext = context.getApplicationContext();

    if (!initialized) {
      // If any step throws, initialized stays false and the next init reruns every step, including
      // those that already succeeded.
      try {

        PluginInitializer.getInstance().init();
        ServiceInitializer.getInstance().init();

        AnalyticsDispatcher.getInstance().init(context);

        LocationService.start();

        // The delegate is given the Activity before the flag is set. onDestroy checks that flag
        // before tearing the delegate down.
        ActivityDelegate.getInstance().onCreate(context);

        initialized = true;
      } catch (Exception e) {
        LogUtils.e(TAG, "Exception:", e);
      }

      // This runs whether or not the try block succeeded. It reads the field assigned just above,
      // so it is non-null whenever the Activity returned a context.
      if (getApplicationContext() != null) {
        InnerTools.init(getApplicationContext());
      }

    } else {
      // A second call only logs. Plugins and services are not started again until onDestroy has
      // cleared the flag.
      LogUtils.e(TAG, "Call init duplicated");
    }
  }

  /**
   * Not reported to ActivityEventReporter, unlike most Activity callbacks. The result is forwarded
   * to each callback in registration order.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    CPDebugLogUtils.d(
        "Pay SDK Activity onActivityResult:requestCode="
            + requestCode
            + ",resultCode="
            + resultCode
            + ",intent="
            + intent);
    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onActivityResult(requestCode, resultCode, intent);
      }
    }
  }

  /**
   * A failed token does not overwrite the stored one or notify the delegate, but listeners receive
   * every token, successful or not.
   */
  public void onAuthResult(AresToken aresToken) {
    if (aresToken.isSuc()) {
      this.aresToken = aresToken;
      ActivityDelegate.getInstance().onAuthSuccess();
    }
    for (IAresSDKListener sdkListener : sdkListeners) {
      sdkListener.onAuthResult(aresToken);
    }
  }

  public void onBackPressed() {
    CPDebugLogUtils.d("Pay SDK Activity onBackPressed");

    ActivityEventReporter.getInstance().report("onBackPressed");

    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onBackPressed();
      }
    }
  }

  /**
   * The Application-level variant goes to the proxies only. Activity callbacks get the
   * single-argument overload instead.
   */
  public void onConfigurationChanged(Application application, Configuration newConfig) {
    LogUtils.d(TAG, "Pay SDK Application onConfigurationChanged:" + newConfig);
    CPDebugLogUtils.d("Pay SDK Application onConfigurationChanged");
    for (IApplicationListener applicationListener : applicationListeners) {
      applicationListener.onProxyConfigurationChanged(newConfig);
    }
  }

  public void onConfigurationChanged(Configuration newConfig) {

    CPDebugLogUtils.d("Pay SDK Activity onConfigurationChanged:" + newConfig);

    ActivityEventReporter.getInstance().report("onConfigurationChanged");

    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onConfigurationChanged(newConfig);
      }
    }
  }

  /**
   * The Activity's onCreate, separate from the Application-level onCreate(Application) below.
   */
  public void onCreate() {
    CPDebugLogUtils.d("Pay SDK Activity onCreate");

    ActivityEventReporter.getInstance().report("onCreate");

    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onCreate();
      }
    }
  }

  /**
   * Refreshes the application references in every process. The main-process check below decides
   * whether the core SDK starts.
   */
  public void onCreate(Application application) {
    LogUtils.d(TAG, "Pay SDK Application onCreate:" + application);
    CPDebugLogUtils.d("Pay SDK Application onCreate");

    final String processName = AppUtils.getProcessName(application);
    LogUtils.d(TAG, "[Application onCreate] processName:" + processName);

    this.application = application;
    applicationContext = application.getApplicationContext();

    // 注意：Application.onCreate可能会在多个进程内调用
    if (!TextUtils.isEmpty(processName) && processName.equals(application.getPackageName())) {
      // 主进程
      // Only the main process, whose name equals the package name, initialises ZeusSDK, the
      // delegate and the registry. Other processes, and a process whose name could not be read, go
      // straight to the proxies.
      ZeusSDK.getInstance().init(applicationContext);

      ActivityDelegate.getInstance().init(applicationContext);

      ApplicationRegistry.register(application);
    }

    // Proxies are notified in every process, and in the main process only after ZeusSDK, the
    // delegate and the registry have been set up.
    for (IApplicationListener applicationListener : applicationListeners) {
      applicationListener.onProxyCreate();
    }
  }

  /**
   * The lock covers only the posting. The teardown itself runs later on the main thread, so the
   * caller returns before it happens.
   */
  public synchronized void onDestroy() {
    CPDebugLogUtils.d("Pay SDK Activity onDestroy");

    runOnMainThread(
        new Runnable() {
          @Override
          public void run() {
            try {
              // Components are torn down only if init completed. The reset at the end runs either
              // way.
              if (initialized) {

                // The delegate is destroyed before Activity callbacks hear onDestroy.
                ActivityDelegate.getInstance().onDestroy();

                ActivityDelegate.getInstance().destroy();

                LogUtils.d(TAG, "onDestroy");
                ActivityEventReporter.getInstance().report("onDestroy");
                ActivityEventReporter.getInstance().release();

                if (activityCallbacks != null) {
                  for (IActivityCallback activityCallback : activityCallbacks) {
                    activityCallback.onDestroy();
                  }
                }

                // Callbacks are cleared after they are notified, so each must be registered again
                // through setActivityCallback after the next init.
                clearActivityCallbacks();
                AresAnalyticsAgent.onKillProcess();
                LocationService.stop();
              }

              // Clearing the flag lets the next init run the full startup again instead of logging
              // a duplicate call.
              SdkInitializer.reset();
              initialized = false;
            } catch (Exception e) {
              LogUtils.w(TAG, "Exception:" + e);
            }
          }
        });
  }

  /**
   * Listeners receive only the channel token. The user id and name are used for the event record
   * and the token request.
   */
  public void onLoginResult(String userId, String username, String channelToken) {
    for (IAresSDKListener sdkListener : sdkListeners) {
      sdkListener.onLoginResult(channelToken);
    }

    // The third-party token request runs only if a package is needed or third-party auth is
    // enabled. Otherwise listeners get no onAuthResult from this call.
    if (ZeusSDK.getInstance().isNeedPackage() || ComponentInitializer.isThirdAuthEnabled()) {

      try {
        LoginEventInfo eventInfo = new LoginEventInfo();
        // A null user id is recorded as an empty string.
        eventInfo.setUserId(userId != null ? userId : "");
        eventInfo.setLoginEvent(LoginEventInfo.LoginEvent.LOGIN_CHANNEL_SUCCESS);
        ChannelUserAnalytics.analytics(eventInfo);

        // 登录后，立刻去三方取token
        ComponentInitializer.requestAuth(
            userId,
            username,
            channelToken,
            new DataCallback<AresToken>() {
              @Override
              public void onFailed(int code, String msg) {
                LogUtils.e(TAG, "[third auth failed] code=" + code + ",msg=" + msg);
                // A failure is turned into a token marked unsuccessful, so listeners get
                // onAuthResult on both outcomes while the stored token stays unchanged.
                AresToken aresToken = new AresToken();
                aresToken.setSuc(false);
                onAuthResult(aresToken);
              }

              @Override
              public void onSuccess(AresToken aresToken) {
                LogUtils.d(TAG, "[third auth success] " + aresToken);
                onAuthResult(aresToken);
              }
            });
      } catch (Exception e) {
        // Exceptions thrown while building the event or starting the request are only logged.
        // Listeners have already received the login result by then.
        LogUtils.e(TAG, "[third auth error] " + e.getMessage());
      }
    }
  }

  public void onLogout() {
    // Component logout runs before listeners are told.
    ComponentInitializer.logout();
    for (IAresSDKListener sdkListener : sdkListeners) {
      sdkListener.onLogout();
    }
  }

  public void onLowMemory() {
    LogUtils.d(TAG, "Pay SDK Application onLowMemory");
    CPDebugLogUtils.d("Pay SDK Application onLowMemory");
    for (IApplicationListener applicationListener : applicationListeners) {
      applicationListener.onProxyLowMemory();
    }
  }

  public void onNewIntent(Intent intent) {
    CPDebugLogUtils.d("Pay SDK Activity onNewIntent:" + intent);
    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onNewIntent(intent);
      }
    }
  }

  /**
   * The event is reported first, then Activity callbacks run, then the delegate. onResume, onStart
   * and onStop use the same order.
   */
  public void onPause() {
    CPDebugLogUtils.d("Pay SDK Activity onPause");

    ActivityEventReporter.getInstance().report("onPause");

    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onPause();
      }
    }

    ActivityDelegate.getInstance().onPause();
  }

  public void onRequestPermissionResult(
      int requestCode, String[] permissions, int[] grantResults) {
    CPDebugLogUtils.d("Pay SDK Activity onRequestPermissionResult:requestCode=" + requestCode);
    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
      }
    }
  }

  /**
   * Not reported to ActivityEventReporter. Callbacks run before the delegate.
   */
  public void onRestart() {
    CPDebugLogUtils.d("Pay SDK Activity onRestart");
    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onRestart();
      }
    }
    ActivityDelegate.getInstance().onRestart();
  }

  public void onResult(int resultCode, String desc) {
    // Both codes produce a failed-login analytics event. For example, code 5 with desc "x" gives
    // the detail {"code":5,"msg":"x"}. A null desc leaves out "msg", and if building the JSON
    // throws, the detail stays null.
    if (resultCode == ZeusCode.CODE_CHANNEL_LOGIN_FAILED || resultCode == 5) {
      String detailInfo = null;
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", resultCode);
        jsonObject.put("msg", desc);
        detailInfo = jsonObject.toString();
      } catch (JSONException e) {
        e.printStackTrace();
      }

      LoginEventInfo eventInfo = new LoginEventInfo();
      eventInfo.setUserId("");
      eventInfo.setLoginEvent(LoginEventInfo.LoginEvent.LOGIN_CHANNEL_FAILED);
      eventInfo.setDetail(detailInfo);
      ChannelUserAnalytics.analytics(eventInfo);
    }

    // In an offline game without account login whose login is not yet done, a channel login
    // failure starts autoLogin instead of reaching listeners. Every other code, 5 included, goes
    // to the listeners.
    if (resultCode == ZeusCode.CODE_CHANNEL_LOGIN_FAILED && ZeusSDK.getInstance().isOfflineGame() && !ZeusSDK.getInstance().accountLogin() && !ComponentInitializer.isLoginDone()) {
      ComponentInitializer.autoLogin();
    } else {
      for (IAresSDKListener sdkListener : sdkListeners) {
        sdkListener.onResult(resultCode, desc);
      }
    }
  }

  public void onResume() {
    CPDebugLogUtils.d("Pay SDK Activity onResume");

    ActivityEventReporter.getInstance().report("onResume");

    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onResume();
      }
    }

    ActivityDelegate.getInstance().onResume();
  }

  public void onStart() {
    CPDebugLogUtils.d("Pay SDK Activity onStart");

    ActivityEventReporter.getInstance().report("onStart");

    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onStart();
      }
    }

    ActivityDelegate.getInstance().onStart();
  }

  public void onStop() {
    CPDebugLogUtils.d("Pay SDK Activity onStop");

    ActivityEventReporter.getInstance().report("onStop");

    if (activityCallbacks != null) {
      for (IActivityCallback activityCallback : activityCallbacks) {
        activityCallback.onStop();
      }
    }

    ActivityDelegate.getInstance().onStop();
  }

  /**
   * Listeners hear the switch before any token request starts.
   */
  public void onSwitchAccount(String channelToken) {
    for (IAresSDKListener sdkListener : sdkListeners) {
      sdkListener.onSwitchAccount(channelToken);
    }

    // On success the component switches account before onAuthResult stores the token. On failure
    // the result is only logged, so listeners get no auth result, unlike the login path.
    if (AccountManager.isAutoAuthEnabled()) {
      // 自动调用渠道认证接口
      TokenRequester.requestToken(
          channelToken,
          new DataCallback<AresToken>() {
            @Override
            public void onFailed(int code, String msg) {
              LogUtils.e(TAG, "[auth failed] code=" + code + ",msg=" + msg);
            }

            @Override
            public void onSuccess(AresToken aresToken) {
              ComponentInitializer.switchAccount(aresToken);
              onAuthResult(aresToken);
            }
          });
    }
  }

  public void onTerminate() {
    LogUtils.d(TAG, "Pay SDK Application onTerminate");
    CPDebugLogUtils.d("Pay SDK Application onTerminate");
    for (IApplicationListener applicationListener : applicationListeners) {
      applicationListener.onProxyTerminate();
    }
  }

  /**
   * The trim level is passed to each proxy unchanged.
   */
  public void onTrimMemory(int level) {
    LogUtils.d(TAG, "Pay SDK Application onTrimMemory:" + level);
    CPDebugLogUtils.d("Pay SDK Application onTrimMemory");
    for (IApplicationListener applicationListener : applicationListeners) {
      applicationListener.onProxyTrimMemory(level);
    }
  }

  /**
   * mainHandler is assigned in the constructor and not reassigned in this class, so the post
   * branch is the one taken. The Activity fallback drops the runnable if the Activity is null or
   * finishing.
   */
  public void runOnMainThread(Runnable runnable) {
    if (mainHandler != null) {
      mainHandler.post(runnable);
    } else {
      if (activity != null && !activity.isFinishing()) {
        activity.runOnUiThread(runnable);
      }
    }
  }

  /**
   * The delay is in milliseconds. This variant has no Activity fallback.
   */
  public void runOnMainThread(Runnable runnable, long delay) {
    if (mainHandler != null) {
      mainHandler.postDelayed(runnable, delay);
    }
  }

  /** 设置Activity回调监听 */
  public void setActivityCallback(IActivityCallback activityCallback) {
    // The contains check uses equals, so the same callback registered twice is kept once.
    if (activityCallback != null && !activityCallbacks.contains(activityCallback)) {
      activityCallbacks.add(activityCallback);
    }
  }

  /**
   * 设置上下文
   *
   * @param context 上下文
   */
  public void setContext(Activity context) {
    // Only the Activity reference changes. The application fields and the initialized state are
    // left alone.
    this.activity = context;
  }

  public void setSDKListener(IAresSDKListener sdkListener) {
    if (!sdkListeners.contains(sdkListener) && sdkListener != null) {
      sdkListeners.add(sdkListener);
    }
  }

  private void clearActivityCallbacks() {
    if (activityCallbacks != null) {
      activityCallbacks.clear();
    }
  }

  /** 加载ApplicationListener对象，以"."开头的类名补全为com.zeus.sdk包下的类 */
  private IApplicationListener loadApplicationListener(String listenerName) {
    if (TextUtils.isEmpty(listenerName)) {
      return null;
    }
    // For example, ".Proxy" becomes "com.zeus.sdk.Proxy". Fully qualified names are used as given.
    if (listenerName.startsWith(".")) {
      listenerName = "com.zeus.sdk" + listenerName;
    }

    try {
      final Class<?> listenerClz = Class.forName(listenerName);

      // The class needs an accessible no-argument constructor. A class that does not implement
      // IApplicationListener throws ClassCastException, which is not among the caught exceptions
      // and so reaches the caller.
      return (IApplicationListener) listenerClz.newInstance();
    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
      // A missing class or a failed construction returns null, and the caller skips that name.
      LogUtils.e(TAG, "Exception:", e);
    }
    return null;
  }
}
