/*
 * Carries a success flag and a message; success starts false and message null until the setters
 * are called.
 */
package com.zeus.config.entity;

public class BaseResponse {

    private boolean success;

    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
