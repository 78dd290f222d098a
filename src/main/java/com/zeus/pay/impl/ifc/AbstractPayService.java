/*
 * Takes a game's pay request through to one outcome for the game. pay(PayParams, OnPayListener)
 * builds a PayInfo with a Zeus order id and a fixed payload, checks the network, then either calls
 * startPay directly or first creates a server order through OrderCreator. startPay takes the
 * paying lock, saves a LocalPayOrder and calls the subclass's pay(PayInfo, OnChannelPayListener).
 * The channel listener records analytics, clears the lock for the current pay, removes or updates
 * the local order, uploads successful results and posts the game callback to the main thread. The
 * running pay, its 3-second timer and later calls share the paying and payInfo fields.
 */
package com.zeus.pay.impl.ifc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.analytics.impl.internal.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.impl.ZeusEventManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.internal.pay.PayManager;
import com.zeus.sdk.DataCallback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.impl.report.ErrorReporter;
import com.zeus.core.utils.NetworkUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.internal.local.entity.LocalPayOrder;
import com.zeus.pay.impl.internal.local.LocalPayOrderManager;
import com.zeus.pay.impl.internal.PayPlatformManager;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.api.entity.PayInfo;
import com.zeus.pay.impl.order.OrderCreator;
import com.zeus.pay.impl.order.OrderIdGenerator;
import com.zeus.pay.impl.order.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有支付服务的抽象基类，实现了通用的支付流程。
 * 所有第三方支付必须继承该抽象类。
 */
public abstract class AbstractPayService implements IPayService {

    static final String TAG = AbstractPayService.class.getName();

    /**
     * The game listener of the pay most recently started. Each pay's own listener is delivered at
     * most once: its outcome nulls it after calling it.
     */
    private OnPayListener payListener;
    /**
     * Set while a channel pay is in progress. A second call gets 12008 until that pay's channel
     * callback or its 3-second timer clears it.
     */
    private boolean paying; //是否正在支付
    /**
     * Request of the most recently started pay. The 3-second timer and the channel callbacks
     * compare their own PayInfo to it by reference, so only the current pay can clear the lock.
     */
    private PayInfo payInfo;

    /**
     * Called from pay() on the game's thread, or from startOrderThenPay on the main thread after
     * the server order succeeds. A rejected call answers its listener directly rather than through
     * a post, and it leaves the running pay's fields untouched.
     */
    private void startPay(final PayInfo payInfo, final OnPayListener onPayListener) {
        if (paying) {
            if (onPayListener != null) {
                onPayListener.onPayFailed(12008, "is paying,don't call pay again.");
            }
            recordPayEvent(payInfo, "zeus_pay_failed");
            return;
        }
        ZeusEventManager.getInstance().onEvent(3, "call pay");
        LogUtils.d(TAG, "[call channel pay] ");
        LogUtils.d(TAG, "[pay info] " + payInfo);
        this.payInfo = payInfo;
        this.payListener = onPayListener;
        //默认锁定3秒，超过3秒无回调则解锁
        paying = true;
        // Clears the lock after 3 seconds whether or not the channel has answered, unless another
        // pay has started since.
        ZeusSDK.getInstance().runOnMainThread(() -> {
            // Example: pay A fails at 1s and clears the lock, then pay B starts at 2s and replaces
            // payInfo. A's timer at 3s sees B's info and leaves B locked until B's callback or B's
            // own timer at 5s.
            if (this.payInfo == payInfo) {
                paying = false;
            }
        }, 3000);
        // The record is saved with status 1 before the channel is called. A cancel or failure
        // removes it by Zeus order id, and a success rewrites it with status 0 and the channel
        // order id.
        LocalPayOrder localPayOrder = new LocalPayOrder();
        localPayOrder.setGameOrderId(payInfo.getPayParams().getOrderId());
        localPayOrder.setZeusOrderId(payInfo.getZeusOrderId());
        localPayOrder.setProductId(payInfo.getPayParams().getProductId());
        localPayOrder.setProductName(payInfo.getPayParams().getProductName());
        localPayOrder.setProductDesc(payInfo.getPayParams().getProductDesc());
        localPayOrder.setPayScene(payInfo.getPayParams().getPayScene());
        localPayOrder.setProductCategory(payInfo.getPayParams().getProductCategory());
        localPayOrder.setPrice(payInfo.getPayParams().getPrice());
        localPayOrder.setDeveloperPayload(payInfo.getPayParams().getDeveloperPayload());
        localPayOrder.setStatus(1);
        LocalPayOrderManager.getInstance().save(localPayOrder);
        recordPayEvent(payInfo, "channel_call_pay");
        // Held in a one-slot array so the posted runnables can null it after use. If the channel
        // reports more than once, only the first posted delivery reaches the game, but the
        // analytics and local order changes run for every report.
        final OnPayListener[] gameListener = {onPayListener};
        // Hands control to the subclass. Each callback below posts the game delivery to the main
        // thread, whatever thread the callback itself is invoked on.
        pay(payInfo, new OnChannelPayListener() {
            @Override
            public void onPayCancel() {
                // Callbacks settle this pay (its own info and game listener), even when another
                // pay has started since; that pay's lock then stays.
                recordPayEvent(payInfo, "zeus_pay_cancel");
                if (AbstractPayService.this.payInfo == payInfo) {
                    paying = false;
                }
                ZeusEventManager.getInstance().onEvent(4, "pay cancel");
                LogUtils.d(TAG, "[onPayCancel] ");
                // Looked up by the request's Zeus order id; if no record is found, nothing is
                // removed.
                LocalPayOrder localPayOrder = LocalPayOrderManager.getInstance().find(payInfo.getZeusOrderId());
                if (localPayOrder != null) {
                    LocalPayOrderManager.getInstance().remove(localPayOrder);
                }
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (gameListener[0] != null) {
                            gameListener[0].onPayCancel();
                            gameListener[0] = null;
                        }
                    }
                });
            }

