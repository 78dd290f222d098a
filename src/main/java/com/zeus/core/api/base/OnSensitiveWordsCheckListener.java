package com.zeus.core.api.base;

/**
 * <p>Description: 校验回调</p>
 */

public interface OnSensitiveWordsCheckListener {
    /**
     * 请求校验成功
     *
     * @param correctText 已校验过的安全的文本
     */
    void onSuccess(String correctText);

    /**
     * 请求校验失败
     *
     * @param errorCode 错误码
     * @param error     请求校验失败时的错误输出信息
     */
    void onFailed(int errorCode, String error);
}
