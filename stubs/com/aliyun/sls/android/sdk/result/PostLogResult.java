/*
 * Stand-in for the Aliyun log service client's post result (vendor SDK not shipped).
 */
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
}
