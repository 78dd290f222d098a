/*
 * Outcome attached to each debug report entry: success, failure, or not determined.
 */
package com.zeus.core.impl.base;

/**
 * The outcome a debug report entry records.
 */
public enum LogResult {
    OK,
    ERROR,
    UNKNOWN
}
