/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** Named parameters of one SDK call; "function" names the call. */
public class SDKParams extends HashMap<String, Object> {

    public SDKParams() {
    }

    public SDKParams(SDKParams params) {
        if (params != null) {
            putAll(params);
        }
    }

    public void setFunction(String function) {
        put("function", function);
    }

    public String getFunction() {
        return get("function", "");
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : (T) value;
    }
}
