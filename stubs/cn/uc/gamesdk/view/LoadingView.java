/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.uc.gamesdk.view;

import android.app.Activity;
import android.app.ProgressDialog;

/** The loading spinner shown while the SDK starts. */
public class LoadingView {

    private ProgressDialog dialog;

    public void show(Activity activity) {
        dialog = ProgressDialog.show(activity, null, "Loading...");
    }

    public void hide() {
        final ProgressDialog shown = dialog;
        if (shown != null) {
            shown.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    shown.dismiss();
                }
            });
        }
    }
}
