/*
 * Declares two string keys, one for a notification-permission show time and one for a cancel
 * count.
 */
package com.zeus.message.api;

public interface Constants {
    String KEY_SHOW_NOTIFICATION_PERMISSION_TIME = "message_show_notification_permission_time";
    String KEY_CANCEL_NOTIFICATION_PERMISSION_COUNT = "message_cancel_notification_permission_count";
}
