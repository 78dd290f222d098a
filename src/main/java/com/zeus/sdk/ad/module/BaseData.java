/*
 * Fields only, with no accessors; subclasses read and set them directly.
 */
package com.zeus.sdk.ad.module;

/**
 * Common part of the server's ad answers: success flag and message.
 */
public class BaseData {
    protected boolean success;
    protected String message;
}
