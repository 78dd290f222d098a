/*
 * Records the first-launch time once, run from ZeusSDK.saveFirstLaunchedTime, and leaves any
 * positive stored time untouched.
 */
package com.zeus.core.impl;

import com.zeus.core.cache.ZeusCache;
import com.zeus.core.impl.utils.DateUtils;

class FirstLaunchTimeSaver implements Runnable {
    final ZeusSDK sdk;

    FirstLaunchTimeSaver(ZeusSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        long firstLaunchTime = sdk.getFirstLaunchedTime();
        if (firstLaunchTime <= 0) {
            long now = DateUtils.getStandardTime();
            // Falls back to the device clock when the standard time is not positive.
            if (now <= 0) {
                now = System.currentTimeMillis();
            }
            sdk.firstLaunchedTime = now;
            ZeusCache.getInstance().saveLong("core_first_launched_time", now);
        }
    }
}
