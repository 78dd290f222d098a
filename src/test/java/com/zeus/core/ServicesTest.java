/*
 * Tests the services the platform starts when the game screen comes up, counting requests at the
 * backend before and after each step. freshProcess resets the platform singleton, the set of
 * started plugins and the location service, so each start runs them again. setting changes a
 * manifest value and re-reads the settings; drain waits on the SDK worker so asynchronous fetches
 * and reports have finished before the asserts. Backend request lists are read as counts taken
 * before the step, so records from earlier tests do not matter.
 */
package com.zeus.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.ads.impl.thread.TaskDispatcher;
import com.zeus.config.ConfigManager;
import com.zeus.core.api.ZeusConfig;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.device.DeviceInfoReporter;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.location.LocationManager;
import com.zeus.core.internal.service.LocationService;
import com.zeus.core.plugin.ActivityDelegate;
import com.zeus.message.api.PushChannel;
import com.zeus.message.api.ZeusPush;
import com.zeus.message.api.plugin.IPush;
import com.zeus.message.plugin.PushPluginManager;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * Remote config, push, IP location and the device report, each from the game
 * screen's platform start through to its result.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Loopback port 1, used as a host that does not answer, so requests to it fail.
     */
    private static final String DEAD = "http://127.0.0.1:1";

    /**
     * Each test is a fresh process: the SDK's singletons outlive the test's Application here.
     */
    @Before
    public void freshProcess() throws Exception {
        BackendServer.start();
        // Nulling the platform instance makes the next game screen start the platform again.
        Field platform = ZeusPlatform.class.getDeclaredField("instance");
        platform.setAccessible(true);
        platform.set(null, null);
        // Plugins already marked as started would be skipped, so the set is cleared.
        Field plugins = ActivityDelegate.class.getDeclaredField("startedPlugins");
        plugins.setAccessible(true);
        ((Set<?>) plugins.get(ActivityDelegate.getInstance())).clear();
        LocationService.stop();
    }

    @After
    public void dropOverride() {
        // Drops a city code override so that later tests see the located code.
        LocationManager.setCityCode(null);
    }

    /** A setting as if shipped in the manifest (each test gets the manifest's own again). */
    private static void setting(String key, String value) {
        // Edits the meta-data in Robolectric's package manager; AccountManager.init must read it
        // again, or the SDK keeps the old value.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
        AccountManager.init(app);
    }

    /** Waits until the SDK worker has run what was posted, and what that posted in turn. */
    private static void drain() throws InterruptedException {
        // A latch task posted to the worker runs after everything posted before it; the second
        // round also waits for tasks those posted. Deeper chains are not covered, and each round
        // fails after 20 s.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            TaskDispatcher.getInstance().post(done::countDown);
            assertTrue(done.await(20, TimeUnit.SECONDS));
        }
    }

    private static void startGameScreen() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void remoteConfigFetchedWithConditions() throws Exception {
        startGameScreen();
        // The first read starts the fetch; its value is not checked because the fetch may not have
        // finished.
        ZeusConfig.getInstance().getInt("ad_show_interval");
        drain();
        assertEquals(30, ZeusConfig.getInstance().getInt("ad_show_interval"));
        assertFalse(ZeusConfig.getInstance().getBoolean("real_name_certification_switch"));
        // The same key gives different values per ad platform: 45 for "uc" and the string "30" for
        // "gdt".
        ZeusConfig.getInstance().setAdPlatform("uc");
        assertEquals(45L, ZeusConfig.getInstance().getLong("banner_refresh_seconds"));
        ZeusConfig.getInstance().setAdPlatform("gdt");
        assertEquals("30", ZeusConfig.getInstance().getString("banner_refresh_seconds"));
        // A missing key gives null as a string and 0.0 as a double.
        assertNull(ZeusConfig.getInstance().getString("no_such_key"));
        assertEquals(0.0, ZeusConfig.getInstance().getDouble("no_such_key"), 0);
    }

    @Test
    public void remoteConfigKeepsCacheWhenFetchFails() throws Exception {
        // No game screen is started; the read alone starts a fetch, and draining lets its result
        // be cached.
        ZeusConfig.getInstance().getInt("ad_show_interval");
        drain();
        // Next start: the server does not know the app; the cached config stays in use.
        ConfigManager.getInstance().destroy();
        freshProcess();
        // An app id the backend does not know makes the next fetch fail.
        setting("ZEUS_APPID", "9999");
        // Counted before the fetch so that exactly one new request can be checked.
        int fetches = BackendServer.received("/config/keyvalue").size();
        // The value is served from the cache before the new fetch has run.
        assertEquals(30, ZeusConfig.getInstance().getInt("ad_show_interval"));
        drain();
        // One fetch was made and failed, and the cached value is still returned after it.
        assertEquals(fetches + 1, BackendServer.received("/config/keyvalue").size());
        assertEquals(30, ZeusConfig.getInstance().getInt("ad_show_interval"));
        ZeusConfig.getInstance().setAdPlatform("uc");
        // Values that depend on the ad platform are kept from the cache as well.
        assertEquals(45, ZeusConfig.getInstance().getInt("banner_refresh_seconds"));
    }

    @Test
    public void pushPluginFromSettingsAnswersTheGame() {
        startGameScreen();
        final List<String> answers = new ArrayList<>();
        // The dynamic proxy implements the listener for every method and records the method name
        // and first argument of each call.
        PushPluginManager.getInstance().setPushListener((IPush.OnPushListener) Proxy.newProxyInstance(
                IPush.class.getClassLoader(), new Class<?>[]{IPush.OnPushListener.class},
                (proxy, method, args) -> answers.add(method.getName() + " " + args[0])));
        PushPluginManager.getInstance().setAlias(Collections.singletonList("player7"));
        PushPluginManager.getInstance().setTags(Arrays.asList("vip", "cn"));
        PushPluginManager.getInstance().delTags(Collections.singletonList("cn"));
        PushPluginManager.getInstance().getTags();
        PushPluginManager.getInstance().getToken();

        // Answers come in call order; deleting "cn" leaves only "vip" for getTags.
        assertEquals("[onSetAlias [player7], onSetTags [vip, cn], onDelTags [cn], onGetTags [vip]]",
                answers.subList(0, 4).toString());
        // The token matches 36 hex digits and hyphens, the text form of a UUID.
        assertTrue(answers.get(4), answers.get(4).matches("onToken [0-9a-f-]{36}"));
        // The push channel comes from the shipped settings.
        assertEquals(PushChannel.XIAOMI, PushPluginManager.getInstance().getPushChannel());
        assertEquals("2882303761517", ZeusPush.getInstance().getPushParams(PushChannel.XIAOMI).getString("appId"));
        // Only the selected channel's parameters hold an appId.
        assertFalse(ZeusPush.getInstance().getPushParams(PushChannel.HUAWEI).contains("appId"));
    }

    @Test
    public void gameScreenLocatesAndReportsDevice() throws Exception {
        // Counts are taken for the two IP location endpoints and for the device report.
        int amap = BackendServer.received("/v3/ip").size();
        int qq = BackendServer.received("/ws/location/v1/ip").size();
        int reports = BackendServer.received("/device/report").size();
        startGameScreen();
        drain();

        assertEquals("330100", ZeusSDK.getInstance().getCityCode());
        // The first location endpoint answered, so the second one is never asked.
        assertEquals(amap + 1, BackendServer.received("/v3/ip").size());
        assertEquals(qq, BackendServer.received("/ws/location/v1/ip").size());
        List<String> bodies = BackendServer.received("/device/report");
        assertEquals(reports + 1, bodies.size());
        // The new report is the body at index reports, just after those recorded earlier.
        JSONObject device = JSON.parseObject(bodies.get(reports));
        assertEquals(UUIDUtils.getUUID(RuntimeEnvironment.getApplication()), device.getString("deviceId"));
        assertEquals(Build.MODEL, device.getString("model"));

        // The same device info is not sent twice.
        DeviceInfoReporter.report();
        drain();
        // Count unchanged: the repeated report with the same device info is not sent.
        assertEquals(reports + 1, BackendServer.received("/device/report").size());
    }

    @Test
    public void locationFallsBackAndTakesOverride() throws Exception {
        int qq = BackendServer.received("/ws/location/v1/ip").size();
        // The first location endpoint's host is set to the dead address, so the city has to come
        // from the second one.
        setting("ZEUS_HOST.restapi.amap.com", DEAD);
        startGameScreen();
        drain();
        assertEquals(qq + 1, BackendServer.received("/ws/location/v1/ip").size());
        assertEquals("330100", ZeusSDK.getInstance().getCityCode());

        // The two-character code is not taken, while the six-digit one below overrides the located
        // city.
        LocationManager.setCityCode("12");
        assertEquals("330100", ZeusSDK.getInstance().getCityCode());
        LocationManager.setCityCode("110100");
        assertEquals("110100", ZeusSDK.getInstance().getCityCode());
    }
}
