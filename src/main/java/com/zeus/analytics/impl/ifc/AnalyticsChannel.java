/*
 * Names the service an adapter reports from getAnalyticsChannel; ES is the only value.
 */
package com.zeus.analytics.impl.ifc;

/**
 * The analytics services an AnalyticsServiceAdapter can stand for.
 */
public enum AnalyticsChannel {
    ES
}
