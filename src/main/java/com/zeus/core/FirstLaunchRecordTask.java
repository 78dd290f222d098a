/*
 * Records the first-launch timestamp once. When no positive time is cached, it takes
 * DateUtils.getStandardTime and falls back to the device clock if that is not positive. It then
 * writes the result to both the sdk field and the cache.
 */
package com.zeus.core;

import com.zeus.core.cache.ZeusCache;
import com.zeus.core.impl.utils.DateUtils;

class FirstLaunchRecordTask implements Runnable {

    final ZeusSDK sdk;

    FirstLaunchRecordTask(ZeusSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        long time = sdk.getFirstLaunchedTime();
        if (time <= 0) {
            long standardTime = DateUtils.getStandardTime();
            if (standardTime <= 0) {
                standardTime = System.currentTimeMillis();
            }
            sdk.firstLaunchedTime = standardTime;
            ZeusCache.getInstance().saveLong("core_first_launched_time", standardTime);
        }
    }
}
