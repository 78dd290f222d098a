/*
 * Base class that gives each listed IPush operation an empty body, so a channel plugin overrides
 * only what it supports. Its one real behaviour is setPushListener, which stores the listener in
 * mOnPushListener for subclasses to call back. getPushChannel is not implemented here, so every
 * concrete subclass must supply it.
 */
package com.zeus.message.api.plugin;

import android.app.Activity;

import java.util.List;

public abstract class PushAdapter implements IPush {
    /**
     * Null until setPushListener is called, so subclasses must check it before invoking a
     * callback.
     */
    protected OnPushListener mOnPushListener;

    @Override
    public void delAlias(List<String> alias) {

    }

    @Override
    public void delTags(List<String> tags) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void disablePush() {

    }

    @Override
    public void enablePush() {

    }

    @Override
    public void getAlias() {

    }

    @Override
    public void getTags() {

    }

    @Override
    public void getToken() {

    }

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void setAlias(List<String> alias) {

    }

    @Override
    public void setPushListener(OnPushListener listener) {
        mOnPushListener = listener;
    }

    @Override
    public void setTags(List<String> tags) {

    }
}
