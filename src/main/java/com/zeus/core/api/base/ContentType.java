package com.zeus.core.api.base;

/**
 * <p>Description: 需要检查的敏感字类型</p>
 */

public enum ContentType {
    /**
     * 其它
     */
    OTHER,
    /**
     * 聊天内容
     */
    CHAT,
    /**
     * 用户昵称
     */
    NICKNAME
}
