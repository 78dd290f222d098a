/*
 * Stand-in for the Xiaomi push channel: the push plugin a build ships for XIAOMI, with the
 * vendor's SDK and push service behind it (outside code, not in this tree). It registers this
 * device with the settings' appId and appKey and keeps the alias and tags it is given, as the
 * service keeps them for the device, answering the plugin's listener with them.
 */
package com.zeus.push.xiaomi;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.core.utils.LogUtils;
import com.zeus.message.api.PushChannel;
import com.zeus.message.api.ZeusPush;
import com.zeus.message.api.plugin.PushAdapter;
import com.zeus.message.entity.PushParams;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class XiaomiPush extends PushAdapter {

    private static final String TAG = XiaomiPush.class.getName();

    private final Set<String> tags = new LinkedHashSet<>();
    private final Set<String> alias = new LinkedHashSet<>();
    /** The id the service gives this registration; null until registered. */
    private String regId;

    @Override
    public void init(Activity activity) {
        PushParams params = ZeusPush.getInstance().getPushParams(getPushChannel());
        if (TextUtils.isEmpty(params.getString("appId")) || TextUtils.isEmpty(params.getString("appKey"))) {
            LogUtils.e(TAG, "[xiaomi push not registered] the settings give no appId or appKey");
            return;
        }
        regId = UUID.randomUUID().toString();
        LogUtils.d(TAG, "[xiaomi push registered] appId=" + params.getString("appId"));
    }

    @Override
    public PushChannel getPushChannel() {
        return PushChannel.XIAOMI;
    }

    @Override
    public void getToken() {
        if (regId != null && mOnPushListener != null) {
            mOnPushListener.onToken(regId);
        }
    }

    @Override
    public void setTags(List<String> tags) {
        this.tags.addAll(tags);
        if (mOnPushListener != null) {
            mOnPushListener.onSetTags(tags);
        }
    }

    @Override
    public void delTags(List<String> tags) {
        this.tags.removeAll(tags);
        if (mOnPushListener != null) {
            mOnPushListener.onDelTags(tags);
        }
    }

    @Override
    public void getTags() {
        if (mOnPushListener != null) {
            mOnPushListener.onGetTags(new ArrayList<>(tags));
        }
    }

    @Override
    public void setAlias(List<String> alias) {
        this.alias.addAll(alias);
        if (mOnPushListener != null) {
            mOnPushListener.onSetAlias(alias);
        }
    }

    @Override
    public void delAlias(List<String> alias) {
        this.alias.removeAll(alias);
        if (mOnPushListener != null) {
            mOnPushListener.onDelAlias(alias);
        }
    }

    @Override
    public void getAlias() {
        if (mOnPushListener != null) {
            mOnPushListener.onGetAlias(new ArrayList<>(alias));
        }
    }
}
