// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Native ads: served as data (texts and image files) that the caller lays out itself. */
public class NGANativeProperties extends NGAProperties {

    private final int count;

    public NGANativeProperties(Activity activity, Map<String, Object> params) {
        super(activity, String.valueOf(params.get("appId")), String.valueOf(params.get("posId")));
        count = params.get("key_ad_count") instanceof Integer ? (Integer) params.get("key_ad_count") : 1;
    }

    public void setListener(NGANativeListener listener) {
        this.listener = listener;
    }

    @Override
    public void serve() {
        List<NGANativeAdData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NGANativeAdData(this, "原生广告 " + getPosId(), "广告描述", image("nga_img.png", 0xFF2E7D32), image("nga_icon.png", 0xFF1565C0)));
        }
        listener.onReadyAd(new NGANativeController(ads));
    }

    /** A plain one-colour picture in the app's cache, the creative's image. */
    private String image(String name, int color) {
        File file = new File(activity.getCacheDir(), name);
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }
}