            @Override
            public void onPayFailed(int code, String msg) {
                recordPayEvent(payInfo, "zeus_pay_failed");
                if (AbstractPayService.this.payInfo == payInfo) {
                    paying = false;
                }
                ZeusEventManager.getInstance().onEvent(5, "pay failed");
                LogUtils.w(TAG, "[onPayFailed] code=" + code + ",msg=" + msg);
                ErrorReporter.reportError("channel pay failed:PayInfo=[" + payInfo + "],code=[" + code + "],msg=[" + msg + "]");
                LocalPayOrder localPayOrder = LocalPayOrderManager.getInstance().find(payInfo.getZeusOrderId());
                if (localPayOrder != null) {
                    LocalPayOrderManager.getInstance().remove(localPayOrder);
                }
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (gameListener[0] != null) {
                            // The game always sees CODE_PAY_FAILED, and the channel's own code
                            // survives only in the text: channel code 7 with msg "x" arrives as
                            // "code=7,msg=x".
                            gameListener[0].onPayFailed(ZeusCode.CODE_PAY_FAILED, "code=" + code + ",msg=" + msg);
                            gameListener[0] = null;
                        }
                    }
                });
            }

            @Override
            public void onPaySuccess(final ChannelPayResult result) {
                // A null result is tolerated. The channel order id stays unset, the upload and the
                // local update are skipped, and the game is told of a failure instead. The price
                // is still added and the success event is still recorded.
                if (result != null) {
                    payInfo.setChannelOrderId(result.getChannelOrderId());
                }
                recordPayEvent(payInfo, "zeus_pay_success");
                if (AbstractPayService.this.payInfo == payInfo) {
                    paying = false;
                }
                ZeusEventManager.getInstance().onEvent(6, "pay success");
                LogUtils.d(TAG, "[onPaySuccess] " + result);
                // Adds the requested price, not any amount taken from the channel result.
                PayManager.addPayAmount(payInfo.getPayParams().getPrice());
                reportPayResult(payInfo, result);
                // Found by the result's Zeus order id rather than the request's, so a result
                // carrying a different id leaves the saved record at status 1.
                LocalPayOrder localPayOrder = result != null ? LocalPayOrderManager.getInstance().find(result.getZeusOrderId()) : null;
                if (localPayOrder != null) {
                    localPayOrder.setChannelOrderId(result.getChannelOrderId());
                    localPayOrder.setStatus(0);
                    LocalPayOrderManager.getInstance().update(localPayOrder);
                }
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            if (gameListener[0] != null) {
                                // Built only from the channel result; the price and the server
                                // extension are not passed on to the game.
                                PayOrderInfo payOrderInfo = new PayOrderInfo();
                                payOrderInfo.setOrderId(result.getOrderId());
                                payOrderInfo.setZeusOrderId(result.getZeusOrderId());
                                payOrderInfo.setChannelOrderId(result.getChannelOrderId());
                                payOrderInfo.setProductId(result.getProductId());
                                payOrderInfo.setProductName(result.getProductName());
                                payOrderInfo.setDeveloperPayload(result.getDeveloperPayload());
                                gameListener[0].onPaySuccess(payOrderInfo);
                                gameListener[0] = null;
                            }
                        } else {
                            if (gameListener[0] != null) {
                                gameListener[0].onPayFailed(ZeusCode.CODE_PAY_FAILED, "PayOrderInfo is null");
                                gameListener[0] = null;
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 上报支付订单结果
     */
    private void reportPayResult(PayInfo payInfo, ChannelPayResult channelPayResult) {
        // Skips the upload for one named pay platform, before any other check.
        if ("huaweihms".equals(ZeusSDK.getInstance().getPayPlatform())) {
            return;
        }
        if (payInfo == null || channelPayResult == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // price and payAmount both carry the requested price. The ids, product fields and
            // payload come from the channel result, and the channel, app key, platform and notify
            // fields come from ZeusSDK.
            jsonObject.put("channelId", ZeusSDK.getInstance().getChannelId())
                    .put("orderId", channelPayResult.getZeusOrderId())
                    .put("devOrderId", channelPayResult.getOrderId())
                    .put("appKey", ZeusSDK.getInstance().getAppKey())
                    .put("channel", ZeusSDK.getInstance().getChannelName())
                    .put("payPlat", ZeusSDK.getInstance().getPayPlatform())
                    .put("productId", channelPayResult.getProductId())
                    .put("productName", channelPayResult.getProductName())
                    .put("price", payInfo.getPayParams().getPrice())
                    .put("payAmount", payInfo.getPayParams().getPrice())
                    .put("notifyUrl", ZeusSDK.getInstance().getNotifyUrl())
                    .put("extra", channelPayResult.getDeveloperPayload())
                    .put("channelOrderId", channelPayResult.getChannelOrderId())
                    .put("ext", channelPayResult.getExtraInfo());
            // The upload outcome is only logged. It is not retried, and it does not affect the
            // game callback, which is posted separately.
            PayPlatformManager.getInstance().uploadOrderInfo(jsonObject.toString(), new RequestCallback() {
                @Override
                public void onFailed(int code, String msg) {
                    LogUtils.w(TAG, "[uploadPayOrderInfo onFailed] code=" + code + ",msg=" + msg);
                }

                @Override
                public void onSuccess(String data) {
                    LogUtils.d(TAG, "[uploadPayOrderInfo onSuccess] " + data);
                }
            });
        } catch (JSONException e) {
            // A JSONException drops the upload; the pay outcome is unaffected.
            e.printStackTrace();
        }

    }

    /**
     * Copies the request into a PayEvent with a buy count of 1 and this service's platform name.
     * The channel order id is read at call time, so only events recorded after onPaySuccess has
     * set it carry one. Needs a non-null payInfo with non-null PayParams.
     */
    private void recordPayEvent(PayInfo payInfo, String event) {
        PayEvent payEvent = new PayEvent();
        payEvent.setPayEvent(event);
        payEvent.setPayScene(payInfo.getPayParams().getPayScene());
        payEvent.setProductCategory(payInfo.getPayParams().getProductCategory());
        payEvent.setZeusOrderId(payInfo.getZeusOrderId());
        payEvent.setGameOrderId(payInfo.getPayParams().getOrderId());
        payEvent.setChannelOrderId(payInfo.getChannelOrderId());
        payEvent.setProductName(payInfo.getPayParams().getProductName());
        payEvent.setProductId(payInfo.getPayParams().getProductId());
        payEvent.setProductDesc(payInfo.getPayParams().getProductDesc());
        payEvent.setPrice(payInfo.getPayParams().getPrice());
        payEvent.setBuyNum(1);
        payEvent.setExtraMessage(payInfo.getPayParams().getDeveloperPayload());
        payEvent.setPayPlatform(getPayPlatform());
        AnalyticsManager.getInstance().recordEvent(payEvent);
    }


    /**
     * 调用服务器下单，成功后继续开始支付
     */
    private void startOrderThenPay(final PayInfo payInfo, final OnPayListener onPayListener) {
        LogUtils.d(TAG, "[start order from server] ");
        recordPayEvent(payInfo, "zeus_pay_order");
        // When the token or signature is empty, OrderCreator fails on the calling thread before
        // any network call, so onFailed may run synchronously; the game callback is posted either
        // way.
        OrderCreator.createOrder(payInfo, new DataCallback<OrderInfo>() {
            @Override
            public void onFailed(final int code, final String msg) {
                recordPayEvent(payInfo, "zeus_pay_order_failed");
                LogUtils.e(TAG, "[order to server failed] code=" + code + ",msg=" + msg);
                ErrorReporter.reportError("server order failed:PayInfo=[" + payInfo + "],code=[" + code + "],msg=[" + msg + "]");
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (onPayListener != null) {
                            // Server-order failures carry their own code and reach the game
                            // without the paying lock ever being taken. An overlapping call is
                            // therefore not refused with 12008 at this stage.
                            onPayListener.onPayFailed(ZeusCode.CODE_PAY_ORDER_TO_SERVER_FAILED, "[order to server failed] code=" + code + ",msg=" + msg);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(OrderInfo orderInfo) {
                recordPayEvent(payInfo, "zeus_pay_order_success");
                LogUtils.d(TAG, "[order to server success] continue to pay.");
                // The server response text becomes the PayInfo extension for the channel. startPay
                // is posted to the main thread, so its lock check runs there.
                payInfo.setExtension(orderInfo.getExtension());
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        startPay(payInfo, onPayListener);
                    }
                });
            }
        });
    }

    /**
     * Does nothing in this class; a channel may override it.
     */
    @Override
    public void gameReceivePaySuccess(PayOrderInfo payOrderInfo) {
    }

    /**
     * Zeus order id rule: with server ordering on, a generated id is always used and the game's
     * order id travels only as devOrderID; otherwise the game's id is reused unless it is null or
     * empty. Example: without server ordering, game id "A1" gives Zeus id "A1", while an empty id
     * gives a generated id starting with C.
     */
    @Override
    public void pay(PayParams params, OnPayListener onPayListener) {
        PayInfo payInfo = new PayInfo();
        payInfo.setPayParams(params);
        if (ZeusSDK.getInstance().isNeedOrderToServer()) {
            payInfo.setZeusOrderId(OrderIdGenerator.generateOrderId(ZeusSDK.getInstance().getAppId(), ZeusSDK.getInstance().getChannelId()));
        } else {
            String orderId = params.getOrderId();
            payInfo.setZeusOrderId(TextUtils.isEmpty(orderId) ? OrderIdGenerator.generateOrderId(ZeusSDK.getInstance().getAppId(), ZeusSDK.getInstance().getChannelId()) : orderId);
        }
        // Mutates the caller's PayParams. For offline games on one channel name, a fixed payload
        // replaces whatever the game passed; otherwise a null payload is replaced with an empty
        // one before the events, the server order and the reports use it.
        if (ZeusSDK.getInstance().isOfflineGame() && "vivo".equals(ZeusSDK.getInstance().getChannelName())) {
            // vivo单机游戏的透传参数固定为v2
            params.setDeveloperPayload("v2");
        } else if (TextUtils.isEmpty(params.getDeveloperPayload())) {
            params.setDeveloperPayload("");
        }
        LogUtils.d(TAG, "[PayParams] " + JSON.toJSONString(params));

        recordPayEvent(payInfo, "zeus_call_pay");

        // Checked after the order id and payload are fixed, so the failure event still carries
        // them. This failure reaches the listener synchronously on the caller's thread, unlike the
        // posted outcomes later.
        if (!NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
            if (onPayListener != null) {
                onPayListener.onPayFailed(ZeusCode.CODE_PAY_FAILED_NETWORK_UNAVAILABLE, "network is unavailable.");
            }
            recordPayEvent(payInfo, "zeus_pay_failed");
            return;
        }

        if (ZeusSDK.getInstance().isNeedOrderToServer()) {
            startOrderThenPay(payInfo, onPayListener);
        } else {
            startPay(payInfo, onPayListener);
        }
    }

    /**
     * Channel hook: receives the prepared PayInfo, including the server extension when server
     * ordering ran, and reports through callback. Until it reports, the lock holds for at most 3
     * seconds.
     */
    public abstract void pay(PayInfo payInfo, OnChannelPayListener callback);
}
