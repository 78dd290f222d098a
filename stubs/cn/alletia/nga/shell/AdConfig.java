// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): the start settings.
package cn.alletia.nga.shell;

public final class AdConfig {

    private final String appId;

    private AdConfig(Builder builder) {
        appId = builder.appId;
    }

    public String getAppId() {
        return appId;
    }

    /** The service keeps only the app id; the other settings change nothing in it. */
    public static final class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder supportPersonalizedAd(boolean support) {
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
