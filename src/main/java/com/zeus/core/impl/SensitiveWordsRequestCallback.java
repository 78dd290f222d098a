/*
 * Receives the network result of a sensitive-words check and hands it back to the caller's
 * listener on the main thread. Success forwards the raw response string through
 * SensitiveWordsSuccessRunnable. Failure logs, tracks an analytics event with the checked content
 * and its type, then posts SensitiveWordsFailRunnable. That runnable reports code 15001 whatever
 * code the request failed with.
 */
package com.zeus.core.impl;

import com.zeus.analytics.impl.internal.AnalyticsManager;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

class SensitiveWordsRequestCallback implements RequestCallback {
    final ZeusPlatformImpl platform;
    final OnSensitiveWordsCheckListener listener;
    final String content;
    final ContentType contentType;

    SensitiveWordsRequestCallback(ZeusPlatformImpl platform, OnSensitiveWordsCheckListener listener, String content, ContentType contentType) {
        this.platform = platform;
        this.listener = listener;
        this.content = content;
        this.contentType = contentType;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.d(ZeusPlatformImpl.TAG, "[sensitiveWordsCheck onSuccess] " + response);
        ZeusSDK.getInstance().runOnMainThread(new SensitiveWordsSuccessRunnable(this, response));
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.e(ZeusPlatformImpl.TAG, "[sensitiveWordsCheck onFailed] code=" + code + ",msg=" + message);
        // contentType must be non-null here, because toString is called on it.
        AnalyticsManager.getInstance().trackEvent("sensitive_words_check_failed", content, contentType.toString(), message);
        ZeusSDK.getInstance().runOnMainThread(new SensitiveWordsFailRunnable(this, message));
    }
}
