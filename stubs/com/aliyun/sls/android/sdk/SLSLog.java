/*
 * Stand-in for the Aliyun log service client's log switch (vendor SDK not shipped).
 */
package com.aliyun.sls.android.sdk;

public class SLSLog {

    static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }
}
