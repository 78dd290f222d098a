/*
 * Runs the app from its launcher entry and follows each screen it starts. It prints the
 * Application class, every screen with its extras, and finally the results the game screen logged.
 * Screens are chained by taking the intent each one started. A request with no target component is
 * printed, and the previous screen's next start is taken instead. At most ten screens are
 * followed.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.wifi.p2p.WifiP2pManager;

import backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric, as a launcher would (README): the manifest's
 * Application, then the MAIN/LAUNCHER activity, then every screen it opens. Each screen and its
 * extras are printed; the native stand-ins print what reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // The launcher activity is found by querying the package for MAIN with LAUNCHER and taking
        // the first match. The intent is then made explicit and given the launch extra.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)
                .putExtra("magic_extra_data", "from-launcher");
        Activity activity = null;
        // The first intent is explicit, so activity is already set before any request without a
        // component is handled.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            if (intent.getComponent() == null) {
                System.out.println("Request: " + intent.getAction());
                // No new screen was built for this request, so the next intent comes from the
                // screen that made it.
                intent = shadowOf(activity).getNextStartedActivity();
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("Screen: " + screen.getName() + " extras=" + intent.getExtras());
            // setup creates, starts and resumes the screen with the intent it was started with.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Each screen runs its course (a splash ad lasts 5 s) before the next is looked for.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // The device reports Wi-Fi P2P as on, as it does once the game screen listens for it.
        activity.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_ENABLED));
        // Idling delivers the broadcast sent above from the last screen built to its registered
        // receivers.
        ShadowLooper.idleMainLooper();
        // What the platform told the game (the game screen logs it): the channel's init result.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppActivity")) {
            // Only lines logged under the AppActivity tag are printed.
            System.out.println("Game: " + item.msg);
        }
    }
}
