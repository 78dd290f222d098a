/*
 * Click handler for the restart button: it asks the app to restart, then finishes the prompt page
 * it was given.
 */
package com.zeus.sdk.ad.base.activity;

import android.view.View;

import com.zeus.sdk.ad.tool.AdUtils;

class RestartClickListener implements View.OnClickListener {

    final AppUpdateActivity activity;

    RestartClickListener(AppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.restartApp();
        activity.finish();
    }
}
