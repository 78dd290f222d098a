package com.zeus.core.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.policy.api.OnPrivacyPolicyListener;

/**
 * The privacy policy prompt. The player's agreement is kept in ZeusCache; once agreed the
 * prompt is shown again only when forced.
 */
public final class PrivacyManager {

    private static final String KEY_AGREE = "core_privacy_policy_agree";

    private static boolean agree;

    private PrivacyManager() {
    }

    public static void init() {
        agree = ZeusCache.getInstance().getBoolean(KEY_AGREE);
    }

    public static boolean isAgreePrivacyPolicy() {
        return agree;
    }

    private static void setAgreePrivacyPolicy(boolean agreePrivacy) {
        agree = agreePrivacy;
        ZeusCache.getInstance().saveBoolean(KEY_AGREE, agreePrivacy);
    }

    public static void showPrivacyPolicy(Activity activity, boolean force, final OnPrivacyPolicyListener listener) {
        if (agree && !force) {
            if (listener != null) {
                listener.onAccept();
            }
            return;
        }
        String message = "请阅读并同意《隐私政策》" + ZeusSDK.getInstance().getPrivacyPolicyUrl()
                + "与《用户协议》" + ZeusSDK.getInstance().getUserProtocolUrl();
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setAgreePrivacyPolicy(true);
                        if (listener != null) {
                            listener.onAccept();
                        }
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setAgreePrivacyPolicy(false);
                        if (listener != null) {
                            listener.onRefuse();
                        }
                    }
                })
                .show();
    }
}
