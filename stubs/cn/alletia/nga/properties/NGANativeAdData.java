// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** One native ad. The caller reports where it showed it (exposure) and taps on it (onClick). */
public class NGANativeAdData {

    private final NGANativeProperties properties;
    private final String title;
    private final String desc;
    private final String img;
    private final String icon;
    private boolean shown;
    boolean closed;

    NGANativeAdData(NGANativeProperties properties, String title, String desc, String img, String icon) {
        this.properties = properties;
        this.title = title;
        this.desc = desc;
        this.img = img;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getImgList() {
        return Collections.singletonList(img);
    }

    public String getIconUrl() {
        return icon;
    }

    public String getAdLogo() {
        return icon;
    }

    /** The first report of the ad on screen counts as its show. */
    public void exposure(View view) {
        if (!closed && !shown && view != null) {
            shown = true;
            properties.listener.onShowAd();
        }
    }

    public void onClick(View view) {
        if (!closed) {
            properties.listener.onClickAd();
        }
    }
}
