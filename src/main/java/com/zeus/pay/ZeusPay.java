/*
 * Public payment entry point, kept as a lazily created singleton. Both pay overloads and
 * queryPayOrderInfo wrap their work in a task and run it through ZeusSDK.runOnMainThread.
 * queryOrderResult and uploadPayOrderInfo call HttpClient only for a non-empty argument, and
 * otherwise post a task that fails straight away. In each case the caller's callback is invoked
 * from a task run on the main thread.
 */
package com.zeus.pay;

import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.internal.service.HttpClient;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayParams;

public class ZeusPay {

    /**
     * Package-visible so that QueryOrderCallback can log under the same tag.
     */
    static final String TAG = ZeusPay.class.getName();
    private static ZeusPay sInstance;
    private static final Object LOCK = new Object();

    private ZeusPay() {
    }

    public static ZeusPay getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusPay();
                }
            }
        }
        return sInstance;
    }

    /**
     * Validation happens inside PayValidationTask, so bad parameters are reported through
     * onPayListener, not as exceptions or return values.
     */
    public void pay(PayParams payParams, final OnPayListener onPayListener) {
        ZeusSDK.getInstance().runOnMainThread(new PayValidationTask(this, payParams, onPayListener));
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        ZeusSDK.getInstance().runOnMainThread(new QueryPayOrderTask(this, listener));
    }

    //查询订单结果
    public void queryOrderResult(String orderId, RequestCallback callback) {
        LogUtils.d(TAG, "[queryOrderResult] " + orderId);
        // A null or empty id never reaches HttpClient; the callback still gets a failure, posted
        // to the main thread.
        if (!TextUtils.isEmpty(orderId)) {
            HttpClient.queryOrderResult(orderId, new QueryOrderCallback(this, callback));
        } else {
            ZeusSDK.getInstance().runOnMainThread(new QueryOrderMissingIdTask(this, callback));
        }
    }

    //订单信息上传
    public void uploadPayOrderInfo(String orderInfo, RequestCallback callback) {
        // Same split as queryOrderResult: an empty orderInfo fails with code -1 without any
        // request.
        if (!TextUtils.isEmpty(orderInfo)) {
            HttpClient.uploadPayOrderInfo(orderInfo, new UploadOrderCallback(this, callback));
        } else {
            ZeusSDK.getInstance().runOnMainThread(new UploadOrderMissingInfoTask(this, callback));
        }
    }

    /**
     * 兼容旧版SDK支付参数的支付入口
     */
    public void pay(final com.zeus.sdk.param.PayParams payParams) {
        // Unlike the other pay overload, no field checks run here; only the play-time limit in
        // SdkPayTask applies.
        ZeusSDK.getInstance().runOnMainThread(new SdkPayTask(this, payParams));
    }

}
