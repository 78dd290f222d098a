package com.zeus.sdk.ad.module;

import java.util.List;

/**
 * Holds a three-level tree: a channel name, its ad-format entries, and under each entry a list of
 * platforms, each with an integer ratio. All fields stay null, or 0 for ratio, until a setter
 * fills them. toString prints the whole tree through the nested toString methods.
 */
public class AdAggre {

    private String channel;
    private List<AdType> types;

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the stored list itself, so any change a caller makes shows up in this object.
     */
    public List<AdType> getTypes() {
        return types;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTypes(List<AdType> types) {
        this.types = types;
    }

    @Override
    public String toString() {
        return "AdAggre{" +
                "channel='" + channel + '\'' +
                ", types=" + types +
                '}';
    }

    /**
     * This nested AdType is a separate class from the AdType enum in the base package. Code that
     * uses both needs the qualified name.
     */
    public static class AdType {

        private String adtype;
        private List<AdPlat> plats;

        public String getAdtype() {
            return adtype;
        }

        public List<AdPlat> getPlats() {
            return plats;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public void setPlats(List<AdPlat> plats) {
            this.plats = plats;
        }

        @Override
        public String toString() {
            return "AdType{" +
                    "adtype='" + adtype + '\'' +
                    ", plats=" + plats +
                    '}';
        }

        public static class AdPlat {

            private String adplat;
            private int ratio;

            public String getAdplat() {
                return adplat;
            }

            public int getRatio() {
                return ratio;
            }

            public void setAdplat(String adplat) {
                this.adplat = adplat;
            }

            public void setRatio(int ratio) {
                this.ratio = ratio;
            }

            @Override
            public String toString() {
                return "AdPlat{" +
                        "adplat='" + adplat + '\'' +
                        ", ratio=" + ratio +
                        '}';
            }
        }
    }
}
