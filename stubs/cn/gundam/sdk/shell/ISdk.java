/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.gundam.sdk.shell;

import android.app.Activity;

import cn.gundam.sdk.shell.param.SDKParams;

/** The loaded SDK body: init once, then one call per function ("login", "pay" ...). */
public interface ISdk {
    void init(Activity activity, SDKParams params);

    void execute(Activity activity, SDKParams params);
}
