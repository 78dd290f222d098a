/*
 * Receives the game's analytics calls and sends each one to one of three places. Pay steps are
 * copied into the internal PayEvent and recorded by AnalyticsManager. Level and prop events go to
 * EsAnalyticsManager together with a fresh AnalyticsInfo snapshot. Custom events and the process
 * exit go straight to AnalyticsDispatcher. The start time and type of each level are kept per
 * level id from onLevelStart until the call that ends the level, and the level methods are
 * synchronized because they share those two maps.
 */
package com.zeus.analytics.impl;

import com.zeus.analytics.api.IZeusAnalytics;
import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.analytics.es.core.EsAnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.internal.AnalyticsManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.sdk.analytics.AnalyticsDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's analytics calls: pay steps go to the analytics services, levels and props to the ES
 * analytics, custom events and the exit to the analytics plugins; round count, unlocked level and
 * stage, and user level are kept for the events that follow.
 */
public class ZeusAnalyticsImpl implements IZeusAnalytics {

    /**
     * The v4 name of each pay step.
     */
    private static final Map<PayEvent.PayEventType, String> PAY_EVENTS = new HashMap<>();

    static {
        // Each public pay step type maps to the event string that AnalyticsManager and the
        // services match on; AnalyticsManager counts a recharge only for the CHANNEL_SUCCESS
        // entry, whose string is channel_pay_success.
        PAY_EVENTS.put(PayEvent.PayEventType.CHECKOUT_ZEUS, "zeus_call_pay");
        PAY_EVENTS.put(PayEvent.PayEventType.CHECKOUT_ZEUS_FAILED, "zeus_pay_failed");
        PAY_EVENTS.put(PayEvent.PayEventType.ORDER_ZEUS, "zeus_pay_order");
        PAY_EVENTS.put(PayEvent.PayEventType.ORDER_ZEUS_FAILED, "zeus_pay_order_failed");
        PAY_EVENTS.put(PayEvent.PayEventType.ORDER_ZEUS_SUCCESS, "zeus_pay_order_success");
        PAY_EVENTS.put(PayEvent.PayEventType.CHECKOUT_CHANNEL, "channel_call_pay");
        PAY_EVENTS.put(PayEvent.PayEventType.PAY_CANCEL, "channel_pay_cancel");
        PAY_EVENTS.put(PayEvent.PayEventType.PAY_FAILED, "channel_pay_failed");
        PAY_EVENTS.put(PayEvent.PayEventType.CHANNEL_SUCCESS, "channel_pay_success");
        PAY_EVENTS.put(PayEvent.PayEventType.ZEUS_SUCCESS, "zeus_pay_success");
        PAY_EVENTS.put(PayEvent.PayEventType.CP_SUCCESS, "cp_success");
    }

    /**
     * Start time (ms) and level type of each level under way.
     */
    private final Map<String, Long> levelStartTimes = new HashMap<>();
    /**
     * Both maps are keyed by levelId, and a second onLevelStart for the same id overwrites the
     * first. The start time is removed when the level ends, while the type stays and is reused if
     * the same id is reported again.
     */
    private final Map<String, String> levelTypes = new HashMap<>();

    @Override
    public void payEvent(PayEvent payEvent) {
        // A missing step type ends the call with nothing recorded, so no event reaches
        // AnalyticsManager without a type.
        if (payEvent == null || payEvent.getPayEvent() == null) {
            return;
        }
        com.zeus.analytics.impl.ifc.entity.PayEvent event = new com.zeus.analytics.impl.ifc.entity.PayEvent();
        // A step type absent from PAY_EVENTS leaves the event name null; AnalyticsManager then
        // counts no recharge but still passes the event to every service.
        event.setPayEvent(PAY_EVENTS.get(payEvent.getPayEvent()));
        event.setPayPlatform(payEvent.getPayPlatform());
        event.setProductCategory(payEvent.getProductCategory());
        event.setZeusOrderId(payEvent.getZeusOrderId());
        event.setGameOrderId(payEvent.getGameOrderId());
        event.setProductId(payEvent.getProductId());
        event.setProductName(payEvent.getProductName());
        event.setProductDesc(payEvent.getProductDesc());
        event.setPrice(payEvent.getPrice());
        event.setBuyNum(payEvent.getBuyNum());
        event.setExtraMessage(payEvent.getExtraMessage());
        event.setDetail(payEvent.getDetail());
        // recordEvent runs AnalyticsManager.init first when needed, so a pay step can be the first
        // analytics call.
        AnalyticsManager.getInstance().recordEvent(event);
    }

