package com.zeus.core.impl.internal.network;

import com.zeus.core.callback.RequestCallback;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.internal.service.HttpClient;
import com.zeus.core.utils.LogUtils;

/**
 * Reports to the game-services server named by the setting ZEUS_BASE_HOST.
 */
public final class DataReporter {

    private static final String TAG = DataReporter.class.getName();

    private DataReporter() {
    }

    public static void upload(String info) {
        HttpClient.post(AccountManager.getBaseHost() + "/upload", info, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(TAG, "[upload success] " + result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.w(TAG, "[upload failed] " + code + "," + msg);
            }
        });
    }
}
