package com.zeus.sdk.ad.module;

import android.graphics.Bitmap;
import android.view.View;

import com.zeus.sdk.ad.base.NativeType;

/**
 * Carries the display content of one native ad: image, icon, title, text, logo, button label and
 * type. It forwards show and click events to a single registered listener. Text fields start as
 * empty strings rather than null, the logo bitmap starts null, and the type starts as
 * NativeType.NONE. Callers report a show or a click by calling onNativeAdShow or onNativeAdClick
 * with the ad's view.
 */
public class NativeAdData {

    /**
     * 广告大图片
     */
    private String adImgUrl = "";
    /**
     * 广告icon图片
     */
    private String adIconUrl = "";
    /**
     * 广告标题
     */
    private String adTitle = "";
    /**
     * 广告段落文字
     */
    private String adDesc = "";
    /**
     * 广告来源logo图标
     */
    private Bitmap adLogoBitmap;
    /**
     * The logo can come as a Bitmap, a URL or both. The URL starts empty, and the text defaults to
     * a fixed non-empty label.
     */
    private String adLogoUrl = "";
    private String adLogoText = "广告";
    /**
     * 广告点击按钮文案
     */
    private String adClickBtnText = "";
    private NativeType adType = NativeType.NONE;


    public String getAdClickBtnText() {
        return adClickBtnText;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public Bitmap getAdLogoBitmap() {
        return adLogoBitmap;
    }

    public String getAdLogoText() {
        return adLogoText;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public NativeType getAdType() {
        return adType;
    }

    /**
     * Forwards to the listener only if one is set; with none, the event is dropped silently.
     */
    public void onNativeAdClick(View view) {
        if (mNativeAdListener != null) {
            mNativeAdListener.onAdClick(view);
        }
    }

    public void onNativeAdShow(View view) {
        if (mNativeAdListener != null) {
            mNativeAdListener.onAdShow(view);
        }
    }

    /**
     * Setters accept null, which replaces the empty default, so getters can return null after such
     * a call.
     */
    public void setAdClickBtnText(String adClickBtnText) {
        this.adClickBtnText = adClickBtnText;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public void setAdLogoBitmap(Bitmap adLogoBitmap) {
        this.adLogoBitmap = adLogoBitmap;
    }

    public void setAdLogoText(String adLogoText) {
        this.adLogoText = adLogoText;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdType(NativeType adType) {
        this.adType = adType;
    }

    public interface OnNativeAdListener {

        /**
         * 原生广告显示回调
         *
         * @param view 广告控件
         */
        void onAdShow(View view);

        /**
         * 原生广告点击回调
         *
         * @param view 广告控件
         */
        void onAdClick(View view);
    }

    /**
     * Only one listener is kept; setting another replaces it, and setting null stops forwarding.
     */
    private OnNativeAdListener mNativeAdListener;

    public void setOnNativeAdListener(OnNativeAdListener mNativeAdListener) {
        this.mNativeAdListener = mNativeAdListener;
    }

    @Override
    public String toString() {
        // The bitmap and the listener are printed through their own toString methods.
        return "NativeAdData{" +
                "adImgUrl='" + adImgUrl + '\'' +
                ", adIconUrl='" + adIconUrl + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", adDesc='" + adDesc + '\'' +
                ", adLogoBitmap=" + adLogoBitmap +
                ", adLogoUrl='" + adLogoUrl + '\'' +
                ", adLogoText='" + adLogoText + '\'' +
                ", adClickBtnText='" + adClickBtnText + '\'' +
                ", adType=" + adType +
                ", mNativeAdListener=" + mNativeAdListener +
                '}';
    }
}
