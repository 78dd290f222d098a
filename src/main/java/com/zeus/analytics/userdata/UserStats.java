/*
 * Holds a user's progress and launch counters and turns them into ContentValues keyed by column
 * names for a database row. Fields are set one at a time; toContentValues holds the only logic,
 * filling defaults for the user id and timestamp as it builds the row.
 */
package com.zeus.analytics.userdata;

import android.content.ContentValues;

public class UserStats {

    /**
     * Defaults to an empty string, and unlockStageSegment to "0", so a fresh object already yields
     * non-null text columns.
     */
    private String userId = "";
    private int vip;
    private int level;
    private int unlockStageId;
    private String unlockStageSegment = "0";
    private int serverId;
    private boolean firstInstall;
    private long firstLauncherTime;
    private int rechargeTimes;
    private int launchTimes;
    private int appVersion;
    private long timestamp;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setFirstLauncherTime(long firstLauncherTime) {
        this.firstLauncherTime = firstLauncherTime;
    }

    public void setUnlockStageSegment(String unlockStageSegment) {
        this.unlockStageSegment = unlockStageSegment;
    }

    public void setFirstInstall(boolean firstInstall) {
        this.firstInstall = firstInstall;
    }

    public long getFirstLauncherTime() {
        return firstLauncherTime;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
    }

    public int getLaunchTimes() {
        return launchTimes;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setRechargeTimes(int rechargeTimes) {
        this.rechargeTimes = rechargeTimes;
    }

    public int getRechargeTimes() {
        return rechargeTimes;
    }

    public void setUnlockStageId(int unlockStageId) {
        this.unlockStageId = unlockStageId;
    }

    public int getUnlockStageId() {
        return unlockStageId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getUnlockStageSegment() {
        return unlockStageSegment;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    /**
     * Builds a new ContentValues on each call; apart from the timestamp default, it does not
     * change the object.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("level", level);
        // setUserId can still store null, so null is mapped to an empty string here.
        values.put("user_id", userId == null ? "" : userId);
        values.put("vip", vip);
        values.put("unlock_stage_segment", unlockStageSegment);
        values.put("unlock_stage_id", unlockStageId);
        // Stored as an integer, 1 for true and 0 for false.
        values.put("first_install", firstInstall ? 1 : 0);
        values.put("first_launcher_time", firstLauncherTime);
        values.put("recharge_times", rechargeTimes);
        values.put("launch_times", launchTimes);
        values.put("app_version", appVersion);
        // A zero timestamp is replaced by the current time and kept in the field, so a second call
        // reuses the first stamp: 0 becomes the first call's clock reading, and both calls write
        // that same value.
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis();
        }
        values.put("timestamp", timestamp);
        return values;
    }

}
