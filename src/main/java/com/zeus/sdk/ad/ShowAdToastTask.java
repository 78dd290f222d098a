/*
 * Runnable that, when run, pops a short toast on the application context confirming a show-ad call
 * and naming the ad type and tracking id; a null id prints as null.
 */
package com.zeus.sdk.ad;

import android.widget.Toast;

import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.tool.PluginTools;

class ShowAdToastTask implements Runnable {
    final AresAdSdk sdk;
    final AdType adType;
    final String trackId;

    ShowAdToastTask(AresAdSdk sdk, AdType adType, String trackId) {
        this.sdk = sdk;
        this.adType = adType;
        this.trackId = trackId;
    }

    @Override
    public void run() {
        Toast.makeText(PluginTools.getApplication(),
                "展示广告接口调用成功,具体逻辑需要经过渠道打包后才有效果.广告类型:" + adType + " ,埋点id:" + trackId,
                Toast.LENGTH_SHORT)
                .show();
    }
}
