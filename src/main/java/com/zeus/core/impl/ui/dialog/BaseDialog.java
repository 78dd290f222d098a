/*
 * Base for the SDK's dialogs: it drops the title bar, applies the caller's cancelable choice and
 * records whether the game runs in landscape, for subclasses to size their layouts.
 */
package com.zeus.core.impl.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zeus.core.impl.ZeusSDK;

/**
 * The SDK's dialogs: no title; mLandscape tells a landscape game, for sizing.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;
    protected boolean mLandscape;

    public BaseDialog(Context context, boolean cancelable) {
        super(context);
        mContext = context;
        // Read once at construction; a later orientation change does not update this dialog.
        mLandscape = ZeusSDK.getInstance().isLandscapeGame();
        // A window feature must be requested before any content is set, so subclasses should set
        // their content only after this constructor returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
    }
}