    @Override
    public void customEvent(String eventId) {
        AnalyticsDispatcher.getInstance().onEvent(eventId);
    }

    @Override
    public void customEvent(String eventId, Map<String, String> args) {
        AnalyticsDispatcher.getInstance().onEvent(eventId, args);
    }

    @Override
    public void customEventObject(String eventId, Map<String, Object> args) {
        AnalyticsDispatcher.getInstance().onEventObject(eventId, args);
    }

    @Override
    public void customEventValue(String eventId, Map<String, String> args, int value) {
        AnalyticsDispatcher.getInstance().onEventValue(eventId, args, value);
    }

    /**
     * The plugins save what they hold before the process ends.
     */
    @Override
    public void exitEvent() {
        AnalyticsDispatcher.getInstance().onKillProcess(ZeusSDK.getInstance().getContext());
    }

    @Override
    public synchronized void onLevelStart(String levelId, String levelType) {
        // The start time is stored before the event is sent, so the duration of a later finish,
        // fail or give-up is measured from here.
        levelStartTimes.put(levelId, System.currentTimeMillis());
        levelTypes.put(levelId, levelType);
        // info() runs AnalyticsManager.init before taking the snapshot, so a level event can be
        // the first analytics call; the round number is read from the cache at the moment of the
        // call.
        EsAnalyticsManager.getInstance().onLevelStart(info(),
                levelId, levelType, AnalyticsManager.getInstance().getRoundNum());
    }

    @Override
    public synchronized void onLevelFinish(String levelId) {
        // The level type comes from the earlier onLevelStart and is null if none was seen.
        // levelDuration removes the start time, so only the first of finish, fail or give-up after
        // one start gets a non-zero duration.
        EsAnalyticsManager.getInstance().onLevelFinish(info(),
                levelId, levelTypes.get(levelId), AnalyticsManager.getInstance().getRoundNum(), levelDuration(levelId));
    }

    @Override
    public synchronized void onLevelFailed(String levelId) {
        // Same path as onLevelFinish; the three end calls differ only in which EsAnalyticsManager
        // method they call.
        EsAnalyticsManager.getInstance().onLevelFailed(info(),
                levelId, levelTypes.get(levelId), AnalyticsManager.getInstance().getRoundNum(), levelDuration(levelId));
    }

    @Override
    public synchronized void onLevelGiveUp(String levelId) {
        EsAnalyticsManager.getInstance().onLevelGiveUp(info(),
                levelId, levelTypes.get(levelId), AnalyticsManager.getInstance().getRoundNum(), levelDuration(levelId));
    }

    /**
     * AnalyticsManager.init returns at once after its first successful run, so calling it on every
     * event costs little; while ZeusSDK has no context, init does nothing and the snapshot is
     * built with no services started.
     */
    private static AnalyticsInfo info() {
        AnalyticsManager.getInstance().init();
        return AnalyticsManager.getInstance().getAnalyticsInfo();
    }

    /**
     * Time since the level started, 0 when its start was not reported.
     */
    private long levelDuration(String levelId) {
        // remove rather than get, so a start time is used once: a start at 1000 ms and a finish at
        // 4500 ms give 3500, and a second finish for the same start gives 0.
        Long start = levelStartTimes.remove(levelId);
        return start == null ? 0L : System.currentTimeMillis() - start;
    }

    @Override
    public void onRoundNum(int roundNum) {
        // Only cached; the value is read back by getRoundNum at each later level event and is not
        // sent by itself.
        AnalyticsManager.getInstance().setRoundNum(roundNum);
    }

    @Override
    public void onUnlockLevel(String levelId) {
        // The unlocked level id becomes userMaxRound in later AnalyticsInfo snapshots.
        AnalyticsManager.getInstance().setUserMaxRound(levelId);
    }

    @Override
    public void onUnlockStage(String stageId) {
        AnalyticsManager.getInstance().setUserStage(stageId);
    }

    @Override
    public void onUserLv(int userLv) {
        AnalyticsManager.getInstance().setUserLv(userLv);
    }

    @Override
    public void propsConsume(String scene, String reason, List<PropsInfo> propsInfoList) {
        // Prop events take a fresh snapshot like the level events; the list is passed on as given,
        // null or empty included.
        EsAnalyticsManager.getInstance().propsConsume(info(),
                scene, reason, propsInfoList);
    }

    @Override
    public void propsGet(String scene, String reason, List<PropsInfo> propsInfoList) {
        EsAnalyticsManager.getInstance().propsGet(info(),
                scene, reason, propsInfoList);
    }
}
