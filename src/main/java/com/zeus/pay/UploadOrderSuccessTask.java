/*
 * Runs on the main thread to hand a successful upload response, unchanged, to the wrapped callback
 * if one was supplied.
 */
package com.zeus.pay;

class UploadOrderSuccessTask implements Runnable {

    final UploadOrderCallback callbackOwner;
    final String message;

    UploadOrderSuccessTask(UploadOrderCallback callbackOwner, String message) {
        this.callbackOwner = callbackOwner;
        this.message = message;
    }

    @Override
    public void run() {
        if (callbackOwner.callback != null) {
            callbackOwner.callback.onSuccess(message);
        }
    }
}
