/*
 * Single entry point that loads the real SDK implementation in the background and then forwards
 * calls to it. initSdk checks the activity, builds extended parameters and, when idle, starts a
 * thread that loads an ISdk through SdkLoader and calls its init. The inner receiver turns events
 * 201 and 202 into the state INIT_SUCC or IDLE and republishes them as public events 1 and 2,
 * while event 203 only hides the loading view. login, pay, submitRoleData, logout, exit and
 * execute each require a non-null activity and a successful init, then copy the caller's
 * parameters, set a function name and pass them to sdk.execute. The fields sdk, state and
 * loadingView are written from the caller's thread, the loader thread and the event handlers.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.text.TextUtils;

import cn.gundam.sdk.shell.ISdk;
import cn.gundam.sdk.shell.ShellContext;
import cn.gundam.sdk.shell.ShellVersion;
import cn.gundam.sdk.shell.even.BaseReceiver;
import cn.gundam.sdk.shell.even.EventPublisher;
import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.GameParams;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.log.LogConfig;
import cn.uc.gamesdk.log.SdkStats;
import cn.uc.gamesdk.log.SdkTrace;
import cn.uc.gamesdk.preload.SdkLoader;
import cn.uc.gamesdk.view.LoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * UC SDK
 * 
 * <p>先调用{@link UCGameSdk#initSdk(Activity, SDKParams)}，接着调用{@link #login(Activity, SDKParams)}
 * 然后通过{@link SDKEventReceiver}接收SDK的事件
 * 在业务确认购买时，调用{@link #pay(Activity, SDKParams)}方法；
 * 在某些需要的时候（如进入游戏房间时，游戏角色变化时等），调用{@link #submitRoleData(Activity, SDKParams)}
 * <p>在某些需要注销当前登录，而切换到登陆界面的时候，调用{@link #logout(Activity, SDKParams)}方法
 * <p>在不使用SDK时，调用{@link #exit(Activity, SDKParams)}方法
 * 
 */
public class UCGameSdk {

	/**
	 * The holder idiom creates the instance on the first defaultSdk call, and JVM class
	 * initialisation makes it a single instance.
	 */
	private static class DefaultSdkHolder {
		static final UCGameSdk INSTANCE = new UCGameSdk();
	}

	/**
	 * UC SDK版本
	 */
	private static final String SDK_VERSION = "9.1.7";

	private static final int EVENT_PREFIX = 100;// 0x64

	private static final String TAG = UCGameSdk.class.getSimpleName();

	/**
	 * IDLE moves to INIT_ING in initSdk, to INIT_SUCC on event 201, and back to IDLE on event 202
	 * or when preloading fails.
	 */
	private enum InitState {
		IDLE, INIT_ING, INIT_SUCC
	}

	private ISdk sdk = null;
	private InitState state = InitState.IDLE;

	/**
	 * Static and overwritten by each initSdk; the value is passed to the loaded module and to the
	 * statistics.
	 */
	private static Long initStartTime = System.currentTimeMillis();
	private LoadingView loadingView;

	private BaseReceiver receiver = new BaseReceiver() {

		@Subscribe(event = 201)
		void onInitSuccess(final String result) {
			hideLoadingView();
			// State is set before event 1 is published, so a receiver that calls login from that
			// event passes checkInit.
			state = InitState.INIT_SUCC;
			EventPublisher.instance().publish(1, result);
			// 统计初始化结果
			SdkStats.recordInitSuccess();
		}

		@Subscribe(event = 202)
		void onInitFailure(final String result) {
			hideLoadingView();
			// Clearing sdk together with the state makes checkInit reject calls and lets the next
			// initSdk load again.
			sdk = null;
			state = InitState.IDLE;
			EventPublisher.instance().publish(2, result);
			// 统计初始化结果
			SdkStats.recordInitFailure();
		}

		@Subscribe(event = 203)
		void onEvent203(final String result) {
			hideLoadingView();
		}

	};

	/**
	 * Synchronized because receivers may register from several threads; membership is what
	 * prevents a second attach of the same receiver.
	 */
	private List<SDKEventReceiver> receivers = Collections
			.synchronizedList(new ArrayList<SDKEventReceiver>());

