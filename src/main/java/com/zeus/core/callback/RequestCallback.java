/*
 * Callback for an SDK network request: the raw result string, or a failure code and message.
 */
package com.zeus.core.callback;

/**
 * Result of an SDK network request.
 */
public interface RequestCallback {

    void onSuccess(String result);

    void onFailed(int code, String msg);
}
