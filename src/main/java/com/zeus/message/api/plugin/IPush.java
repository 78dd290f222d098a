package com.zeus.message.api.plugin;

import android.app.Activity;

import com.zeus.message.api.PushChannel;

import java.util.List;

public interface IPush {
    /**
     * Key passed to ZeusSDK.getPlugin to look up the push plugin class name.
     */
    int PUSH_PLUGIN_TYPE = 5;

    /**
     * 初始化推送
     */
    void init(Activity activity);

    /**
     * The get methods return nothing, so their results can only come back through this listener.
     */
    void setPushListener(OnPushListener listener);

    /**
     * One callback per request: onToken answers getToken, and each onX answers the matching X
     * call.
     */
    interface OnPushListener {
        /**
         * token 码
         *
         * @param token 码
         */
        void onToken(String token);

        /**
         * 标签设置成功
         */
        void onSetTags(List<String> tags);

        /**
         * 标签删除成功
         */
        void onDelTags(List<String> tags);

        /**
         * 别名设置成功
         */
        void onSetAlias(List<String> alias);

        /**
         * 删除别名成功
         */
        void onDelAlias(List<String> alias);

        /**
         * 获取当前tag
         *
         * @param tags String,String,String ...
         */
        void onGetTags(List<String> tags);

        /**
         * 获取当前别名
         */
        void onGetAlias(List<String> alias);

    }

    /**
     * 获取Push token
     */
    void getToken();

    /**
     * 开启推送服务
     */
    void enablePush();

    /**
     * 关闭推送服务
     */
    void disablePush();

    /**
     * tag 设置
     *
     * @param tags String,String,String ...
     */
    void setTags(List<String> tags);

    /**
     * 删除 Tag
     *
     * @param tags String,String
     */
    void delTags(List<String> tags);

    /**
     * 获取当前渠道
     */
    PushChannel getPushChannel();

    /**
     * 设置别名
     *
     * @param alias String
     */
    void setAlias(List<String> alias);

    /**
     * 删除别名
     *
     * @param alias String
     */
    void delAlias(List<String> alias);

    /**
     * 获取当前 Tags
     */
    void getTags();

    /**
     * 获取当前别名
     */
    void getAlias();

    /**
     * 销毁推送
     */
    void destroy();
}
