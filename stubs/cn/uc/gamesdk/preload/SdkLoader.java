/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.uc.gamesdk.preload;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

import cn.gundam.sdk.shell.ISdk;
import cn.gundam.sdk.shell.even.EventPublisher;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.GameParams;
import cn.gundam.sdk.shell.param.SDKParams;

/**
 * Loads the SDK body. Here the body is a plain sign-in and billing stand-in that answers through
 * the SDK's events: init 201 (the shell then sends 1; 202 and 2 without a game id), login 4 with a new session id or 5, exit
 * 15, account switch 23, pay 8 (unpaid) unless a test has called setPaid(true), then 7.
 */
public final class SdkLoader {

    private static final SdkLoader INSTANCE = new SdkLoader();

    private static volatile String loginFailure;
    private static volatile boolean paid;

    private SdkLoader() {
    }

    public static SdkLoader getInstance() {
        return INSTANCE;
    }

    /** The next logins fail with this message (null: they succeed). */
    public static void setLoginFailure(String message) {
        loginFailure = message;
    }

    /** For a test only: the billing stand-in answers paid. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /** The player switches account in the SDK's own screens. */
    public static void switchAccount() {
        EventPublisher.instance().publish(23, newSession());
    }

    public ISdk load(Application application) {
        return new StandIn();
    }

    private static String newSession() {
        return "sid-" + UUID.randomUUID();
    }

    private static final class StandIn implements ISdk {

        /**
         * The service takes a moment to start, as the real one does, and refuses a game without
         * its game id.
         */
        @Override
        public void init(Activity activity, SDKParams params) {
            ParamInfo game = GameParams.INSTANCE.getGameParams();
            final boolean known = game != null && game.getGameId() > 0;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventPublisher.instance().publish(known ? 201 : 202, known ? "init success" : "no game id");
                }
            }, 500);
        }

        @Override
        public void execute(Activity activity, SDKParams params) {
            String function = params.getFunction();
            if ("login".equals(function)) {
                String failure = loginFailure;
                EventPublisher.instance().publish(failure == null ? 4 : 5, failure == null ? newSession() : failure);
            } else if ("pay".equals(function)) {
                if (paid) {
                    Bundle data = new Bundle();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        data.putString(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    EventPublisher.instance().publish(7, data);
                } else {
                    EventPublisher.instance().publish(8, "unpaid");
                }
            } else if ("exit_sdk".equals(function)) {
                EventPublisher.instance().publish(15, "exit");
            }
        }
    }
}
