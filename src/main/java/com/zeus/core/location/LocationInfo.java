/*
 * Holds one resolved location and moves it between memory and the string cache. toJson and
 * fromJson pair up under the keys country, province, city, code and occurTime. Latitude and
 * longitude are therefore kept only in memory and read back as 0.0 after a reload from the cache.
 * toQueryString keeps only country, province and city, the parts whose hash LocationManager
 * compares to decide whether the place has changed.
 */
package com.zeus.core.location;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 地理位置信息
 */
public class LocationInfo {

    /* 国家 */
    private String country;
    /* 省级 */
    private String province;
    /* 地级市 */
    private String city;
    /* 城市代码 */
    private String cityCode;
    /* 纬度 */
    private double latitude;
    /* 经度 */
    private double longitude;
    /* 时间戳 */
    private long occurTime;

    /**
     * Returns null for empty input or any parse failure. A missing occurTime makes getLong return
     * null, and unboxing it into setOccurTime throws, which also ends in null.
     */
    public static LocationInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            LocationInfo locationInfo = new LocationInfo();
            JSONObject jsonObject = JSON.parseObject(json);
            locationInfo.setCountry(jsonObject.getString("country"));
            locationInfo.setProvince(jsonObject.getString("province"));
            locationInfo.setCity(jsonObject.getString("city"));
            // Reads "code", not "cityCode", to match the key that toJson writes.
            locationInfo.setCityCode(jsonObject.getString("code"));
            locationInfo.setOccurTime(jsonObject.getLong("occurTime"));
            return locationInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取城市代码
     *
     * @return 城市代码
     */
    public String getCityCode() {
        return cityCode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Only the country is checked; province and city may be empty. The text "NULL" in any letter
     * case counts as missing.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(country) && !"NULL".equalsIgnoreCase(country);
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("country", country);
        jsonObject.put("province", province);
        jsonObject.put("city", city);
        jsonObject.put("code", cityCode);
        jsonObject.put("occurTime", occurTime);
        return jsonObject;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Leaves out cityCode and occurTime, so a new timestamp or code alone does not change the hash
     * LocationManager compares.
     */
    public String toQueryString() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("country", country);
        jsonObject.put("province", province);
        jsonObject.put("city", city);
        return jsonObject.toJSONString();
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
