/*
 * Defines the string constants for analytics events: category values, event names and property
 * keys, grouped in nested classes by area. Most areas pair a CATEGORY value with an Event class of
 * names and, where needed, an ItemKey class of keys specific to that area. BaseItemKey holds keys
 * that are not tied to any one area. There is no logic here: every member is a public static final
 * String, so each value is a compile-time constant copied into the classes that use it, and a
 * changed value only takes effect where those classes are recompiled.
 */
package com.zeus.analytics.aliyun.core.event;

/**
 * Has no members of its own and serves only as a namespace, so constants are reached as, for
 * example, AnalyticsEvent.Ad.Event.AD_CLICK.
 */
public class AnalyticsEvent {

    /**
     * 基础键key
     */
    public static class BaseItemKey {
        /**
         * These are key names, not values. For example, CATEGORY below is the key "category",
         * while each area's CATEGORY constant is a value such as "pay". No ItemKey string
         * elsewhere in this file repeats one of these keys.
         */
        public static final String APP_KEY = "app_key";
        public static final String CHANNEL = "channel";
        public static final String CHANNEL_TAG = "channel_tag";
        public static final String TYPE = "type";
        public static final String IMEI = "imei";
        public static final String CP_USER_ID = "cp_user_id";
        public static final String OPERATOR = "operator";
        public static final String DETAIL = "detail";
        public static final String EVENT_NAME = "event_name";
        public static final String OCCUR_TIME = "occur_time";
        public static final String VERSION = "version";
        public static final String VERSION_CODE = "version_code";
        public static final String NETWORK_TYPE = "network_type";
        public static final String MANUFACTURE = "manufacture";
        public static final String OS = "os";
        public static final String CATEGORY = "category";
        public static final String USER_ID = "user_id";
        public static final String REAL_NAME = "real_name";
        public static final String AGE = "age";
        public static final String USER_LV = "user_lv";
        public static final String USER_SOURCE = "user_source";
        public static final String USER_SOURCE_ID = "user_source_id";
        public static final String TRACE_ID = "trace_id";
        public static final String VIP = "vip";
        public static final String OAID = "oaid";
        public static final String ZEUS_SDK_VERSION = "zeus_sdk_version";
        public static final String EVENT_TARGET = "event_target";
        public static final String EVENT_TIMES = "event_times";
        public static final String STAGE_ID = "stage_id";
        /**
         * A different key from GameLevel.ItemKey.LEVEL_SEGMENT ("level_segment"); the two strings
         * are not interchangeable.
         */
        public static final String UNLOCK_LEVEL_SEGMENT = "unlock_level_segment";
        public static final String USER_BEHAVIOR = "user_behavior";
        public static final String NEW_USER = "new_user";
        public static final String CHANNEL_USER_ID = "channel_user_id";
        public static final String DEVICE_ID = "device_id";
        public static final String ANDROID_ID = "android_id";
        public static final String MODEL = "model";
        public static final String PAY_AMOUNT = "pay_amount";
        public static final String MSG = "msg";
        public static final String ABTESTING_GROUP = "abtesting_group";
        public static final String SAME_GROUP_DAY = "same_group_day";
    }

    /**
     * 冷启动
     */
    public static class Play {
        /**
         * Category value "play". Its single event is LAUNCH, and its two ItemKey entries appear
         * nowhere else.
         */
        public static final String CATEGORY = "play";

        public static class Event {
            public static final String LAUNCH = "launch";
        }

        public static class ItemKey {
            public static final String START_FROM = "start_from";
            public static final String IS_UPGRADE = "is_upgrade";
        }
    }

    /**
     * 用户
     */
    public static class User {
        /**
         * User defines no ItemKey class of its own; keys such as USER_ID, USER_LV and VIP sit in
         * BaseItemKey instead.
         */
        public static final String CATEGORY = "user";

        /**
         * Nine event names, each a distinct string. Outcomes such as success and failure are
         * separate names rather than one name plus a status key.
         */
        public static class Event {
            public static final String LOGIN = "login";
            public static final String LOGIN_SUCCESS = "login_success";
            public static final String LOGIN_CHANNEL_SUCCESS = "login_channel_success";
            public static final String LOGIN_CHANNEL_FAILED = "login_channel_failed";
            public static final String LOGIN_FAILED = "login_failed";
            public static final String LOGOUT = "logout";
            public static final String LEVEL_UP = "level_up";
            public static final String VIP_UP = "vip_up";
            public static final String VIP_DOWN = "vip_down";
        }
    }

