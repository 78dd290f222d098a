/*
 * Shows long-duration toasts using the context held by ZeusSDK; when that context is null nothing
 * is shown.
 */
package com.zeus.core.impl.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.zeus.core.impl.ZeusSDK;

public final class ToastUtils {

    /**
     * 简单的自定义Toast
     */
    public static void showCustomToast(String message) {
        Context context = ZeusSDK.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }

        Toast customToast = new Toast(context);
        customToast.setDuration(Toast.LENGTH_LONG);
        TextView tv = new TextView(context);
        tv.setPadding(20, 30, 20, 30);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(0xffeeeeee);
        tv.setText(message);
        tv.setTextColor(Color.BLACK);
        customToast.setView(tv);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.show();
    }

    /**
     * Unlike showCustomToast, content is not checked for emptiness and the system's default toast
     * layout is used.
     */
    public static void showToast(String content) {
        final Context context = ZeusSDK.getInstance().getContext();
        if (context == null) {
            return;
        }
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

}
