/*
 * A snapshot of the player's state that AnalyticsManager.getAnalyticsInfo fills from the cache,
 * with a new instance per call. Changes made to it are not written back, and later cache updates
 * do not reach it. Services and the level and prop events read it; the setters validate nothing.
 */
package com.zeus.analytics.impl.ifc.entity;

/**
 * What is known of the player when an event is built: trace id, level, stage, round, recharges
 * (money in cents), reward ads shown, and the user.
 */
public class AnalyticsInfo {

    /**
     * Has the same value in every snapshot of one process, because AnalyticsManager draws a single
     * random UUID when it is created.
     */
    private String traceId;
    private int userLv;
    private String userStage;
    /**
     * Holds the level id from onUnlockLevel, not a count, so it is text.
     */
    private String userMaxRound;
    private int totalRechargeCount;
    private int totalRechargeMoney;
    /**
     * Today's counters come from cache keys ending in the current day, so they start over when the
     * day changes; two payments of 600 today read 2 and 1200 here, while earlier days stay under
     * their own keys.
     */
    private int todayRechargeCount;
    private int todayRechargeMoney;
    /**
     * Counts only show_ad steps whose ad type is VIDEO.
     */
    private int totalShowRewardAdCount;
    private int todayShowRewardAdCount;
    private String userId;
    /**
     * Milliseconds since the epoch, stamped when a login event brings a different non-empty user
     * id; CommonInfo expects seconds.
     */
    private long userCreateTime;
    /**
     * Always text, built with String.valueOf from the user source of ZeusSDK.
     */
    private String userSource;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public int getUserLv() {
        return userLv;
    }

    public void setUserLv(int userLv) {
        this.userLv = userLv;
    }

    public String getUserStage() {
        return userStage;
    }

    public void setUserStage(String userStage) {
        this.userStage = userStage;
    }

    public String getUserMaxRound() {
        return userMaxRound;
    }

    public void setUserMaxRound(String userMaxRound) {
        this.userMaxRound = userMaxRound;
    }

    public int getTotalRechargeCount() {
        return totalRechargeCount;
    }

    public void setTotalRechargeCount(int totalRechargeCount) {
        this.totalRechargeCount = totalRechargeCount;
    }

    public int getTotalRechargeMoney() {
        return totalRechargeMoney;
    }

    public void setTotalRechargeMoney(int totalRechargeMoney) {
        this.totalRechargeMoney = totalRechargeMoney;
    }

    public int getTodayRechargeCount() {
        return todayRechargeCount;
    }

    public void setTodayRechargeCount(int todayRechargeCount) {
        this.todayRechargeCount = todayRechargeCount;
    }

    public int getTodayRechargeMoney() {
        return todayRechargeMoney;
    }

    public void setTodayRechargeMoney(int todayRechargeMoney) {
        this.todayRechargeMoney = todayRechargeMoney;
    }

    public int getTotalShowRewardAdCount() {
        return totalShowRewardAdCount;
    }

    public void setTotalShowRewardAdCount(int totalShowRewardAdCount) {
        this.totalShowRewardAdCount = totalShowRewardAdCount;
    }

    public int getTodayShowRewardAdCount() {
        return todayShowRewardAdCount;
    }

    public void setTodayShowRewardAdCount(int todayShowRewardAdCount) {
        this.todayShowRewardAdCount = todayShowRewardAdCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getUserCreateTime() {
        return userCreateTime;
    }

    public void setUserCreateTime(long userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public String getUserSource() {
        return userSource;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }
}
