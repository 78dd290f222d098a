/*
 * Base dialog with a transparent window background and no title. Unless cancelable is requested,
 * back presses and outside touches do not dismiss it. Constructors given no style look up the
 * "ares_ad_restart_style" resource in the app's package.
 */
package com.zeus.sdk.ad;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 基础弹窗
 *
 */
public class AdDialog extends Dialog {


    public AdDialog(Context context) {
        this(context, false);
    }

    public AdDialog(Context context, boolean cancelable) {
        // getIdentifier returns 0 when the style is missing, and Dialog then falls back to its
        // default theme.
        this(context, context.getResources()
                .getIdentifier("ares_ad_restart_style", "style", context.getPackageName()), cancelable);
    }

    public AdDialog(Context context, int style) {
        this(context, style, false);
    }

    public AdDialog(Context context, int style, boolean cancelable) {
        super(context, style);
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setTitle(null);
        // When cancelable is true, Dialog's default dismiss behaviour is left unchanged.
        if (!cancelable) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

    }

}
