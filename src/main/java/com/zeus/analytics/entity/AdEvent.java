/*
 * Holds the fields of one advertising event as a mutable bean that is filled through setters and
 * read through getters. Two nested enums name the event stage and where the close button sits.
 * Nothing is validated, so any field stays null, 0 or false until it is set, and toString prints
 * them all, nulls included.
 */
package com.zeus.analytics.entity;

public class AdEvent {

    /**
     * Each constant carries the camel-case string that getValue returns, e.g. OUTSIDE_RIGHT_TOP
     * gives "outsideRightTop", while name() gives the upper-case constant name.
     */
    public enum AdCloseBtnPos {
        HIDE("hide"), // 不显示关闭按钮
        LEFT_TOP("leftTop"),    // 左上角
        RIGHT_TOP("rightTop"),  // 右上角
        LEFT_BOTTOM("leftBottom"),  // 左下角
        RIGHT_BOTTOM("rightBottom"),  // 右下角
        OUTSIDE_LEFT_TOP("outsideLeftTop"), // 左上角外侧
        OUTSIDE_RIGHT_TOP("outsideRightTop"); // 右上角外侧

        String position;

        AdCloseBtnPos(String position) {
            this.position = position;
        }

        public String getValue() {
            return position;
        }
    }

    /**
     * Unlike AdCloseBtnPos, these constants carry no string value, so toString prints the bare
     * name, such as CHANNEL_RETURN_FAILED.
     */
    public enum AdEventType {
        CHANNEL_REQUEST, CHANNEL_RETURN, CHANNEL_RETURN_FAILED, CLICK, SHOW, SUCCESS
    }

    /**
     * Free-form strings that accept any value, including null.
     */
    private String adPlatform;
    private String adSdkVersion;
    private AdEventType adEvent;
    private String adType;
    private String posId;
    private String scene;
    private String target;
    private String detail;

    /**
     * Null until setCloseBtnPos is called, and HIDE is a separate value, so an unset position and
     * a hidden button are different states.
     */
    private AdCloseBtnPos closeBtnPos;  //关闭按钮位置
    /**
     * Defaults to 0; the class stores whatever the caller passes, and it fixes no unit or range.
     */
    private int closeBtnDelayed;
    /**
     * These three flags stay false until they are set.
     */
    private boolean closeBtnClick;
    private boolean specialCloseBtn;
    private boolean fullScreenClick;


    public AdEventType getAdEvent() {
        return adEvent;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAdSdkVersion() {
        return adSdkVersion;
    }

    public String getAdType() {
        return adType;
    }

    public int getCloseBtnDelayed() {
        return closeBtnDelayed;
    }

    public AdCloseBtnPos getCloseBtnPos() {
        return closeBtnPos;
    }

    public String getDetail() {
        return detail;
    }

    public String getPosId() {
        return posId;
    }

    public String getScene() {
        return scene;
    }

    public String getTarget() {
        return target;
    }

    public boolean isCloseBtnClick() {
        return closeBtnClick;
    }

    public boolean isFullScreenClick() {
        return fullScreenClick;
    }

    public boolean isSpecialCloseBtn() {
        return specialCloseBtn;
    }

    public void setAdEvent(AdEventType adEvent) {
        this.adEvent = adEvent;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdSdkVersion(String adSdkVersion) {
        this.adSdkVersion = adSdkVersion;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setCloseBtnClick(boolean closeBtnClick) {
        this.closeBtnClick = closeBtnClick;
    }

    public void setCloseBtnDelayed(int closeBtnDelayed) {
        this.closeBtnDelayed = closeBtnDelayed;
    }

    public void setCloseBtnPos(AdCloseBtnPos closeBtnPos) {
        this.closeBtnPos = closeBtnPos;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFullScreenClick(boolean fullScreenClick) {
        this.fullScreenClick = fullScreenClick;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSpecialCloseBtn(boolean specialCloseBtn) {
        this.specialCloseBtn = specialCloseBtn;
    }

    public void setTarget(String target) {
        this.target = target;
    }


    /**
     * String fields are wrapped in single quotes and enums and primitives are printed bare, so an
     * unset string shows as 'null' and an unset enum as null.
     */
    @Override
    public String toString() {
        return "AdEvent{" +
                "adPlatform='" + adPlatform + '\'' +
                ", adSdkVersion='" + adSdkVersion + '\'' +
                ", adEvent=" + adEvent +
                ", adType='" + adType + '\'' +
                ", posId='" + posId + '\'' +
                ", scene='" + scene + '\'' +
                ", target='" + target + '\'' +
                ", detail='" + detail + '\'' +
                ", closeBtnPos=" + closeBtnPos +
                ", closeBtnDelayed=" + closeBtnDelayed +
                ", closeBtnClick=" + closeBtnClick +
                ", specialCloseBtn=" + specialCloseBtn +
                ", fullScreenClick=" + fullScreenClick +
                '}';
    }
}
