/*
 * Describes one game-recommendation event: whether it was shown or clicked, the target app key,
 * what a click does and where the entry sat. Each of the three enums pairs a constant with a
 * lowercase snake-case string from getValue, e.g. JUMP_APP_DETAIL gives "jump_app_detail".
 */
package com.zeus.analytics.entity;

public class GameRecommendInfo {

    public enum RecommendType {
        JUMP_GAME_CENTER("jump_game_center"), // 跳转推荐游戏
        JUMP_APP_DETAIL("jump_app_detail"),  // 跳应用详情界面
        JUMP_APP_SEARCH("jump_app_search"),  // 跳应用搜索界面
        JUMP_LANDING_PAGE("jump_landing_page"), // 跳应用着陆界面
        DOWNLOAD("download"); // 弹窗下载

        String type;

        RecommendType(String type) {
            this.type = type;
        }

        /**
         * Returns the stored lowercase string, not the constant name.
         */
        public String getValue() {
            return type;
        }
    }

    public enum RecommendSource {
        GAME_UI("game_ui"), // 游戏界面上的
        GAME_CENTER_BANNER("game_center_banner"), // 游戏中心的banner
        GAME_CENTER_ITEM("game_center_item"); // 游戏中心的内容

        String source;

        RecommendSource(String source) {
            this.source = source;
        }

        public String getValue() {
            return source;
        }
    }

    public enum Event {
        SHOW("show"),
        CLICK("click");

        String event;

        Event(String event) {
            this.event = event;
        }

        public String getValue() {
            return event;
        }
    }

    /**
     * These fields are package-private, so other classes in the entity package can set them
     * without going through the setters.
     */
    Event event;
    String appKey;
    RecommendType recommendType;
    RecommendSource recommendSource;

    public String getAppKey() {
        return appKey;
    }

    public Event getEvent() {
        return event;
    }

    public RecommendSource getRecommendSource() {
        return recommendSource;
    }

    public RecommendType getRecommendType() {
        return recommendType;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setRecommendSource(RecommendSource recommendSource) {
        this.recommendSource = recommendSource;
    }

    public void setRecommendType(RecommendType recommendType) {
        this.recommendType = recommendType;
    }

    /**
     * Enums are printed through their default toString, so SHOW appears instead of "show"; call
     * getValue where the lowercase form is needed.
     */
    @Override
    public String toString() {
        return "GameRecommendInfo{" +
                "event=" + event +
                ", appKey='" + appKey + '\'' +
                ", recommendType=" + recommendType +
                ", recommendSource=" + recommendSource +
                '}';
    }
}
