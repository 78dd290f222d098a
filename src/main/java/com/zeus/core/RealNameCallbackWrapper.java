/*
 * Forwards real-name certification results to an optional caller listener, then shows a short
 * toast reporting failure or success. ZeusSDK.updateRealNameCertification wraps its listener in
 * this class.
 */
package com.zeus.core;

import android.widget.Toast;

import com.zeus.user.api.OnRealNameCertificationListener;

class RealNameCallbackWrapper implements OnRealNameCertificationListener {
    final ZeusSDK sdk;
    final OnRealNameCertificationListener listener;

    RealNameCallbackWrapper(ZeusSDK sdk, OnRealNameCertificationListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void onCertificationFailed() {
        if (listener != null) {
            listener.onCertificationFailed();
        }
        // The toast still shows when listener is null, and its context comes from the ZeusSDK
        // singleton rather than the stored sdk.
        Toast.makeText(ZeusSDK.getInstance().getContext(), "实名认证失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCertificationSuccess(int result) {
        if (listener != null) {
            listener.onCertificationSuccess(result);
        }
        Toast.makeText(ZeusSDK.getInstance().getContext(), "实名认证成功", Toast.LENGTH_SHORT).show();
    }
}
