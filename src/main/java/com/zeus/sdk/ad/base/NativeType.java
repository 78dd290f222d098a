/*
 * Native ad style, with NONE as its only value.
 */
package com.zeus.sdk.ad.base;

public enum NativeType {
    NONE
}
