/*
 * Covers the policy features reached through AresPlatform: the privacy dialog and its documents,
 * the real-name form and the age it yields, and the anti-addiction limits for a minor. Dialogs are
 * driven by clicking their buttons and idling the main looper. Play time is advanced on
 * Robolectric's clock.
 */
package com.zeus.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.indulgence.PlayTimeManager;
import com.zeus.core.privacy.PrivacyManager;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.user.api.OnIndulgenceTimeListener;
import com.zeus.user.api.OnRealNameCertificationListener;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Calendar;

/**
 * The privacy policy, real-name certification and the anti-addiction limits.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Test
    public void privacyPolicyAgreedAndDocumentsOpened() throws Exception {
        AppActivity activity = GameScreen.start();
        // The stored agreement is cleared so the dialog can be shown again on a screen that has
        // already started.
        PrivacyManager.setAgreePrivacyPolicy(false);
        assertTrue(AresPlatform.getInstance().canShowPrivacyPolicy());
        AresPlatform.getInstance().showPrivacyPolicy(activity);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = GameScreen.dialog("隐私政策");
        assertTrue(String.valueOf(shadowOf(dialog).getMessage()).contains("http://127.0.0.1:18080/policy/privacy"));
        GameScreen.press("隐私政策", DialogInterface.BUTTON_POSITIVE);
        assertTrue(AresPlatform.getInstance().isAgreePrivacyPolicy());
        // Once the policy is agreed, it is no longer offered.
        assertFalse(PrivacyManager.canShowPrivacyPolicy(true));
        AresPlatform.getInstance().showUserProtocolDetail(activity);
        ShadowLooper.idleMainLooper();
        // The user agreement opens as a started activity whose intent data is the document's
        // address; getNextStartedActivity returns that intent.
        assertEquals("http://127.0.0.1:18080/policy/user", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void realNameGivesAgeOrRefusal() throws Exception {
        GameScreen.start();
        final int[] age = {-1};
        final boolean[] failed = {false};
        OnRealNameCertificationListener listener = new OnRealNameCertificationListener() {
            @Override
            public void onCertificationSuccess(int certifiedAge) {
                age[0] = certifiedAge;
            }

            @Override
            public void onCertificationFailed() {
                failed[0] = true;
            }
        };
        // The request shows the real-name dialog, which certify fills in and submits.
        AresPlatform.getInstance().updateRealNameCertification(listener);
        certify("张三", "11010120100101123X");
        // The expected age is the current year minus 2010, and one less on the first day of the
        // year. For example, ten years after 2010, on any later day of that year, it is 10.
        int expected = Calendar.getInstance().get(Calendar.YEAR) - 2010 - (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == 1 ? 1 : 0);
        assertEquals(expected, age[0]);
        assertEquals(expected, AresPlatform.getInstance().getAge());
        assertFalse(AresPlatform.getInstance().isAdult());

        // A second request reuses the same listener. An ID number that cannot be accepted calls
        // onCertificationFailed and shows a toast.
        AresPlatform.getInstance().updateRealNameCertification(listener);
        certify("张三", "123");
        assertTrue(failed[0]);
        assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void minorPlayTimeRunsOutAndPayIsLimited() throws Exception {
        GameScreen.start();
        // Marking the player as certified at age 12 puts that age's limits in force. These are 90
        // × 60 = 5400 seconds of play a day and 5000 per payment, with a payment of exactly the
        // limit allowed.
        ZeusSDK.getInstance().setRealNameCertification(true);
        ZeusSDK.getInstance().setPlayerAge(12);
        assertEquals(90 * 60, AresPlatform.getInstance().getMaxPlayTime());
        assertEquals(5000, AresPlatform.getInstance().getMaxPayEveryTime());
        assertFalse(PlayTimeManager.canPay(6000));
        assertTrue(PlayTimeManager.canPay(5000));

        final boolean[] timeOut = {false};
        AresPlatform.getInstance().setOnIndulgenceTimeListener(new OnIndulgenceTimeListener() {
            @Override
            public void onTimeOut() {
                timeOut[0] = true;
            }
        });
        AresPlatform.getInstance().setPlayingGame(true);
        // Robolectric's clock moves through 89 minutes of play: 5340 of the 5400 seconds are used,
        // which leaves 60, and the time-out has not fired yet.
        ShadowLooper.idleMainLooper(89, TimeUnit.MINUTES);
        assertFalse(timeOut[0]);
        // The stretch being played counts in the rest of today's time.
        assertEquals(60, ZeusSDK.getInstance().getPlayRestTime());
        // The 5 minutes with playing set to false are followed by one more minute of play. After
        // that the time-out has fired and no time is left.
        AresPlatform.getInstance().setPlayingGame(false);
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        AresPlatform.getInstance().setPlayingGame(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertTrue(timeOut[0]);
        assertEquals(0, ZeusSDK.getInstance().getPlayRestTime());
        // The day's total is stored in ZeusCache under a key that ends with today's date as built
        // by today().
        assertTrue(ZeusCache.getInstance().getLong("core_play_seconds_" + today()) >= 90 * 60);
    }

    /**
     * Builds the date as year-month-day with no padding. The month is counted from 1 because
     * Calendar.MONTH starts at 0.
     */
    private static String today() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Fills in and submits the real-name dialog. The looper is idled first so the dialog shown by
     * the request is present, and again after the click so the result reaches the listener. The
     * form must have the name field and the ID field as its first two children.
     */
    private static void certify(String name, String idNumber) {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = GameScreen.dialog("实名认证");
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(name);
        ((EditText) form.getChildAt(1)).setText(idNumber);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
