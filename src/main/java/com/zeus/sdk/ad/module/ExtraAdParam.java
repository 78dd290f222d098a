package com.zeus.sdk.ad.module;

import java.util.List;

/**
 * Groups a channel name with a list of Param entries, both null until set. The getter returns the
 * stored list itself.
 */
public class ExtraAdParam {
    private String channel;
    private List<AdParam.Param> params;

    public String getChannel() {
        return channel;
    }

    public List<AdParam.Param> getParams() {
        return params;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setParams(List<AdParam.Param> params) {
        this.params = params;
    }

}
