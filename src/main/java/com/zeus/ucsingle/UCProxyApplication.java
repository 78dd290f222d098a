/*
 * Hooks for this channel's application proxy; both callbacks are empty, so creating or attaching
 * the application does nothing here.
 */
package com.zeus.ucsingle;

import android.app.Application;
import android.content.Context;

import com.zeus.core.api.base.ZeusApplicationAdapter;

public class UCProxyApplication extends ZeusApplicationAdapter {
    @Override
    public void onProxyCreate(Application application) {

    }

    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {

    }

}
