/*
 * Resolves the device's location from its IP address and keeps the latest result in memory and in
 * the cache. requestLocation checks the network and asks the first service. That service's
 * callback, or the second service's callback when the first fails, passes a LocationInfo back
 * through handleLocation. updateLocation stores any valid location and records an MD5 of its
 * country, province and city when that hash is new. getCurrentLocation returns the memory copy,
 * reloading it from the cache when empty, and overlays any city code set through setCityCode.
 */
package com.zeus.core.location;

import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.impl.internal.crypto.CryptoUtils;
import com.zeus.core.internal.service.HttpClient;
import com.zeus.core.internal.util.Md5Utils;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.NetworkUtils;
import com.zeus.core.utils.NumberUtils;

/**
 * 地理位置
 */
public class LocationManager {

    static final String TAG = LocationManager.class.getName();
    /**
     * Shared by updateLocation and getCurrentLocation; it stays null until a valid location
     * arrives or the cache is read.
     */
    private static LocationInfo currentLocation;
    /**
     * An override that getCurrentLocation applies only when it is numeric and at least four
     * characters long.
     */
    private static String cityCode;

    static void handleLocation(LocationInfo location) {//invoke by QqLocationCallback.class AmapLocationCallback.class
        updateLocation(location);
    }

    static double[] parseMidpoint(String rectangle) {//invoke by AmapLocationCallback.class
        return computeMidpoint(rectangle);
    }

    private static void updateLocation(LocationInfo location) {
        if (location.isValid()) {
            currentLocation = location;
            LogUtils.d(TAG, "[current city code] " + currentLocation.getCityCode());
            // The full record is saved for every valid result, even when the hash below matches,
            // so the cached occurTime follows the latest lookup.
            saveLocation(location);
            String md5 = Md5Utils.md5(location.toQueryString());
            String saveMd5 = ZeusCache.getInstance().getString("core_location_info_md5");
            // 位置变化时才重新提交
            if (TextUtils.isEmpty(saveMd5) || !saveMd5.equals(md5)) {
                ZeusCache.getInstance().saveString("core_location_info_md5", md5);
                computeLocationHash(location);
            }
        } else {
            LogUtils.w(TAG, "[invalid location info.]");
        }
    }

    public static void setCityCode(String cityCode) {
        LogUtils.d(TAG, "[current city code] " + cityCode);
        LocationManager.cityCode = cityCode;
    }

    /**
     * 获取当前位置
     *
     * @return {@link LocationInfo}
     */
    public static LocationInfo getCurrentLocation() {
        if (currentLocation == null) {
            String locationCache = ZeusCache.getInstance().getString("core_location_info");
            if (!TextUtils.isEmpty(locationCache)) {
                currentLocation = LocationInfo.fromJson(locationCache);
            }
        }
        if (currentLocation != null) {
            // Example: "110000" replaces the stored code, while "110", an empty value or a
            // non-numeric value leaves it. The overlay changes the shared object in memory only;
            // the cached JSON keeps the service's code.
            if (!TextUtils.isEmpty(cityCode) && cityCode.length() >= 4 && NumberUtils.isNumber(cityCode)) {
                currentLocation.setCityCode(cityCode);
            }
            LogUtils.d(TAG, "[current city code] " + currentLocation.getCityCode());
        }
        return currentLocation;
    }

    private static void saveLocation(LocationInfo location) {
        ZeusCache.getInstance().saveString("core_location_info", location.toJson().toJSONString());
    }

    private static void computeLocationHash(LocationInfo location) {
        String data = location.toJson().toJSONString();
        String hash = CryptoUtils.encode(data);
        if (TextUtils.isEmpty(hash)) {

        }
    }

    /**
     * Expects "x1,y1;x2,y2" and returns the averages. For "116.0,39.0;117.0,40.0" the result is
     * {116.5, 39.5}, which the caller reads as longitude then latitude. A missing pair or a
     * non-number throws inside the try and leaves null.
     */
    private static double[] computeMidpoint(String rectangle) {
        /**
         * 左下坐标0
         * 右上坐标1
         */
        double[] result = null;
        if (!TextUtils.isEmpty(rectangle)) {
            try {
                String[] items = rectangle.split(";");

                String[] item0 = items[0].split(",");
                String[] item1 = items[1].split(",");
                result = new double[]{(Double.parseDouble(item1[0]) + Double.parseDouble(item0[0])) / 2.0, (Double.parseDouble(item1[1]) + Double.parseDouble(item0[1])) / 2.0};
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * 请求地理位置信息
     * <p>获取地理位置信息需要网络
     */
    public static void requestLocation() {
        // With no network nothing is requested, and the stored location stays as it was.
        if (!NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
            return;
        }
        requestAmapLocation();//先查高德地理位置服务
    }

    private static void requestAmapLocation() {
        String url = "http://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY";
        HttpClient.get(url, new AmapLocationCallback());
    }

    static void requestQqLocation() {
        String url = "http://apis.map.qq.com/ws/location/v1/ip?key=YOUR_QQ_MAP_KEY";
        HttpClient.get(url, new QqLocationCallback());
    }
}
