/*
 * Wraps a result object: message and success from BaseData, plus one Param payload. The payload
 * holds the identifiers one ad channel needs, such as the app key, the app id and a placement id
 * per ad format. Every field is a String that stays null until its setter runs. ExtraAdParam
 * reuses Param in its list, so changes here affect both.
 */
package com.zeus.sdk.ad.module;

public class AdParam extends BaseData {

    /**
     * Null until setData runs; toString then shows data=null.
     */
    private Param data;

    public Param getData() {
        return data;
    }

    public void setData(Param data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AdParam{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so a Param can be created and filled without an AdParam, as
     * ExtraAdParam does with its list.
     */
    public static class Param {
        //平台版本
        private String platVersion;
        //app主键
        private String appKey;
        //SDK名称
        private String sdkName;
        //广告渠道
        private String adChannel;
        //appId
        private String cpAppId;
        //开屏广告
        private String splashId;
        /**
         * Kept with splashId under the splash group. Both are optional strings that stay null
         * until set.
         */
        private String splashTitle;
        private String splashDesc;
        //横幅广告
        private String bannerId;
        //插屏广告
        private String interstitialId;
        //视频广告
        private String videoId;
        //原生广告
        private String nativeId;
        //插屏视频广告
        private String interstitialVideoId;

        /**
         * Getters return the stored value as is. A missing id comes back as null, not an empty
         * string, so callers must check before using it.
         */
        public String getAdChannel() {
            return adChannel;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getBannerId() {
            return bannerId;
        }

        public String getCpAppId() {
            return cpAppId;
        }

        public String getInterstitialId() {
            return interstitialId;
        }

        public String getInterstitialVideoId() {
            return interstitialVideoId;
        }

        public String getNativeId() {
            return nativeId;
        }

        public String getPlatVersion() {
            return platVersion;
        }

        public String getSdkName() {
            return sdkName;
        }

        public String getSplashDesc() {
            return splashDesc;
        }

        public String getSplashId() {
            return splashId;
        }

        public String getSplashTitle() {
            return splashTitle;
        }

        public String getVideoId() {
            return videoId;
        }

        /**
         * Setters store the reference unchanged with no validation, so an empty or null id is
         * accepted.
         */
        public void setAdChannel(String adChannel) {
            this.adChannel = adChannel;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public void setCpAppId(String cpAppId) {
            this.cpAppId = cpAppId;
        }

        public void setInterstitialId(String interstitialId) {
            this.interstitialId = interstitialId;
        }

        public void setInterstitialVideoId(String interstitialVideoId) {
            this.interstitialVideoId = interstitialVideoId;
        }

        public void setNativeId(String nativeId) {
            this.nativeId = nativeId;
        }

        public void setPlatVersion(String platVersion) {
            this.platVersion = platVersion;
        }

        public void setSdkName(String sdkName) {
            this.sdkName = sdkName;
        }

        public void setSplashDesc(String splashDesc) {
            this.splashDesc = splashDesc;
        }

        public void setSplashId(String splashId) {
            this.splashId = splashId;
        }

        public void setSplashTitle(String splashTitle) {
            this.splashTitle = splashTitle;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public String toString() {
            // Every field is wrapped in single quotes, so an unset field prints as 'null' and an
            // empty one as ''.
            return "Param{" +
                    "platVersion='" + platVersion + '\'' +
                    ", appKey='" + appKey + '\'' +
                    ", sdkName='" + sdkName + '\'' +
                    ", adChannel='" + adChannel + '\'' +
                    ", cpAppId='" + cpAppId + '\'' +
                    ", splashId='" + splashId + '\'' +
                    ", splashTitle='" + splashTitle + '\'' +
                    ", splashDesc='" + splashDesc + '\'' +
                    ", bannerId='" + bannerId + '\'' +
                    ", interstitialId='" + interstitialId + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", nativeId='" + nativeId + '\'' +
                    ", interstitialVideoId='" + interstitialVideoId + '\'' +
                    '}';
        }
    }
}
