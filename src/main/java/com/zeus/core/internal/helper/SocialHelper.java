/*
 * Each action builds an Intent and hands it to start. start adds FLAG_ACTIVITY_NEW_TASK so that
 * the SDK context, which need not be an activity, can launch it. A missing handler becomes a
 * warning and a false result. skipWeChat and share depend on that result: WeChat is launched only
 * when its package has a launch intent, and the share reward fires only when the chooser actually
 * started.
 */
package com.zeus.core.internal.helper;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.utils.LogUtils;

/**
 * Opens the social apps for the game: QQ chat and group, WeChat, the phone dialer and the share
 * sheet. Each returns (or logs) whether the app could be opened.
 */
public final class SocialHelper {

    private static final String TAG = SocialHelper.class.getName();

    private SocialHelper() {
    }

    public static boolean skipQQChat(String qq) {
        // The QQ number is appended to the uin parameter as given, without encoding. The result is
        // false when no app handles the mqqwpa scheme.
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    public static boolean joinQQGroup(String key) {
        // The key is appended after an already percent-encoded URL and becomes the value of its
        // final k parameter.
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key)));
    }

    /** Copies the official account name for pasting, then opens WeChat. */
    public static void skipWeChat(String account) {
        Context context = ZeusSDK.getInstance().getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the install check, so the account name is copied even
        // when WeChat turns out to be missing.
        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", account));
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            LogUtils.w(TAG, "[wechat not installed]");
            return;
        }
        start(intent);
    }

    public static void callPhone(String number) {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /** Opens the share sheet with the text; the reward follows once the sheet is open. */
    public static void share(String content, OnRewardCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
        // The reward fires as soon as the chooser opens, whether or not the player picks a target.
        // A null callback only skips the reward; the sheet still opens.
        if (start(Intent.createChooser(send, null)) && callback != null) {
            callback.onReward("share");
        }
    }

    private static boolean start(Intent intent) {
        try {
            ZeusSDK.getInstance().getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils.w(TAG, "[no app for] " + intent);
            return false;
        }
    }
}
