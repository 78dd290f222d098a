/*
 * ZeusSDK.checkZeusSdkVersion posts this to the main thread to show a short version-too-low toast.
 */
package com.zeus.core;

import android.widget.Toast;

class VersionTooLowToastTask implements Runnable {
    final ZeusSDK sdk;

    VersionTooLowToastTask(ZeusSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        Toast.makeText(sdk.getContext(), "ZEUS SDK的版本过低，请联系我们更新.", Toast.LENGTH_SHORT).show();
    }
}
