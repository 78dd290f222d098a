/*
 * Stand-in for the UC pay SDK (a billing service, not rebuilt): only what
 * com.zeus.sdk.UCProxyApplication calls.
 */
package cn.uc.paysdk;

import android.app.Application;

/** The pay SDK's environment: the app it runs in, registered once in the main process. */
public final class SDKCore {

    private static Application application;

    private SDKCore() {
    }

    public static void registerEnvironment(Application app) {
        application = app;
    }
}
