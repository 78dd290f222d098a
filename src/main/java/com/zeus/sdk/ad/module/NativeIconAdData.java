package com.zeus.sdk.ad.module;

/**
 * Carries the icon, title and description of one small native ad, and forwards show and click
 * events to one optional listener.
 */
public class NativeIconAdData {

    /**
     * Unlike title and description, the icon URL has no default and stays null until set.
     */
    private String adIconUrl;
    private String adTitle = "";
    private String adDesc = "";

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    /**
     * With no listener set, click and show reports are dropped without error. A later
     * setIconAdListener call replaces any earlier listener.
     */
    public void onNativeIconAdClick() {
        if (mIconAdListener != null) {
            mIconAdListener.onAdClick();
        }
    }

    public void onNativeIconAdShow() {
        if (mIconAdListener != null) {
            mIconAdListener.onAdShow();
        }
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public interface OnNativeIconAdListener {

        /**
         * 原生广告显示回调
         */
        void onAdShow();

        /**
         * 原生广告点击回调
         */
        void onAdClick();
    }

    private OnNativeIconAdListener mIconAdListener;

    public void setIconAdListener(OnNativeIconAdListener mIconAdListener) {
        this.mIconAdListener = mIconAdListener;
    }

    @Override
    public String toString() {
        // The listener is left out, so the output shows only the three content fields.
        return "NativeIconAdData{" +
                "adIconUrl='" + adIconUrl + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", adDesc='" + adDesc + '\'' +
                '}';
    }
}
