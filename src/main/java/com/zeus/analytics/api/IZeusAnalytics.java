/*
 * Defines the calls a game makes to report analytics: custom events with string, object or numeric
 * payloads, exit and payment events, level progress, round count, user level, and items gained or
 * spent.
 */
package com.zeus.analytics.api;

import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.entity.PayEvent;

import java.util.List;
import java.util.Map;

public interface IZeusAnalytics {

    void customEvent(String eventId);

    void exitEvent();

    void payEvent(PayEvent payEvent);

    void customEvent(String eventId, Map<String, String> args);

    void customEventObject(String eventId, Map<String, Object> args);

    void customEventValue(String eventId, Map<String, String> args, int value);

    void onLevelFailed(String levelId);

    void onLevelFinish(String levelId);

    void onLevelGiveUp(String levelId);

    void onLevelStart(String levelId, String levelType);

    void onRoundNum(int roundNum);

    void onUnlockLevel(String levelId);

    void onUnlockStage(String stageId);

    void onUserLv(int userLv);

    /**
     * Both props methods take a category, an id and the list of item records; ZeusAnalytics names
     * the first two parameters scene and reason.
     */
    void propsConsume(String propsCategory, String propsId, List<PropsInfo> propsInfoList);

    void propsGet(String propsCategory, String propsId, List<PropsInfo> propsInfoList);

}
