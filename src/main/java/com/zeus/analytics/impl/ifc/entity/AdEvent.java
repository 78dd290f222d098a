/*
 * A plain data holder for one ad step, which AnalyticsManager.recordEvent passes to every service;
 * the fields have no defaults and the setters check nothing.
 */
package com.zeus.analytics.impl.ifc.entity;

/**
 * One ad step, named by its event string.
 */
public class AdEvent {

    /**
     * AnalyticsManager matches this exactly against show_ad, and adType against VIDEO, to count a
     * shown reward ad; other values are only passed on.
     */
    private String adEvent;
    private String adScene;
    private String adType;
    private String adPlat;
    private String adPosId;
    /**
     * The source platform and source position id are kept apart from adPlat and adPosId.
     */
    private String adSourcePlat;
    private String adSourcePosId;

    public String getAdEvent() {
        return adEvent;
    }

    public void setAdEvent(String adEvent) {
        this.adEvent = adEvent;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdPlat() {
        return adPlat;
    }

    public void setAdPlat(String adPlat) {
        this.adPlat = adPlat;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdSourcePlat() {
        return adSourcePlat;
    }

    public void setAdSourcePlat(String adSourcePlat) {
        this.adSourcePlat = adSourcePlat;
    }

    public String getAdSourcePosId() {
        return adSourcePosId;
    }

    public void setAdSourcePosId(String adSourcePosId) {
        this.adSourcePosId = adSourcePosId;
    }

    @Override
    public String toString() {
        // Leaves out the two source fields, so log lines show only the first five fields.
        return "AdEvent{adEvent='" + adEvent + "', adScene='" + adScene + "', adType='" + adType
                + "', adPlat='" + adPlat + "', adPosId='" + adPosId + "'}";
    }
}
