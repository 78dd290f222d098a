/*
 * Loads analytics settings from a packaged asset into a static map and hands them out as
 * AnalyticsParams. init must run before createParams; until then, or when loading fails,
 * createParams returns null. The asset text is decrypted by the SDK, Base64-decoded and parsed as
 * a JSON object whose values become strings.
 */
package com.zeus.analytics.params;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.analytics.entity.AnalyticsParams;
import com.zeus.core.KeyType;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.Base64Utils;
import com.zeus.core.impl.utils.IoUtils;
import com.zeus.core.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AnalyticsParamsLoader {

    private static final String TAG = AnalyticsParamsLoader.class.getName();

    /**
     * Shared by init and createParams; null means the settings were never loaded or loading
     * failed.
     */
    private static Map<String, String> params;

    /**
     * zeus参数
     *
     * @return AnalyticsParams
     */
    public static AnalyticsParams createParams() {
        // The put changes the shared map itself, so the fixed project value overrides any loaded
        // one and stays in place for later calls.
        if (params != null) {
            params.put("aliyun_project", "eventlake2");
            return new AnalyticsParams(params);
        }

        return null;
    }

    private static Map<String, String> loadConfig(Context context, String fileName) {
        // Only this exact asset name is accepted; any other name, or a null context, yields null
        // without reading anything.
        if (context != null && !TextUtils.isEmpty(fileName) && "ares_analytics_config.properties".equals(fileName)) {
            InputStream is = null;
            ByteArrayOutputStream bos = null;
            try {
                is = context.getAssets().open(fileName);
                bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Copies the stream in 1024-byte chunks until read returns -1, so an asset of any
                // size is read whole.
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                bos.flush();
                String resultStr = new String(bos.toByteArray(), "UTF-8");
                if (!TextUtils.isEmpty(resultStr)) {
                    final String result = ZeusSDK.getInstance().decryption(resultStr, KeyType.TYPE_B);
                    byte[] props = Base64Utils.decode(result);
                    resultStr = new String(props, "UTF-8");
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject jsonObject = JSON.parseObject(resultStr);
                        if (jsonObject != null) {
                            Map<String, String> map = new HashMap<>();
                            Set<Map.Entry<String, Object>> entrys = jsonObject.entrySet();
                            for (Map.Entry<String, Object> entry : entrys) {
                                // Each value is cast to String; a number or nested object throws,
                                // which the catch below turns into a warning and a null result.
                                map.put(entry.getKey(), (String) entry.getValue());
                            }
                            return map;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.w(TAG, "[load analytics param exception] " + e.getMessage());
            } finally {
                // Both streams are closed whether loading succeeded or not.
                IoUtils.close(bos);
                IoUtils.close(is);
            }
        }

        return null;
    }

    public static void init(Context context) {
        params = loadConfig(context, "ares_analytics_config.properties");
    }
}
