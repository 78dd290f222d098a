/*
 * Events of the exit ad that AdManager shows in a dialog.
 */
package com.zeus.sdk.ad.base;

public interface IExitAdListener {

    void onAdShow();

    /**
     * The player closed the exit ad.
     */
    void onAdClose();

    void onAdFailed(String msg);
}
