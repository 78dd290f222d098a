/*
 * Each call writes one QUERY_PAY_ORDER_INFO entry to DebugLogManager, with the API name followed
 * by " called". The singleton keeps no state, so every call logs again.
 */
package com.zeus.core.module;

import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.base.LogType;

/**
 * Records that the game called an API the integration report checks for (the lost-order query).
 */
public final class ApiCallRecorder {

    private static final ApiCallRecorder INSTANCE = new ApiCallRecorder();

    private ApiCallRecorder() {
    }

    public static ApiCallRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String api) {
        DebugLogManager.log(LogType.QUERY_PAY_ORDER_INFO, api + " called");
    }
}