    /**
     * 下载/更新新包
     */
    public static class Download {
        /**
         * Download defines event names only, with no ItemKey class.
         */
        public static final String CATEGORY = "download";

        public static class Event {
            /**
             * 调用下载
             */
            public static final String CALL_DOWNLOAD = "call_download";
            /**
             * 开始下载，区别下载和更新
             */
            public static final String START_DOWNLOAD = "start_download";
            /**
             * 下载更新完成
             */
            public static final String DOWNLOAD_FINISH = "download_finish";
        }
    }

    /**
     * 广告
     */
    public static class Ad {
        public static final String CATEGORY = "ad";

        /**
         * Each name here carries an ad_ or game_ prefix, unlike GameRecommend's bare "click" and
         * "show", so these names stay distinct from those even without the category.
         */
        public static class Event {
            /**
             * 获取广告成功
             */
            public static final String GAME_LOAD_AD_SUCCESS = "game_load_ad_success";
            /**
             * 获取广告失败
             */
            public static final String GAME_LOAD_AD_FAILED = "game_load_ad_failed";
            /**
             * 游戏控制加载广告
             */
            public static final String GAME_LOAD_AD = "game_load_ad";
            /**
             * 游戏调用显示广告
             */
            public static final String GAME_CALL_SHOW_AD = "game_call_show_ad";
            /**
             * 广告激活(游戏从后台回来)
             */
            public static final String AD_GET_SUCCESS = "ad_get_success";
            /**
             * 广告激活失败（游戏从后台回来）
             */
            public static final String AD_GET_FAILED = "ad_get_failed";
            /**
             * 广告视频开始播放
             */
            public static final String AD_SUCCESS = "ad_success";
            /**
             * 广告点击
             */
            public static final String AD_CLICK = "ad_click";
            /**
             * 游戏获取ad(频次)
             */
            public static final String AD_GET = "ad_get";
            /**
             * 游戏显示ad(和ad_get差别在显示给游戏有没有被拦截)
             */
            public static final String AD_SHOW = "ad_show";
            /**
             * 游戏自己展示ui
             */
            public static final String GAME_UI_SHOW = "game_ui_show";
            /**
             * 游戏自己展示ui点击
             */
            public static final String GAME_UI_CLICK = "game_ui_click";

        }

        /**
         * Every ad key starts with ad_, which keeps it apart from the shared keys in BaseItemKey.
         */
        public static class ItemKey {
            /**
             * 投放的广告方平台
             */
            public static final String AD_PLAT = "ad_plat";
            /**
             * 广告类型
             */
            public static final String AD_TYPE = "ad_type";
            /**
             * 广告场景
             */
            public static final String AD_SCENE = "ad_scene";
            /**
             * 广告消息
             */
            public static final String AD_MSG = "ad_msg";
            /**
             * 投放广告对应的广告位id
             */
            public static final String AD_POS_ID = "ad_pos_id";
            /**
             * 广告显示时屏幕中间点击（防误触）：true/false
             */
            public static final String AD_SCREEN_CLICK = "ad_screen_click";
            /**
             * 广告关闭按钮点击（防误触）：true/false
             */
            public static final String AD_CLOSE_CLICK = "ad_close_click";
            /**
             * 广告显示到关闭的时长
             */
            public static final String AD_CLOSE_DELAYED = "ad_close_delayed";
            /**
             * 广告关闭按钮所在位置
             */
            public static final String AD_CLOSE_POS = "ad_close_pos";
            /**
             * 广告特殊方式关闭，手势滑动
             */
            public static final String AD_SPECIAL_CLOSE = "ad_special_close";
            /**
             * 广告源平台
             */
            public static final String AD_SOURCE_PLAT = "ad_source_plat";
            /**
             * 广告源平台广告位
             */
            public static final String AD_SOURCE_POS_ID = "ad_source_pos_id";
            /**
             * 广告SDK版本
             */
            public static final String AD_SDK_VERSION = "ad_sdk_version";
        }
    }

    /**
     * 充值相关
     */
    public static class Pay {
        /**
         * Category value "pay". Its Event class has 25 names, the largest set in this file.
         */
        public static final String CATEGORY = "pay";

