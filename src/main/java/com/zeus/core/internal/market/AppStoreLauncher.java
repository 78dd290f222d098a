package com.zeus.core.internal.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.utils.LogUtils;

/**
 * Opens an app's detail page in an app store: in the given store app when it is installed,
 * otherwise in whatever handles "market://".
 */
public final class AppStoreLauncher {

    private static final String TAG = AppStoreLauncher.class.getName();

    private AppStoreLauncher() {
    }

    /**
     * @param packageName the app to show
     * @param marketPackage the store app to use, or empty for any
     * @param channelName the channel the game was published on (logged)
     */
    public static void launchAppStore(String packageName, String marketPackage, String channelName) {
        launchAppStore(packageName, marketPackage, channelName, false);
    }

    public static void launchAppStore2(String packageName, String marketPackage, String channelName) {
        launchAppStore(packageName, marketPackage, channelName, true);
    }

    /**
     * @param anyStore when the given store is missing, fall back to any store
     */
    public static void launchAppStore(String packageName, String marketPackage, String channelName, boolean anyStore) {
        Context context = ZeusSDK.getInstance().getContext();
        LogUtils.d(TAG, "[launchAppStore] " + packageName + "," + marketPackage + "," + channelName);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
            // Example: the named store is not installed. With anyStore false, the pinned intent
            // fails in startActivity and is only logged. With anyStore true, the package is
            // cleared and the system picks any store.
            if (anyStore && intent.resolveActivity(context.getPackageManager()) == null) {
                intent.setPackage(null);
            }
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "[launchAppStore] no app store", e);
        }
    }

    /**
     * Opens the game's page: {@code packageName} in the store app {@code marketPackage} when it
     * is installed, else in any store.
     */
    public static void gotoMarket(String appName, String packageName, String marketPackage) {
        LogUtils.d(TAG, "[gotoMarket] " + appName);
        // The channel name is empty here; it only appears in the log line.
        launchAppStore(packageName, marketPackage, "", true);
    }
}
