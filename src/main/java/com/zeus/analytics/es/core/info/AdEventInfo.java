/*
 * Adds the ad fields of an event to the JSON object of BaseEventInfo. Each setter writes one key,
 * and a second call replaces the value. A null string removes the key, as Android's JSONObject.put
 * does with null.
 */
package com.zeus.analytics.es.core.info;

/**
 * An iaa_log event: one ad step; play duration in seconds.
 */
public class AdEventInfo extends BaseEventInfo {

    public void setScene(String scene) {
        put("scene", scene);
    }

    public void setAdType(String adType) {
        put("ad_type", adType);
    }

    public void setAdPlat(String adPlat) {
        put("ad_plat", adPlat);
    }

    public void setAdPosId(String adPosId) {
        put("ad_pos_id", adPosId);
    }

    public void setAdSource(String adSource) {
        put("ad_source", adSource);
    }

    public void setAdSourceId(String adSourceId) {
        put("ad_source_id", adSourceId);
    }

    public void setAdShowPos(String adShowPos) {
        put("ad_show_pos", adShowPos);
    }

    public void setAdCloseBtnPos(String adCloseBtnPos) {
        put("ad_close_btn_pos", adCloseBtnPos);
    }

    public void setRewardProductId(String rewardProductId) {
        put("reward_product_id", rewardProductId);
    }

    /**
     * Numbers are stored as JSON numbers, not strings, and the same holds for the duration and
     * play counts below.
     */
    public void setRewardProductNum(int rewardProductNum) {
        put("reward_product_num", rewardProductNum);
    }

    /**
     * A millisecond value passed here would read as 1000 times too long; for example, 15000 would
     * mean 15000 seconds rather than a 15 s play.
     */
    public void setAdPlayDuration(long adPlayDuration) {
        put("ad_play_duration", adPlayDuration);
    }

    public void setTotalPlayCount(int totalPlayCount) {
        put("total_play_count", totalPlayCount);
    }

    public void setTodayPlayCount(int todayPlayCount) {
        put("today_play_count", todayPlayCount);
    }
}