        /**
         * Each step of a payment, and each of its successes, failures and cancels, gets its own
         * event name instead of a status key.
         */
        public static class Event {
            /**
             * 调用channel支付
             */
            public static final String CALL_CHANNEL_PAY = "call_channel_pay";
            /**
             * 调用渠道支付成功
             */
            public static final String CHANNEL_SUCCESS = "channel_success";
            /**
             * 支付取消
             */
            public static final String PAY_CANCEL = "pay_cancel";
            /**
             * 支付失败
             */
            public static final String PAY_FAILED = "pay_failed";
            /**
             * 渠道checkout
             */
            public static final String CHECKOUT_CHANNEL = "checkout_channel";
            /**
             * 游戏调用checkout接口
             */
            public static final String CHECKOUT_ZEUS = "checkout_zeus";
            /**
             * 游戏调用checkout接口失败
             */
            public static final String CHECKOUT_ZEUS_FAILED = "checkout_zeus_failed";
            /**
             * checkout成功
             */
            public static final String ZEUS_SUCCESS = "zeus_success";
            /**
             * 游戏api成功
             */
            public static final String CP_SUCCESS = "cp_success";
            /**
             * zeus发起支付
             */
            public static final String ORDER_ZEUS = "order_zeus";
            /**
             * zeus发起支付失败
             */
            public static final String ORDER_ZEUS_FAILED = "order_zeus_failed";
            /**
             * zeus发起支付成功
             */
            public static final String ORDER_ZEUS_SUCCESS = "order_zeus_success";
            /**
             * 调用渠道checksign成功
             */
            public static final String CHANNEL_PAY_CHECK_SIGN_SUCCESS = "channel_pay_check_sign_success";
            /**
             * 调用渠道消耗
             */
            public static final String CHANNEL_PAY_CONSUME = "channel_pay_consume";
            /**
             * 调用渠道消耗成功
             */
            public static final String CHANNEL_PAY_CONSUME_SUCCESS = "channel_pay_consume_success";
            /**
             * 调用渠道消耗失败
             */
            public static final String CHANNEL_PAY_CONSUME_FAILED = "channel_pay_consume_failed";
            /**
             * 渠道返回
             */
            public static final String CHANNEL_PAY_RETURN = "channel_pay_return";
            /**
             * 渠道返回成功
             */
            public static final String CHANNEL_PAY_RETURN_SUCCESS = "channel_pay_return_success";
            /**
             * 渠道返回取消
             */
            public static final String CHANNEL_PAY_RETURN_CANCEL = "channel_pay_return_cancel";
            /**
             * 渠道返回已拥有
             */
            public static final String CHANNEL_PAY_RETURN_OWNED = "channel_pay_return_owned";
            /**
             * 渠道查询
             */
            public static final String CHANNEL_QUERY_SUCCESS = "channel_query_success";
            /**
             * 查询渠道支付成功
             */
            public static final String CHANNEL_QUERY_PAY_SUCCESS = "channel_query_pay_success";
            /**
             * 查询渠道先验证
             */
            public static final String CHANNEL_QUERY_PAY_CHECK_SIGN_SUCCESS = "channel_query_pay_check_sign_success";
            /**
             * 查询渠道后消耗成功
             */
            public static final String CHANNEL_QUERY_PAY_CONSUME_SUCCESS = "channel_query_pay_consume_success";
            /**
             * 查询渠道后消耗失败
             */
            public static final String CHANNEL_QUERY_PAY_CONSUME_FAILED = "channel_query_pay_consume_failed";
        }

        /**
         * Keys for order and recharge details. RECHARGE_AMOUNT ("recharge_amount") is a separate
         * key from BaseItemKey.PAY_AMOUNT ("pay_amount").
         */
        public static class ItemKey {
            /**
             * 订单id
             */
            public static final String ORDER_ID = "order_id";
            /**
             * 渠道订单id
             */
            public static final String CHANNEL_ORDER_ID = "channel_order_id";
            /**
             * 充值类别：礼包or点击
             */
            public static final String RECHARGE_CATEGORY = "recharge_category";
            /**
             * 充值点
             */
            public static final String RECHARGE_POINT = "recharge_point";
            /**
             * 充值首日：true/false
             */
            public static final String RECHARGE_FIRST_DAY = "recharge_first_day";
            /**
             * 充值阶段
             */
            public static final String RECHARGE_STAGE = "recharge_stage";
            /**
             * 充值金额
             */
            public static final String RECHARGE_AMOUNT = "recharge_amount";
        }
    }

    /**
     * 道具消耗和获得
     */
    public static class Props {
        /**
         * Props, Sign and Pack all use the category value "game", so their records can only be
         * told apart by event name. Those names (props_get, props_consume, sign, pack_get,
         * pack_show) do not overlap.
         */
        public static final String CATEGORY = "game";

        public static class Event {
            public static final String PROPS_GET = "props_get";
            public static final String PROPS_CONSUME = "props_consume";
        }

