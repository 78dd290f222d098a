/*
 * Wraps the UCSDK singleton: init sets up the SDK, login and exit forward to it, and the other
 * account calls have empty bodies. Results never come back from these methods; they reach AresSDK
 * later, through the login listener or through the init receiver's subscribed events.
 */
package com.zeus.sdk.manager;

import com.zeus.sdk.AresSDK;
import com.zeus.sdk.param.UserExtraData;
import com.zeus.ucsingle.UCSDK;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;

/**
 * The platform's way to the channel's accounts. The channel of this build is UC
 * (com.zeus.ucsingle.UCSDK): it logs in and exits; logout, account center and game info are not
 * part of it. The channel's results go to AresSDK like every channel's: init 1/2 through
 * onResult, a login through onLoginResult (then the server's auth), a failed login through
 * onResult with the channel's code.
 */
public final class ChannelProxy {

    private static final ChannelProxy INSTANCE = new ChannelProxy();

    /**
     * Created once, on the first init; once it is non-null, it also marks that initSDK has already
     * run.
     */
    private ChannelInitReceiver initReceiver;

    private ChannelProxy() {
    }

    public static ChannelProxy getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (initReceiver == null) {
            initReceiver = new ChannelInitReceiver();
            UCSDK.getInstance().initSDK();
        }
        // Runs on every init, unlike initSDK.
        UCSDK.getInstance().initUCSDK();
    }

    public boolean isSupportMethod(String methodName) {
        // The match is exact and case-sensitive; null and every other name, logout included, give
        // false.
        return "login".equals(methodName) || "exit".equals(methodName);
    }

    public void login() {
        UCSDK.getInstance().login(new OnChannelLoginListener() {
            @Override
            public void onLoginSuccess(ChannelUserInfo userInfo) {
                AresSDK.getInstance().onLoginResult(userInfo.getChannelUserId(), userInfo.getChannelUserName(),
                        userInfo.getChannelExtraInfo());
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                // The channel's own code is passed straight on, so it may be any value the UC SDK
                // uses.
                AresSDK.getInstance().onResult(code, msg);
            }
        });
    }

    /**
     * Does nothing; isSupportMethod reports false for logout.
     */
    public void logout() {
    }

    public void exit() {
        UCSDK.getInstance().exit();
    }

    public void sendGameInfo(int type, String value) {
    }

    public void showAccountCenter() {
    }

    public void submitExtraData(UserExtraData extraData) {
    }

    /** The UC SDK's init events, handed to the platform as the channel's init result. */
    private static final class ChannelInitReceiver extends SDKEventReceiver {

        @Subscribe(event = 1)
        private void onInitSucc() {
            AresSDK.getInstance().onResult(1, "uc sdk init success");
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            // The UC SDK's message is appended to the text that is sent on.
            AresSDK.getInstance().onResult(2, "uc sdk init failed:" + msg);
        }
    }
}
