/*
 * Enum of pay channels; it currently declares no constants.
 */
package com.zeus.pay.api;

/**
 * 支付渠道定义
 *
 */
public enum PayChannel {
    ;
}
