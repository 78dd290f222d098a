/*
 * Records one pack by a category string, an id and two boolean flags, with PackEvent naming
 * whether the pack was shown or obtained.
 */
package com.zeus.analytics.entity;

public class PackInfo {

    /**
     * String values meant for packCategory; setPackCategory accepts any string, so these are
     * conventions, not enforced values.
     */
    public static class PackCategory {
        public static final String ONLINE_PACK = "online_pack";
        public static final String STAGE_PACK = "stage_pack";
        public static final String TASK_PACK = "task_pack";
        public static final String OFFLINE_PACK = "offline_pack";
        public static final String TOMORROW_PACK = "tomorrow_pack";
    }

    /**
     * No field in this class holds a PackEvent, so the event kind is kept outside the object.
     */
    public enum PackEvent {
        SHOW, GET
    }

    private String packCategory;
    private String packId;
    /**
     * Both flags default to false; this class gives them no further meaning.
     */
    private boolean behavior;
    private boolean require;

    public String getPackCategory() {
        return packCategory;
    }

    public String getPackId() {
        return packId;
    }

    public boolean isBehavior() {
        return behavior;
    }

    public boolean isRequire() {
        return require;
    }

    public void setBehavior(boolean behavior) {
        this.behavior = behavior;
    }

    public void setPackCategory(String packCategory) {
        this.packCategory = packCategory;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setRequire(boolean require) {
        this.require = require;
    }

    @Override
    public String toString() {
        return "PackInfo{" +
                "packCategory='" + packCategory + '\'' +
                ", packId='" + packId + '\'' +
                ", behavior=" + behavior +
                ", require=" + require +
                '}';
    }
}
