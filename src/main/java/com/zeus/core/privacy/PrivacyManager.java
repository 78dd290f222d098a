/*
 * One static agree flag is mirrored in ZeusCache: init loads it and setAgreePrivacyPolicy writes
 * both copies. showPrivacyPolicy goes straight to the listener's onAccept when checkDirectly is
 * set and agreement is on record. Otherwise it shows a dialog whose buttons store the answer and
 * then call onAccept or onRefuse. The detail methods open the SDK's policy and protocol URLs in
 * whatever app handles them.
 */
package com.zeus.core.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.policy.api.OnPrivacyPolicyListener;

/**
 * The privacy policy prompt. The player's agreement is kept in ZeusCache; when the caller asks
 * to check it directly and it is already given, the prompt is skipped.
 */
public final class PrivacyManager {

    private static final String KEY_AGREE = "core_privacy_policy_agree";

    /**
     * Stays false until init reads the cache. A showPrivacyPolicy call before init therefore shows
     * the dialog even to a player who already agreed.
     */
    private static boolean agree;

    private PrivacyManager() {
    }

    /** Ends the privacy step of the platform's init: OnPrivacyPolicyEnd once agreed or refused. */
    public interface PrivacyPolicyCallback extends OnPrivacyPolicyListener {
        /**
         * Called for either answer, so it carries no hint of which one was given;
         * isAgreePrivacyPolicy tells that afterwards.
         */
        void OnPrivacyPolicyEnd();

        @Override
        default void onAccept() {
            OnPrivacyPolicyEnd();
        }

        @Override
        default void onRefuse() {
            OnPrivacyPolicyEnd();
        }
    }

    public static void init() {
        agree = ZeusCache.getInstance().getBoolean(KEY_AGREE);
    }

    public static void init(Activity activity, PrivacyPolicyCallback callback) {
        // Reloads the flag and checks directly, so an earlier agreement ends the step at once
        // through onAccept and then OnPrivacyPolicyEnd.
        init();
        showPrivacyPolicy(activity, true, callback);
    }

    public static boolean canShowPrivacyPolicy(boolean checkDirectly) {
        // Example: checkDirectly true with agree true gives false, and the prompt is skipped. With
        // checkDirectly false the result is always true, so the prompt shows again even after
        // agreeing.
        return !(checkDirectly && agree);
    }

    public static boolean isAgreePrivacyPolicy() {
        return agree;
    }

    public static void setAgreePrivacyPolicy(boolean agreePrivacy) {
        agree = agreePrivacy;
        ZeusCache.getInstance().saveBoolean(KEY_AGREE, agreePrivacy);
    }

    public static void showPrivacyPolicy(Activity activity, boolean checkDirectly, final OnPrivacyPolicyListener listener) {
        if (!canShowPrivacyPolicy(checkDirectly)) {
            if (listener != null) {
                listener.onAccept();
            }
            return;
        }
        // The URLs are joined into the message as plain text next to the titles.
        String message = "请阅读并同意《隐私政策》" + ZeusSDK.getInstance().getPrivacyPolicyUrl()
                + "与《用户协议》" + ZeusSDK.getInstance().getUserProtocolUrl();
        // The dialog cannot be cancelled, so back or an outside tap cannot dismiss it without an
        // answer.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The answer is stored before the listener runs, so the listener already
                        // sees it.
                        setAgreePrivacyPolicy(true);
                        if (listener != null) {
                            listener.onAccept();
                        }
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A refusal is stored too, overwriting any earlier agreement.
                        setAgreePrivacyPolicy(false);
                        if (listener != null) {
                            listener.onRefuse();
                        }
                    }
                })
                .show();
    }

    public static void showPrivacyPolicyDetail(Activity activity) {
        openUrl(activity, ZeusSDK.getInstance().getPrivacyPolicyUrl());
    }

    public static void showUserProtocolDetail(Activity activity) {
        openUrl(activity, ZeusSDK.getInstance().getUserProtocolUrl());
    }

    public static void showChildPrivacyPolicyDetail(Activity activity) {
        openUrl(activity, ZeusSDK.getInstance().getChildPrivacyPolicyUrl());
    }

    public static void showChildUserProtocolDetail(Activity activity) {
        openUrl(activity, ZeusSDK.getInstance().getChildUserProtocolUrl());
    }

    private static void openUrl(Activity activity, String url) {
        // Started from the activity itself, so no NEW_TASK flag is added. When no app can open the
        // URL, ActivityNotFoundException reaches the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