        /**
         * Every props key starts with props_, so none of them collides with the keys of other
         * areas.
         */
        public static class ItemKey {
            /**
             * 消耗/获得
             */
            public static final String PROPS_WAY = "props_way";
            /**
             * 消耗数量
             */
            public static final String PROPS_AMOUNT = "props_amount";
            /**
             * 剩余数量
             */
            public static final String PROPS_LEFT = "props_left";
            /**
             * 道具名字
             */
            public static final String PROPS_NAME = "props_name";
            /**
             * 道具id
             */
            public static final String PROPS_TARGET = "props_target";
            /**
             * 道具分类
             */
            public static final String PROPS_CATEGORY = "props_category";
        }
    }

    /**
     * 签到
     */
    public static class Sign {
        /**
         * Shares the category "game" with Props and Pack; SIGN is its only event name.
         */
        public static final String CATEGORY = "game";

        public static class Event {
            public static final String SIGN = "sign";
        }

        public static class ItemKey {
            /**
             * 分类
             */
            public static final String SIGN_CATEGORY = "sign_category";
        }
    }

    /**
     * 礼包
     */
    public static class Pack {
        public static final String CATEGORY = "game";

        public static class Event {
            public static final String PACK_GET = "pack_get";
            public static final String PACK_SHOW = "pack_show";
        }

        /**
         * Keys for pack records, each prefixed pack_.
         */
        public static class ItemKey {
            public static final String PACK_CATEGORY = "pack_category";
            public static final String PACK_REQUIRE = "pack_require";
            public static final String PACK_ID = "pack_id";
        }
    }

    /**
     * 游戏推荐
     */
    public static class GameRecommend {
        /**
         * Category "gamecenter". Its event names "click" and "show" are plain words, so the
         * category is what separates them from other clicks such as Ad's "ad_click".
         */
        public static final String CATEGORY = "gamecenter";

        public static class Event {
            public static final String CLICK = "click";
            public static final String SHOW = "show";
        }

        public static class ItemKey {
            public static final String RECOMMEND_APPKEY = "recommend_appkey";
            public static final String RECOMMEND_TYPE = "recommend_type";
            public static final String RECOMMEND_SOURCE = "recommend_source";
        }
    }

    /**
     * 错误报告
     */
    public static class Error {
        /**
         * One event name, with ERROR_INFO and ERROR_TYPE as its area keys.
         */
        public static final String CATEGORY = "error";

        public static class Event {
            public static final String ERROR_EVENT = "error_event";
        }

        public static class ItemKey {
            public static final String ERROR_INFO = "error_info";
            public static final String ERROR_TYPE = "error_type";
        }
    }

    /**
     * 自定义事件
     */
    public static class Custom {
        /**
         * Custom and Privacy define only a category value, with no Event or ItemKey class, so no
         * event names for them are fixed here.
         */
        public static final String CATEGORY = "custom";
    }

    /**
     * 隐私协议
     */
    public static class Privacy {
        /**
         * The privacy-policy event names sit under Sdk, whose category is "sdk", not under this
         * "privacy" category.
         */
        public static final String CATEGORY = "privacy";
    }

    /**
     * SDK
     */
    public static class Sdk {
        public static final String CATEGORY = "sdk";

        /**
         * Two privacy-policy events, filed under category "sdk".
         */
        public static class Event {
            public static final String SHOW_PRIVACY_POLICY = "show_privacy_policy";
            public static final String AGREE_PRIVACY_POLICY = "agree_privacy_policy";
        }
    }

    /**
     * 关卡相关
     */
    public static class GameLevel {
        /**
         * Category "game_level", a separate value from the "game" shared by Props, Sign and Pack.
         */
        public static final String CATEGORY = "game_level";

        /**
         * Four level outcomes, each its own name: start, finish, failed and give up.
         */
        public static class Event {
            public static final String LEVEL_START = "level_start";
            public static final String LEVEL_FINISH = "level_finish";
            public static final String LEVEL_FAILED = "level_failed";
            public static final String LEVEL_GIVE_UP = "level_give_up";

        }

        /**
         * Keys for one level record. LEVEL_SEGMENT is a different string from
         * BaseItemKey.UNLOCK_LEVEL_SEGMENT.
         */
        public static class ItemKey {
            public static final String LEVEL_ID = "level_id";
            public static final String LEVEL_SCORE = "level_score";
            public static final String LEVEL_DURATION = "level_duration";
            /**
             * 当前关卡所属区间
             */
            public static final String LEVEL_SEGMENT = "level_segment";
        }
    }
}
