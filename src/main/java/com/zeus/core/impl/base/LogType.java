/*
 * Category of a debug report entry: ad, analytics or pay platform, exit, or order query.
 */
package com.zeus.core.impl.base;

/**
 * What an entry of the integration debug report is about (DebugLogManager).
 */
public enum LogType {
    ADS_PLAT,
    ANALYTICS_PLAT,
    PAY_PLAT,
    EXIT_GAME,
    QUERY_PAY_ORDER_INFO
}
