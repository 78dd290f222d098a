/*
 * Public analytics entry point, built as a lazily created singleton that forwards every call to an
 * implementation object looked up by class name through ZeusApiImplManager. Each method logs under
 * the class tag and then delegates unchanged. If the lookup yields null, the field stays null and
 * every call only logs. Callers reach it through getInstance because the constructor is private.
 */
package com.zeus.analytics.api;

import android.util.Log;

import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.api.ZeusApiImplManager;

import java.util.List;
import java.util.Map;

public class ZeusAnalytics implements IZeusAnalytics {

    private static final String TAG = ZeusAnalytics.class.getName();

    /**
     * Class name handed to ZeusApiImplManager; whatever object comes back for it receives all
     * forwarded calls.
     */
    private static final String I_ZEUS_ANALYTICS = "com.zeus.analytics.impl.ZeusAnalyticsImpl";

    private static final Object LOCK = new Object();

    /**
     * volatile, so a thread that sees a non-null value in the unlocked first check also sees a
     * fully built object.
     */
    private static volatile IZeusAnalytics sInstance;

    /**
     * Set once in the constructor and never reassigned, so the null checks below give the same
     * answer for the life of the singleton.
     */
    private IZeusAnalytics mZeusAnalytics;

    private ZeusAnalytics() {
        // The cast throws ClassCastException if the returned object does not implement
        // IZeusAnalytics, and that exception would surface from getInstance.
        mZeusAnalytics = (IZeusAnalytics) ZeusApiImplManager.getApiImplObject(I_ZEUS_ANALYTICS);
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second, under LOCK, stops two threads that both saw null from each building an instance.
     */
    public static IZeusAnalytics getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusAnalytics();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void customEvent(String eventId) {
        Log.d(TAG, "[customEvent] " + eventId);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.customEvent(eventId);
        }
    }

    @Override
    public void exitEvent() {
        Log.d(TAG, "[exitEvent] ");
        if (mZeusAnalytics != null) {
            mZeusAnalytics.exitEvent();
        }
    }

    @Override
    public void payEvent(PayEvent payEvent) {
        // String concatenation calls PayEvent.toString, or prints "null" when payEvent is null.
        Log.d(TAG, "[payEvent] " + payEvent);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.payEvent(payEvent);
        }
    }

    @Override
    public void customEvent(String eventId, Map<String, String> args) {
        // Only the event id is logged; the args map goes to the implementation but not to the log.
        Log.d(TAG, "[customEvent] " + eventId);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.customEvent(eventId, args);
        }
    }

    @Override
    public void customEventObject(String eventId, Map<String, Object> args) {
        Log.d(TAG, "[customEventObject] " + eventId);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.customEventObject(eventId, args);
        }
    }

    @Override
    public void customEventValue(String eventId, Map<String, String> args, int value) {
        Log.d(TAG, "[customEventValue] " + eventId);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.customEventValue(eventId, args, value);
        }
    }

    @Override
    public void onLevelFailed(String levelId) {
        Log.d(TAG, "[onLevelFailed] " + levelId);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.onLevelFailed(levelId);
        }
    }

    @Override
    public void onLevelFinish(String levelId) {
        Log.d(TAG, "[onLevelFinish] " + levelId);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.onLevelFinish(levelId);
        }
    }

    @Override
    public void onLevelGiveUp(String levelId) {
        Log.d(TAG, "[onLevelGiveUp] " + levelId);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.onLevelGiveUp(levelId);
        }
    }

    @Override
    public void onLevelStart(String levelId, String levelType) {
        // levelType is passed through but left out of the log line.
        Log.d(TAG, "[onLevelStart] " + levelId);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.onLevelStart(levelId, levelType);
        }
    }

    @Override
    public void onRoundNum(int roundNum) {
        Log.d(TAG, "[onRoundNum] " + roundNum);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.onRoundNum(roundNum);
        }
    }

    @Override
    public void onUnlockLevel(String levelId) {
        Log.d(TAG, "[onUnlockLevel] " + levelId);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.onUnlockLevel(levelId);
        }
    }

    @Override
    public void onUnlockStage(String stageId) {
        Log.d(TAG, "[onUnlockStage] " + stageId);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.onUnlockStage(stageId);
        }
    }

    @Override
    public void onUserLv(int userLv) {
        Log.d(TAG, "[onUserLv] " + userLv);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.onUserLv(userLv);
        }
    }

    @Override
    public void propsConsume(String scene, String reason, List<PropsInfo> propsInfoList) {
        Log.d(TAG, "[propsConsume] " + scene);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.propsConsume(scene, reason, propsInfoList);
        }
    }

    @Override
    public void propsGet(String scene, String reason, List<PropsInfo> propsInfoList) {
        Log.d(TAG, "[propsGet] " + scene);
        if (mZeusAnalytics != null) {
            mZeusAnalytics.propsGet(scene, reason, propsInfoList);
        }
    }

}
