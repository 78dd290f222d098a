/*
 * An eager singleton whose init only writes the user source, read from PayManager, to the debug
 * log. It keeps no state, so init can be called any number of times.
 */
package com.zeus.user.internal.manager;

import com.zeus.core.internal.pay.PayManager;
import com.zeus.core.utils.LogUtils;

/**
 * The user module of the platform.
 */
public final class UserManager {

    private static final String TAG = UserManager.class.getName();
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        LogUtils.d(TAG, "[user init] source=" + PayManager.getUserSource());
    }
}
