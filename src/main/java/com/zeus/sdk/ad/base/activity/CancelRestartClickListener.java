/*
 * Click handler for the cancel button: it closes the prompt page it was given and does nothing
 * else.
 */
package com.zeus.sdk.ad.base.activity;

import android.view.View;

class CancelRestartClickListener implements View.OnClickListener {

    final AppUpdateActivity activity;

    CancelRestartClickListener(AppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
