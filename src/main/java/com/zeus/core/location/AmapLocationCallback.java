/*
 * Handles the reply from the first IP-location lookup. A status of 1 passes only with a non-empty
 * province that is not the text "NULL", a non-empty city and a numeric adcode. Such a reply
 * becomes a LocationInfo with country fixed to 中国, which goes to LocationManager.handleLocation.
 * Every other outcome falls back to LocationManager.requestQqLocation: another status, a failed
 * field check, an exception or a request failure.
 */
package com.zeus.core.location;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.NumberUtils;

final class AmapLocationCallback implements RequestCallback {//高德

    @Override
    public void onSuccess(String result) {
        try {
            // A result that cannot be parsed fails here or on the next line and reaches the catch,
            // which also falls back.
            JSONObject jsonObject = JSON.parseObject(result);
            // getIntValue gives 0 for a missing status; 0 is not 1, so that case falls back too.
            int status = jsonObject.getIntValue("status");
            if (status == 1) {
                LocationInfo location = new LocationInfo();
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String cityCode = jsonObject.getString("adcode");
                if (!TextUtils.isEmpty(province) && !"NULL".equalsIgnoreCase(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityCode) && NumberUtils.isNumber(cityCode)) {
                    // LocationInfo.isValid rejects a record without a country, so a fixed country
                    // is set here.
                    location.setCountry("中国");
                    location.setProvince(province);
                    location.setCity(city);
                    location.setCityCode(cityCode);
                    location.setOccurTime(System.currentTimeMillis());
                    String rectangle = jsonObject.getString("rectangle");
                    double[] values = LocationManager.parseMidpoint(rectangle);
                    // Longitude and latitude stay 0.0 when the rectangle is missing or malformed,
                    // but the location is still handled.
                    if (values != null) {
                        location.setLongitude(values[0]);
                        location.setLatitude(values[1]);
                    }
                    LocationManager.handleLocation(location);
                } else {
                    LocationManager.requestQqLocation();
                }
            }else {
                LocationManager.requestQqLocation();
            }
        } catch (Exception e) {
            LogUtils.w(LocationManager.TAG, "[get location info failed from amap,try to get location info from qq] " + e.getMessage());
            LocationManager.requestQqLocation();
        }
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.w(LocationManager.TAG, "[get location info failed from amap,try to get location info from qq] code=" + code + ",msg=" + message);
        LocationManager.requestQqLocation();
    }
}
