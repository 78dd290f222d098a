/*
 * Plain mutable holder for a user's id, level, stage and timestamp; fields start at null or zero
 * and change only through the setters.
 */
package com.zeus.analytics.userdata;

public class UserState {

    private String userId;
    private int level;
    private long timestamp;
    private int stage;

    public int getLevel() {
        return level;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
