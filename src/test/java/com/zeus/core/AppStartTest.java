/*
 * Checks that the Robolectric application is a ZeusApplication that registered itself with the SDK
 * and read the channel, orientation and app id from the shipped settings. Building the game
 * activity must send onCreate and then onResume to a listener added beforehand, and must make that
 * activity the platform's current one. Two ZeusSDK classes are used: the impl one for the
 * application and channel, and the one in this package for the rest.
 */
package com.zeus.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.ZeusApplication;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The manifest's Application sets the SDK up from the shipped settings, and the
 * game screen starts the platform and hands its lifecycle to listeners of ActivityLifecycleManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationSetsSdkUp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZeusApplication);
        // The SDK holds the same application object that Robolectric created, not a copy.
        assertSame(RuntimeEnvironment.getApplication(), com.zeus.core.impl.ZeusSDK.getInstance().getApplication());
        assertEquals("uc", com.zeus.core.impl.ZeusSDK.getInstance().getChannelName());
        assertTrue(ZeusSDK.getInstance().isLandscapeGame());
        assertEquals(1001, ZeusSDK.getInstance().getAppId());
    }

    @Test
    public void gameScreenLifecycleReachesListener() {
        // The listener is added before the activity is built; otherwise onCreate would already
        // have passed.
        final List<String> calls = new ArrayList<>();
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void onCreate(Activity activity) {
                calls.add("onCreate " + activity.getClass().getSimpleName());
            }

            @Override
            public void onResume() {
                calls.add("onResume");
            }
        });
        // setup() drives the activity through create, start and resume.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Only onCreate and onResume are overridden, so no other callback adds an entry, and the
        // list keeps their order.
        assertEquals("[onCreate AppActivity, onResume]", calls.toString());
        assertSame(activity, ZeusPlatform.getInstance().getActivity());
    }
}
