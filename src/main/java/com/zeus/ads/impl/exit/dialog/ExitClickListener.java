/*
 * Click handler for ExitDialog's button: it dismisses and cancels the dialog, then ends the whole
 * app through AppUtils.exitApp.
 */
package com.zeus.ads.impl.exit.dialog;

import android.view.View;

import com.zeus.core.utils.AppUtils;

class ExitClickListener implements View.OnClickListener {
    private final ExitDialog dialog;

    ExitClickListener(ExitDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
        AppUtils.exitApp();
    }
}
