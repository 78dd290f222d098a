/*
 * Base plugin contract that lets callers ask by name whether a method is supported.
 */
package com.zeus.sdk.plugin.ifc;

public interface IPlugin {

    boolean isSupportMethod(String methodName);
}
