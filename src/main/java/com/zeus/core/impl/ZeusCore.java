/*
 * Static facade over two kinds of work: four native methods implemented in a loaded native
 * library, and Java methods that delegate to AccountManager, InitState and DataReporter.
 * encryptionData and getSecretKey are static synchronized, so calls to either one serialize on the
 * ZeusCore class lock.
 */
package com.zeus.core.impl;

import android.content.Context;

import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.impl.internal.network.DataReporter;
import com.zeus.core.impl.internal.state.InitState;

public final class ZeusCore {
    public static native boolean init(Context context);

    public static native void safety(int i);

    public static synchronized native String encryptionData(String str, int i, boolean z);

    public static synchronized native String getSecretKey(int i);

    public static String getChannelName() {
        return AccountManager.getChannelName();
    }

    public static String getGameName() {
        return AccountManager.getGameName();
    }

    /**
     * isInit and isZeusInit read two separate flags in InitState. setInit marks only the one that
     * isInit reads.
     */
    public static boolean isInit() {
        return InitState.isInit();
    }

    public static boolean isNeedPackage() {
        return AccountManager.isNeedPackage();
    }

    /**
     * Needs the ZeusSDK singleton to already hold a context, because the offline check is made
     * against that context.
     */
    public static boolean isOfflineGame() {
        return AccountManager.isOfflineGame(ZeusSDK.getInstance().getContext());
    }

    public static boolean isZeusInit() {
        return InitState.isZeusInit();
    }

    public static void setInit() {
        InitState.markInit();
    }

    public static void uploadInfo(String info) {
        DataReporter.upload(info);
    }

}
