/*
 * Adds a data string, null until set, to BaseResponse's success flag and message.
 */
package com.zeus.config.entity;

public class ConfigResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
