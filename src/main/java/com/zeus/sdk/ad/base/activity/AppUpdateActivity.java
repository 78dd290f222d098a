/*
 * Shows a restart prompt whose layout and buttons are found by resource name at runtime. One
 * button restarts the app and closes the page; the other only closes it.
 */
package com.zeus.sdk.ad.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AppUpdateActivity extends Activity {

    /**
     * 绑定按钮
     */
    private void bindButtons() {
        View restartBtn = findViewById(getResources().getIdentifier("ares_ad_btn_restart", "id", getPackageName()));
        View cancelBtn = findViewById(getResources().getIdentifier("ares_ad_btn_cancel_restart", "id", getPackageName()));
        restartBtn.setOnClickListener(new RestartClickListener(this));
        cancelBtn.setOnClickListener(new CancelRestartClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("ares_ad_restart", "layout", getPackageName()));
        // Runs after setContentView because findViewById searches the content view set there.
        bindButtons();
    }
}
