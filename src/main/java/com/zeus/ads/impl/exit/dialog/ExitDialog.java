/*
 * Shows a centered tip dialog whose layout and single button are looked up by resource name at
 * runtime, and whose button dismisses the dialog and exits the app through ExitClickListener. The
 * constructor first sets a wrap-content, centered window. Then setContentView in onCreate triggers
 * onContentChanged, which fixes the width to 70% of a screen dimension.
 */
package com.zeus.ads.impl.exit.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

public class ExitDialog extends BaseDialog {

    public ExitDialog(Context context) {
        super(context, false);
        Window window = getWindow();
        // Without a window or its attributes, the dialog keeps its default size and position.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Landscape uses 70% of the display height and portrait 70% of the width, so a 1080x1920
        // portrait display gives a width of 756 pixels.
        if (mLandscape) {
            params.width = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.7 * 17.0 / 17.0);
        } else {
            params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.7);
        }
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater factory = LayoutInflater.from(mContext);
        // getIdentifier resolves names in the host package, so both the layout and the
        // zeus_ads_tips_btn view must exist there, or inflation or the listener setup fails.
        LinearLayout exitDialog = (LinearLayout) factory.inflate(
                mContext.getResources().getIdentifier("zeus_ads_dialog_exception_tips", "layout", mContext.getPackageName()), null, false);
        setContentView(exitDialog);

        TextView okBtn = findViewById(mContext.getResources().getIdentifier("zeus_ads_tips_btn", "id", mContext.getPackageName()));

        okBtn.setOnClickListener(new ExitClickListener(this));
    }
}
