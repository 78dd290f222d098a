/*
 * Fills one round_log upload through the inherited put: scene, the level id as text, the round
 * count and the duration.
 */
package com.zeus.analytics.es.core.info;

/**
 * A round_log event: a level started, won, failed or given up; duration in seconds.
 */
public class RoundEventInfo extends BaseEventInfo {

    public void setScene(String scene) {
        put("scene", scene);
    }

    public void setCurrRound(String currRound) {
        put("curr_round", currRound);
    }

    public void setTotalRoundCount(int totalRoundCount) {
        put("total_round_count", totalRoundCount);
    }

    /**
     * Seconds, per the class comment; ZeusAnalyticsImpl measures levels in milliseconds, so 90500
     * ms must become 90 before it is set here.
     */
    public void setDuration(long duration) {
        put("duration", duration);
    }
}
