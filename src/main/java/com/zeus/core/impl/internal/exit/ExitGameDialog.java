/*
 * Shows a two-button exit confirmation on the given activity. The message comes from
 * ExitGameTipsConfig when that is set. Confirming hands the exit to the game's listener if there
 * is one, and otherwise finishes the activity and exits the app.
 */
package com.zeus.core.impl.internal.exit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.core.impl.internal.app.AppContextProvider;
import com.zeus.core.utils.AppUtils;

/**
 * The SDK's exit dialog. Confirming hands the exit to the game's OnGameExitListener when one is
 * set, else exits the app; cancelling closes the dialog.
 */
public class ExitGameDialog {

    private static final String DEFAULT_TEXT = "确定要退出游戏吗？";

    /**
     * The activity argument is ignored; exitGame takes its own activity.
     */
    public ExitGameDialog(Activity activity) {
    }

    public void exitGame(final Activity activity) {
        // A null or finishing activity returns silently, and no dialog is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage(TextUtils.isEmpty(ExitGameTipsConfig.text) ? DEFAULT_TEXT : ExitGameTipsConfig.text)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OnGameExitListener listener = AppContextProvider.getExitListener();
                        // With a listener set, nothing is finished here; the listener owns the
                        // whole exit.
                        if (listener != null) {
                            listener.onGameExit();
                        } else {
                            activity.finish();
                            AppUtils.exitApp();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
