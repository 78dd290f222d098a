/*
 * Handles the reply from the fallback IP-location lookup that LocationManager.requestQqLocation
 * starts. A status of 0 passes only with a non-empty province that is not "NULL", a non-empty city
 * and a numeric adcode. Such a reply builds a LocationInfo from result.ad_info and result.location
 * and hands it to LocationManager.handleLocation. Any other outcome only logs or does nothing; no
 * further service is tried.
 */
package com.zeus.core.location;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.core.utils.NumberUtils;

final class QqLocationCallback implements RequestCallback {//腾讯

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            int status = jsonObject.getIntValue("status");
            if (status == 0) {
                JSONObject location = jsonObject.getJSONObject("result");
                // A missing result, location or ad_info object makes a later call throw, and the
                // catch logs it.
                JSONObject childLocation = location.getJSONObject("location");
                JSONObject childAdInfo = location.getJSONObject("ad_info");
                String province = childAdInfo.getString("province");
                String city = childAdInfo.getString("city");
                String cityCode = childAdInfo.getString("adcode");
                if (!TextUtils.isEmpty(province) && !"NULL".equalsIgnoreCase(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityCode) && NumberUtils.isNumber(cityCode)) {
                    LocationInfo locationInfo = new LocationInfo();
                    // The country comes from the reply's nation field; if that is empty,
                    // handleLocation rejects the record as invalid.
                    locationInfo.setCountry(childAdInfo.getString("nation"));
                    locationInfo.setProvince(province);
                    locationInfo.setCity(city);
                    locationInfo.setCityCode(cityCode);
                    locationInfo.setOccurTime(System.currentTimeMillis());
                    // getDouble returns a boxed Double, so a missing lng or lat throws on unboxing
                    // and drops the whole record.
                    locationInfo.setLongitude(childLocation.getDouble("lng"));
                    locationInfo.setLatitude(childLocation.getDouble("lat"));
                    LocationManager.handleLocation(locationInfo);
                }
            }
        } catch (Exception e) {
            LogUtils.w(LocationManager.TAG, "[get location info failed from qq] " + e.getMessage());
        }
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.w(LocationManager.TAG, "[get location info failed from qq] code=" + code + ",msg=" + message);
    }
}
