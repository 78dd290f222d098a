/*
 * Holds at most one pending reward callback and pays it out on the next activity resume reported
 * by ActivityLifecycleManager. Setting a new callback before that resume replaces the old one, and
 * the old one is then never called.
 */
package com.zeus.core.internal.market;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

/**
 * The reward for a visit to the market page: given once, when the player comes back to the game.
 */
public final class RewardManager {

    private static final RewardManager INSTANCE = new RewardManager();

    private OnRewardCallback pending;

    private RewardManager() {
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void onResume() {
                // The field is cleared before the callback runs. A later resume, or a callback
                // that sets a new reward, therefore cannot pay this one twice.
                OnRewardCallback callback = pending;
                pending = null;
                if (callback != null) {
                    callback.onReward("goto market");
                }
            }
        });
    }

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public void setAwardCallback(OnRewardCallback callback) {
        pending = callback;
    }
}
