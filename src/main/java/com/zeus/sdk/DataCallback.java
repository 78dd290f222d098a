/*
 * A two-outcome callback: a failure with a code and message, or a success carrying the result.
 */
package com.zeus.sdk;

public interface DataCallback<T> {

    void onFailed(int code, String msg);

    void onSuccess(T data);
}
