/*
 * Runs on the main thread to report a failed upload to the wrapped callback with code -2, distinct
 * from the -1 used when order info is empty.
 */
package com.zeus.pay;

class UploadOrderFailureTask implements Runnable {

    final UploadOrderCallback callbackOwner;
    final String message;

    UploadOrderFailureTask(UploadOrderCallback callbackOwner, String message) {
        this.callbackOwner = callbackOwner;
        this.message = message;
    }

    @Override
    public void run() {
        if (callbackOwner.callback != null) {
            callbackOwner.callback.onFailed(-2, "[uploadPayOrderInfo failed] " + message);
        }
    }
}