	private UCGameSdk() {
		ShellVersion.setVersion(SDK_VERSION);
	}

	public static final UCGameSdk defaultSdk() {
		return DefaultSdkHolder.INSTANCE;
	}

	/**
	 * 注册SDK事件接收器
	 * 
	 * @param receiver
	 */
	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		// Registered once, and handed to the publisher again after an unregister.
		if (null != receiver && !receivers.contains(receiver)) {
			receivers.add(receiver);
			EventPublisher.instance().attach(receiver);
		}
	}

	/**
	 * 解注册SDK事件接收器
	 * 
	 * @param receiver
	 */
	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		if (null != receiver) {
			receivers.remove(receiver);
			// Removing it from the list is what allows the same receiver to be registered and
			// attached again later.
			receiver.detach();
		}
	}

	/**
	 * 初始化UC SDK，默认显示loading动画；
	 * <p> 初始化成功后，会通过{@link SDKEventReceiver}的1事件返回
	 * 、 初始化失败，会通过{@link SDKEventReceiver}的2事件返回
	 * 
	 * @param activity
	 *            UC SDK使用的Activity上下文
	 * @param sdkParams
	 *            UC SDK初始化所需的参数
	 */
	public void initSdk(final Activity activity, SDKParams sdkParams)
			throws AliLackActivityException {
		// Shows the loading view by default.
		initSdk(activity, sdkParams, true);
	}

	/**
	 * 初始化UC SDK
	 * <p> 初始化成功后，会通过{@link SDKEventReceiver}的1事件返回
	 * 、 初始化失败，会通过{@link SDKEventReceiver}的2事件返回
	 * 
	 * @param activity
	 *            UC SDK使用的Activity上下文
	 * @param sdkParams
	 *            UC SDK初始化所需的参数
	 * @param showLoadingView
	 *            在初始化时，是否显示loading动画
	 */
	public void initSdk(final Activity activity, final SDKParams sdkParams, boolean showLoadingView)
			throws AliLackActivityException {
		/**
		 * step -1 校验参数
		 */
		if (!checkActivity(activity)) {
			return;
		}

		ShellContext.setActivity(activity);

		/**
		 * step -1 初始化Trace
		 */
		SdkTrace.init(activity, SDK_VERSION);
		SdkTrace.info(TAG, "initSdk", "进入SDK初始化");

		/**
		 * step 0 记录初始化开始时间
		 */
		initStartTime = System.currentTimeMillis();

		// 拷贝参数信息
		final SDKParams inSdkParam = new SDKParams(sdkParams);
		inSdkParam.put("sdk_product_name", "ucgamesdk");
		inSdkParam.put("sdk_module_name", "cn.uc.gamesdk.loader");
		inSdkParam.put("sdk_log_collect", LogConfig.isCollectEnabled());
		inSdkParam.put("sdk_prefix_event", EVENT_PREFIX);
		inSdkParam.put("ve", SDK_VERSION);
		inSdkParam.put("initStartTime", initStartTime);

		// Defaults to false and an empty ParamInfo when the caller did not provide these keys.
		boolean debugMode = inSdkParam.get("debugMode", false);
		ParamInfo gameParamInfo = inSdkParam.get("gameParams", new ParamInfo());
		GameParams.INSTANCE.setDebug(debugMode).setGameParams(gameParamInfo);

		// 统计初始化开始
		SdkStats.recordInitStart(initStartTime);

		/**
		 * step 1 判断当前的状态
		 */
		switch (this.state) {
		// A repeated call during loading changes nothing; the running thread still reports the
		// outcome.
		case INIT_ING:
			SdkTrace.info(TAG, "initSdk", "SDK正在初始化");
			SdkStats.recordInitSkipped("initing");
			break;
		case INIT_SUCC:
			SdkTrace.info(TAG, "initSdk", "SDK初始化成功");
			// 统计初始化结果
			SdkStats.recordInitSuccess();
			// Already initialized: event 1 is published again without reloading, so receivers
			// registered later still see success.
			EventPublisher.instance().publish(1, "初始化成功");
			break;
		case IDLE:
			SdkTrace.info(TAG, "initSdk", "进入SDK初始化");
			// Set on the caller's thread before the thread starts, so an immediate second call
			// takes the INIT_ING branch.
			this.state = InitState.INIT_ING;
			SdkTrace.debug(TAG, "init", "Sdk壳端版本号:" + SDK_VERSION);
			// 异步线程执行
			new Thread(new Runnable() {

				@Override
				public void run() {
					// step 2 加载sdk
					SdkTrace.info(TAG, "initSdk", "开始预加载...");
					System.currentTimeMillis();
					SdkStats.recordPreloadStart();
					// Loading runs off the caller's thread; sdk is assigned here before any init
					// event can arrive.
					sdk = SdkLoader.getInstance().load(activity.getApplication());
					if (sdk != null) {
						// 统计 preload 成功
						SdkStats.recordPreloadEnd();
						// Since checkActivity has passed, activity is non-null and the instanceof
						// test holds, so only showLoadingView decides.
						if (showLoadingView && activity instanceof Activity) {
							showLoadingView(activity);
						}
						// step 3 成功后，执行业务初始化
						SdkTrace.info(TAG, "initSdk", "业务初始化开始...");
						// Completion arrives later as event 201 or 202; until then the state stays
						// INIT_ING and forwarding methods throw AliNotInitException.
						sdk.init(activity, inSdkParam);
						SdkTrace.info(TAG, "initSdk", "业务初始化结束");
					} else {
						SdkTrace.info(TAG, "initSdk", "预加载失败");
						// 统计初始失败
						SdkStats.recordInitSkipped("preloader");
						// Preload failure publishes event 2 directly; events 201 and 202 are not
						// involved. The state is idle first, so a handler of event 2 can init again.
						state = InitState.IDLE;
						EventPublisher.instance().publish(2, "初始化失败");
					}
				}
			}).start();

			break;
		}
	}

	/**
	 * 显示loading动画
	 * 
	 * @param activity
	 */
	private void showLoadingView(final Activity activity) {
		if (activity != null) {
			// The field is assigned before the UI runnable runs; if hideLoadingView clears it
			// first, the runnable finds null and shows nothing.
			loadingView = new LoadingView();
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					LoadingView loadingViewTemp = loadingView;
					if (loadingViewTemp != null) {
						loadingViewTemp.show(activity);
					}
				}

			});
		}
	}

	/**
	 * 隐藏loading动画
	 */
	private void hideLoadingView() {
		// Taking the field and nulling it first makes a second hide, such as event 203 followed by
		// 201, a no-op.
		LoadingView loadingViewTemp = loadingView;
		loadingView = null;
		if (loadingViewTemp != null) {
			loadingViewTemp.hide();
		}
	}

	/**
	 * 登录uc sdk
	 * <p>必须初始化成功后调用，否则抛出{@link AliNotInitException}
	 * 
	 * @param activity
	 * @param sdkParams
	 */
	public void login(Activity activity, SDKParams sdkParams)
			throws AliLackActivityException, AliNotInitException {
		/**
		 * step -1 校验参数
		 */
		if (!(checkActivity(activity) && checkInit())) {
			return;
		}

		// login, logout and exit perform no emptiness check on the parameters; only the function
		// name differs between the forwarding methods.
		SDKParams isdkParam = new SDKParams(sdkParams);
		isdkParam.setFunction("login");
		sdk.execute(activity, isdkParam);
	}

	/**
	 * 支付
	 * <p>必须初始化成功后调用，否则抛出{@link AliNotInitException}
	 * 
	 * @param activity
	 * @param sdkParams
	 * @throws IllegalArgumentException
	 */
	public void pay(Activity activity, SDKParams sdkParams) throws IllegalArgumentException,
			AliLackActivityException, AliNotInitException {
		/**
		 * step -1 校验参数
		 */
		if (!(checkActivity(activity) && checkInit())) {
			return;
		}
		// Checked after the init check, so an uninitialized call with empty parameters throws
		// AliNotInitException rather than IllegalArgumentException.
		if (null == sdkParams || sdkParams.isEmpty()) {
			throw new IllegalArgumentException("sdkParams不能为空");
		}

		SDKParams isdkParam = new SDKParams(sdkParams);
		isdkParam.setFunction("pay");
		sdk.execute(activity, isdkParam);
	}

	/**
	 * 角色数据提交接口
	 * <p>必须初始化成功后调用，否则抛出{@link AliNotInitException}
	 * 
	 * @param activity
	 * @param sdkParams
	 * @throws IllegalArgumentException
	 */
	public void submitRoleData(Activity activity, SDKParams sdkParams)
			throws IllegalArgumentException, AliNotInitException, AliLackActivityException {
		/**
		 * step -1 校验参数
		 */
		if (!(checkActivity(activity) && checkInit())) {
			return;
		}
		if (null == sdkParams || sdkParams.isEmpty()) {
			throw new IllegalArgumentException("sdkParams不能为空");
		}

		SDKParams isdkParam = new SDKParams(sdkParams);
		isdkParam.setFunction("submit_extend_data");
		sdk.execute(activity, isdkParam);
	}

	/**
	 * 注销当前用户，从而重新回到登录界面，这个时候只需要调用{@link #login(Activity, SDKParams)}方法
	 * <p>必须初始化成功后调用，否则抛出{@link AliNotInitException}
	 * 
	 * @param activity
	 * @param sdkParams
	 */
	public void logout(final Activity activity, SDKParams sdkParams) throws AliLackActivityException,
			AliNotInitException {
		/**
		 * step -1 校验参数
		 */
		if (!(checkActivity(activity) && checkInit())) {
			return;
		}
		SDKParams isdkParam = new SDKParams(sdkParams);
		isdkParam.setFunction("logout");
		sdk.execute(activity, isdkParam);
	}

	/**
	 * 程序退出
	 * 
	 * <p>必须初始化成功后调用，否则抛出{@link AliNotInitException}
	 * 
	 * @param activity
	 * @param sdkParams
	 */
	public void exit(Activity activity, SDKParams sdkParams) throws AliLackActivityException,
			AliNotInitException {
		/**
		 * step -1 校验参数
		 */
		if (!(checkActivity(activity) && checkInit())) {
			return;
		}
		SDKParams isdkParam = new SDKParams(sdkParams);
		isdkParam.setFunction("exit_sdk");
		sdk.execute(activity, isdkParam);
	}

	/**
	 * 执行原生服务方法
	 * 
	 * @param sdkParams
	 */
	public void execute(Activity activity, SDKParams sdkParams) throws AliLackActivityException,
			AliNotInitException {
		/**
		 * step -1 校验参数
		 */
		if (!(checkActivity(activity) && checkInit())) {
			return;
		}
		if (null == sdkParams || sdkParams.isEmpty()) {
			throw new IllegalArgumentException("sdkParams不能为空");
		}
		// A missing key yields the empty default, so an absent action is rejected just like an
		// empty one.
		String action = sdkParams.get("action", "");
		if (TextUtils.isEmpty(action)) {
			throw new IllegalArgumentException("action不能为空");
		}

		SDKParams isdkParam = new SDKParams(sdkParams);
		// The action stays inside the copied parameters; the function name only routes the call to
		// the native-service handler.
		isdkParam.setFunction("exec_native_service");
		sdk.execute(activity, isdkParam);
	}

	/**
	 * 检查activity
	 * <br/>
	 * 非空校验
	 * 
	 * @param activity
	 * @throws AliLackActivityException
	 */
	private boolean checkActivity(Activity activity) throws AliLackActivityException {
		// This method either throws or returns true, so callers reach checkInit only with a
		// non-null activity.
		if (activity == null) {
			throw new AliLackActivityException("activity为空");
		}
		return true;
	}

	/**
	 * 检查是否初始化
	 * 
	 * @throws AliNotInitException
	 */
	private boolean checkInit() throws AliNotInitException {
		// Both conditions matter: during INIT_ING sdk is already set, but the state still blocks
		// calls until event 201.
		if (sdk == null || state != InitState.INIT_SUCC) {
			throw new AliNotInitException("未初始化");
		}
		return true;
	}
}
