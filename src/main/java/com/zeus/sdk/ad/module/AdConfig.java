/*
 * Wraps a result object: message and success inherited from BaseData, plus a Config payload.
 * Config keeps one list of EventType per ad format: banner, interstitial, splash, video, stream
 * and interstitial video. Each EventType pairs an integer ratio with a sence string.
 */
package com.zeus.sdk.ad.module;

import java.util.List;

public class AdConfig extends BaseData {

    /**
     * Null until setData is called; toString then prints data=null.
     */
    private Config data;

    public Config getData() {
        return data;
    }

    public void setData(Config data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // message and success are read straight from the BaseData fields, so they must stay
        // visible to this subclass.
        return "AdConfig{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", data=" + data +
                '}';
    }

    /**
     * Each list is null until its setter runs, so callers must check before iterating. An empty
     * list and a missing one are different states.
     */
    public static class Config {
        private List<EventType> banner;
        private List<EventType> interstitial;
        private List<EventType> splash;
        private List<EventType> video;
        private List<EventType> stream;
        private List<EventType> interstitialVideo;

        /**
         * Getters hand back the stored list itself, not a copy.
         */
        public List<EventType> getBanner() {
            return banner;
        }

        public List<EventType> getInterstitial() {
            return interstitial;
        }

        public List<EventType> getInterstitialVideo() {
            return interstitialVideo;
        }

        public List<EventType> getSplash() {
            return splash;
        }

        public List<EventType> getStream() {
            return stream;
        }

        public List<EventType> getVideo() {
            return video;
        }

        public void setBanner(List<EventType> banner) {
            this.banner = banner;
        }

        public void setInterstitial(List<EventType> interstitial) {
            this.interstitial = interstitial;
        }

        public void setInterstitialVideo(List<EventType> interstitialVideo) {
            this.interstitialVideo = interstitialVideo;
        }

        public void setSplash(List<EventType> splash) {
            this.splash = splash;
        }

        public void setStream(List<EventType> stream) {
            this.stream = stream;
        }

        public void setVideo(List<EventType> video) {
            this.video = video;
        }

        @Override
        public String toString() {
            return "Config{" +
                    "banner=" + banner +
                    ", interstitial=" + interstitial +
                    ", splash=" + splash +
                    ", video=" + video +
                    ", stream=" + stream +
                    '}';
        }

        /**
         * One entry for an ad format; ratio defaults to 0 and sence to null until set.
         */
        public static class EventType {

            private int ratio;
            private String sence;

            public int getRatio() {
                return ratio;
            }

            public String getSence() {
                return sence;
            }

            public void setRatio(int ratio) {
                this.ratio = ratio;
            }

            public void setSence(String sence) {
                this.sence = sence;
            }

            @Override
            public String toString() {
                return "EventType{" +
                        "ratio=" + ratio +
                        ", sence='" + sence + '\'' +
                        '}';
            }
        }
    }

}
