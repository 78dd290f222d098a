package com.zeus.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusConfig;
import com.zeus.core.internal.component.ComponentInitializer;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.sdk.base.AresPlatform;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameScreen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import cn.uc.gamesdk.preload.SdkLoader;

/**
 * Log in through UC with the server's token (a refused login is code 5 and does not
 * block later ones), switch account, log out, bind.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs after every test, whether it passes or fails, so a refusal set by one test never
     * carries into the next.
     */
    @After
    public void loginsSucceedAgain() {
        SdkLoader.setLoginFailure(null);
    }

    @Test
    public void refusedLoginIsCode5AndLaterLoginsStillRun() throws Exception {
        AppActivity activity = GameScreen.start();
        // From here on, UC refuses logins with this message, and the game is answered with code 5
        // and a null token.
        SdkLoader.setLoginFailure("当前游戏无法使用登录");
        AresPlatform.getInstance().login(activity);
        GameScreen.await(() -> GameScreen.got("onLoginResult 5 null"));
        // The refusal is lifted before the second login to show that the failed attempt left
        // nothing behind that blocks a new one.
        SdkLoader.setLoginFailure(null);
        AresPlatform.getInstance().login(activity);
        GameScreen.await(() -> GameScreen.got("onLoginResult 4"));
    }

    /** The game screen made again (e.g. after a configuration change) still logs in. */
    @Test
    public void loginOnGameScreenMadeAgain() throws Exception {
        GameScreen.start();
        // recreate needs the controller kept by the start call above. The login goes to the new
        // activity instance, not the destroyed one.
        AresPlatform.getInstance().login(GameScreen.recreate());
        GameScreen.await(() -> GameScreen.got("onLoginResult 4"));
    }

    @Test
    public void switchAccountLogsOutThenGivesNewAccount() throws Exception {
        AppActivity activity = GameScreen.start();
        // Reading a key makes the remote config fetch. The number of fetches so far is kept so
        // that the wait after the switch can detect a new one.
        ZeusConfig.getInstance().getString("ad_show_interval");
        GameScreen.await(() -> !BackendServer.received("/config/keyvalue").isEmpty());
        final int fetches = BackendServer.received("/config/keyvalue").size();
        AresPlatform.getInstance().login(activity);
        GameScreen.await(() -> GameScreen.got("onLoginResult 4"));
        // The loader switches the account on its own side. The game is then told onSwitchAccount
        // and, as asserted below, onLogout as well.
        SdkLoader.switchAccount();
        GameScreen.await(() -> GameScreen.got("onSwitchAccount"));
        // The server's auth is what the remote config waits for to fetch the player's values.
        GameScreen.await(() -> BackendServer.received("/config/keyvalue").size() > fetches);
        assertTrue(GameScreen.got("onLogout"));
        // The first token request to the server carries the UC session in its extension field.
        assertTrue(BackendServer.received("/token").get(0).contains("\"extension\":\"sid-"));
        // A login after the switch answers with the switched account.
        final String switched = ShadowLog.getLogsForTag("AppActivity").stream()
                .filter(item -> item.msg.startsWith("onSwitchAccount ")).reduce((a, b) -> b).get().msg.substring(16);
        // The last onSwitchAccount line is used, and substring(16) drops its 16-character prefix
        // "onSwitchAccount " to leave the account id. A new login must report that same id, and
        // getUserId must equal it parsed as a long.
        AresPlatform.getInstance().login(activity);
        GameScreen.await(() -> GameScreen.got("onLoginResult 4 " + switched));
        assertEquals(Long.parseLong(switched), ZeusSDK.getInstance().getUserId());
    }

    @Test
    public void logoutAndBind() throws Exception {
        AppActivity activity = GameScreen.start();
        AresPlatform.getInstance().login(activity);
        GameScreen.await(() -> GameScreen.got("onLoginResult 4"));
        // The earlier code-4 line stays in the log, so the second login is detected by a new /auth
        // request instead; this is why the count is taken before logout.
        final int auths = BackendServer.received("/auth").size();
        AresPlatform.getInstance().logout();
        GameScreen.await(() -> GameScreen.got("onLogout"));
        assertFalse(ComponentInitializer.isLogin());
        // The next login goes through the channel and the server again.
        AresPlatform.getInstance().login(activity);
        GameScreen.await(() -> BackendServer.received("/auth").size() > auths && ComponentInitializer.isLogin());
        // Without the two meta-data flags set below, binding is reported as unsupported and a bind
        // answers 10002.
        assertFalse(AresPlatform.getInstance().isSupportBindAccount());
        AresPlatform.getInstance().bindAccount(activity);
        GameScreen.await(() -> GameScreen.got("onLoginResult 10002"));

        // With both flags set and a fresh login, binding becomes supported and a bind answers
        // 10001. The flags are removed at the end because the meta-data object is shared.
        AccountManager.getMetaData().putString("ZEUS_OFFLINE_GAME", "true");
        AccountManager.getMetaData().putString("ZEUS_ACCOUNT_LOGIN", "true");
        AresPlatform.getInstance().login(activity);
        GameScreen.await(() -> GameScreen.got("onLoginResult 4"));
        assertTrue(AresPlatform.getInstance().isSupportBindAccount());
        AresPlatform.getInstance().bindAccount(activity);
        GameScreen.await(() -> GameScreen.got("onLoginResult 10001"));
        AccountManager.getMetaData().remove("ZEUS_OFFLINE_GAME");
        AccountManager.getMetaData().remove("ZEUS_ACCOUNT_LOGIN");
    }
}
