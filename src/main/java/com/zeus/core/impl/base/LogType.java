package com.zeus.core.impl.base;

/**
 * What a line of the integration debug report (DebugLogManager) is about.
 */
public enum LogType {
    ADS_PLAT, ANALYTICS_PLAT, PAY_PLAT, EXIT_GAME, QUERY_PAY_ORDER_INFO
}
