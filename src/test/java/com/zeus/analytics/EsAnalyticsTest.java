/*
 * Drives the analytics API from a running game screen and checks what reaches the backend's log
 * upload endpoint. It reads both the request bodies the backend recorded and the upload manager's
 * log lines. setUp rebuilds the analytics singletons and the API implementation cache by
 * reflection before starting a new game screen, so each test begins with an empty event cache and
 * no consent. agreePrivacy has to run before any upload is expected. await idles the main looper
 * while polling, because work posted to that looper runs here only when it is idled.
 */
package com.zeus.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.analytics.es.core.EsAnalyticsManager;
import com.zeus.analytics.es.core.upload.UploadManager;
import com.zeus.analytics.impl.internal.AnalyticsManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.sdk.base.AresPlatform;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameScreen;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import backend.BackendServer;

/**
 * The game's analytics calls are cached by the ES analytics and uploaded to the backend;
 * a failed upload keeps them for the next one; nothing leaves before the privacy consent.
 * The channel's login takes the same path.
 */
@RunWith(RobolectricTestRunner.class)
public class EsAnalyticsTest {

    /**
     * Game screen from setUp; it hosts the privacy dialog and the channel login.
     */
    private AppActivity game;

    @Before
    public void setUp() throws Exception {
        // Started before the game screen so that the requests made at startup find the backend
        // running.
        BackendServer.start();
        // The analytics singletons outlive a test's application: start them anew.
        if (get(UploadManager.class) != null) {
            // An existing upload manager is destroyed before its field is nulled, so the old
            // instance is shut down and not only dropped.
            UploadManager.getInstance().destroy();
        }
        // Nulling each class's static sInstance makes these singletons be built anew for this
        // test's application.
        for (Class<?> cls : new Class<?>[]{UploadManager.class, EsAnalyticsManager.class, AnalyticsManager.class, ZeusAnalytics.class}) {
            Field field = cls.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Cached API implementation objects from an earlier test are dropped, so they are looked
        // up again.
        Field impls = ZeusApiImplManager.class.getDeclaredField("IMPLS");
        impls.setAccessible(true);
        ((Map<?, ?>) impls.get(null)).clear();
        game = GameScreen.start();
    }

    /**
     * Reads the static sInstance without calling getInstance, so setUp can test for an upload
     * manager without creating one.
     */
    private static Object get(Class<?> cls) throws Exception {
        Field field = cls.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Shows the policy, clicks the positive button of the latest dialog, then idles the main
     * looper so the consent work posted there has run before the test continues.
     */
    private void agreePrivacy() {
        ZeusSDK.getInstance().showPrivacyPolicy(game, false, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A channel-success pay event for 600 on channel "uc"; the tests find their events in upload
     * bodies by the order id.
     */
    private static PayEvent channelSuccess(String orderId) {
        PayEvent payEvent = new PayEvent();
        payEvent.setPayEvent(PayEvent.PayEventType.CHANNEL_SUCCESS);
        payEvent.setPayPlatform("uc");
        payEvent.setProductId("coins_60");
        payEvent.setPrice(600);
        payEvent.setZeusOrderId(orderId);
        return payEvent;
    }

    /**
     * Polls until the condition holds or millis pass, idling the main looper before each check and
     * sleeping 50 ms between checks. Returns false on timeout and does not throw, so callers may
     * assert the result or use it only as a wait. With 10000 ms this makes up to about 200 checks.
     */
    private static boolean await(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Messages under the UploadManager tag that start with prefix; the request, result and failed
     * lines are counted to tell when every request has ended.
     */
    private static List<String> logs(String prefix) {
        return ShadowLog.getLogsForTag(UploadManager.class.getName()).stream()
                .map(log -> log.msg).filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    /**
     * First recorded upload body containing text, or null. Because failed batches are sent again,
     * a later body may contain it as well.
     */
    private static String upload(String text) {
        for (String body : BackendServer.received("/es_upload_log")) {
            if (body.contains(text)) {
                return body;
            }
        }
        return null;
    }

    @Test
    public void gameEventsReachTheBackend() throws Exception {
        agreePrivacy();
        ZeusAnalytics.getInstance().onUserLv(7);
        ZeusAnalytics.getInstance().onLevelStart("level_3", "main");
        ZeusAnalytics.getInstance().onLevelFinish("level_3");

        // Uploads are asynchronous, so this waits up to 10 s for the body holding the finish
        // event.
        assertTrue(await(() -> upload("round_win") != null, 10000));
        String body = upload("round_win");
        // The round and scene given to onLevelStart are carried in the same body as the finish
        // event.
        assertTrue(body, body.contains("\"curr_round\":\"level_3\"") && body.contains("\"scene\":\"main\""));
        // The user level from onUserLv and the channel name are attached as well.
        assertTrue(body, body.contains("\"lv\":7") && body.contains("\"channel\":\"uc\""));
    }

    /**
     * One channel login on the game screen is uploaded as one login and one login success.
     */
    @Test
    public void channelLoginIsUploadedOnce() throws Exception {
        agreePrivacy();
        AresPlatform.getInstance().login(game);
        // The game's login result with code 4 has to arrive before any upload is looked for.
        GameScreen.await(() -> GameScreen.got("onLoginResult 4"));
        assertTrue(await(() -> upload("\"login_success\"") != null, 10000));
        // Time for a second record of the same login to be uploaded too.
        Thread.sleep(2000);
        String uploads = String.join("\n", BackendServer.received("/es_upload_log"));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches even at the end of the text; one match gives 2 pieces.
        assertEquals(1, uploads.split("\"login_success\"", -1).length - 1);
        // The closing quote in the pattern keeps "login_success" from counting as a login.
        assertEquals(1, uploads.split("\"login\"", -1).length - 1);
    }

    /**
     * An upload that fails keeps its events for a later one, also when another upload succeeds
     * while it is still under way.
     */
    @Test
    public void failedUploadIsSentAgain() throws Exception {
        agreePrivacy();
        String host = AccountManager.getMetaData().getString("ZEUS_BASE_HOST");
        // The socket on a free loopback port never accepts, so connections wait in the backlog
        // with no reply; closing it at the end of the block makes those requests fail.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The base host setting now points to the silent socket, so the next upload goes
            // there.
            AccountManager.getMetaData().putString("ZEUS_BASE_HOST", "http://127.0.0.1:" + silent.getLocalPort());
            ZeusAnalytics.getInstance().payEvent(channelSuccess("order_failed_once"));
            // The request line naming this order shows that the batch was sent to the silent host.
            assertTrue(await(() -> logs("[es analytics upload log] {").stream().anyMatch(msg -> msg.contains("order_failed_once")), 10000));
            // Gives the hanging request time to be under way before the real host is restored.
            Thread.sleep(300);
            AccountManager.getMetaData().putString("ZEUS_BASE_HOST", host);
            // This event goes to the real backend while the first request is still pending, which
            // is the overlap the test is about.
            ZeusAnalytics.getInstance().payEvent(channelSuccess("order_meanwhile"));
            assertTrue(await(() -> upload("order_meanwhile") != null, 10000));
        }
        // The silent server has gone: every request it held has failed.
        assertTrue(await(() -> logs("[es analytics upload log] {").size()
                == logs("[es analytics upload log result]").size() + logs("[es analytics upload log failed]").size(), 10000));
        // By now every request line has a result or failed line, so nothing is pending when this
        // event is sent.
        ZeusAnalytics.getInstance().payEvent(channelSuccess("order_after"));
        assertTrue(await(() -> upload("order_after") != null, 10000));
        // The order from the failed batch rides along in a later successful upload.
        assertTrue(upload("order_after").contains("order_failed_once"));
    }

    @Test
    public void nothingIsUploadedWithoutPrivacyConsent() throws Exception {
        // agreePrivacy is not called, so consent was never given.
        ZeusAnalytics.getInstance().payEvent(channelSuccess("order_no_consent"));
        // The upload timer's first run (2 s) has passed as well.
        await(() -> false, 3000);
        // The event is not in any recorded upload body.
        assertEquals(null, upload("order_no_consent"));
    }
}
