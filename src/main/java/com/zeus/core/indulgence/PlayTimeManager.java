/*
 * Applies the minors' limits on daily play time and on payments, storing its counters in
 * ZeusCache. Play time is kept per day under a "year-month-day" key. Pay is kept as one monthly
 * sum that init clears when the month changes. setPlayingGame starts and stops the clock and arms
 * a main-thread timer, and the timer calls the listener once the day's time is used up. Every
 * limit is -1 for adults, which means no limit.
 */
package com.zeus.core.indulgence;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.user.api.OnIndulgenceTimeListener;

import java.util.Calendar;

/**
 * Anti-addiction limits for minors, by the certified age: play time per day and pay per
 * payment and per month (amounts in fen). Adults have no limit (-1). While the game says it is
 * being played, the time counts towards the day's play time; the indulgence listener is told
 * when a minor's time for the day is used up.
 */
public final class PlayTimeManager {

    /**
     * 90 minutes, that is 5400 seconds of play per day for a minor.
     */
    private static final long MINOR_PLAY_SECONDS = 90 * 60;

    private static OnIndulgenceTimeListener listener;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Elapsed-realtime milliseconds of the last time saved while playing; -1 means not playing.
     * Elapsed realtime keeps counting while the device sleeps and is not moved by changes to the
     * wall clock.
     */
    private static long playingSince = -1;

    /**
     * Runs on the main looper. It first saves the time played, then checks again and reschedules
     * while time remains, because the saved total may differ from the estimate the timer was armed
     * with. It calls the listener only at zero.
     */
    private static final Runnable TIME_OUT = new Runnable() {
        @Override
        public void run() {
            savePlayedTime();
            long rest = getPlayRestTime();
            if (rest > 0) {
                HANDLER.postDelayed(this, rest * 1000);
            } else if (listener != null) {
                listener.onTimeOut();
            }
        }
    };

    private PlayTimeManager() {
    }

    /**
     * Starts a new month's pay sum when the month has changed since the last payment.
     */
    public static void init() {
        // The stored month key is compared with the current one, e.g. "2024-3" against a stored
        // "2024-2", and the monthly sum is reset to 0 on any difference, including the first run
        // when nothing is stored.
        String month = currentMonth();
        if (!month.equals(ZeusCache.getInstance().getString("core_pay_month"))) {
            ZeusCache.getInstance().saveString("core_pay_month", month);
            ZeusCache.getInstance().saveInt("core_pay_amount_of_month", 0);
        }
    }

    private static String currentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, hence the +1; the month is not zero-padded.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
    }

    private static boolean isMinor() {
        return !ZeusSDK.getInstance().isAdult();
    }

    public static int getPayAmountOfMonth() {
        return ZeusCache.getInstance().getInt("core_pay_amount_of_month");
    }

    public static int getMaxPayEveryTime() {
        int age = ZeusSDK.getInstance().getPlayerAge();
        if (!isMinor()) {
            return -1;
        }
        // For example, age 7 gives 0, so no payment at all; age 12 gives 5000; age 17 gives 10000
        // per payment.
        return age < 8 ? 0 : age < 16 ? 5000 : 10000;
    }

    public static int getMaxPayAmountOfMonth() {
        int age = ZeusSDK.getInstance().getPlayerAge();
        if (!isMinor()) {
            return -1;
        }
        // For example, age 7 gives 0, age 12 gives 20000 and age 17 gives 40000 per month.
        return age < 8 ? 0 : age < 16 ? 20000 : 40000;
    }

    public static int getPayBalanceOfMonth() {
        int max = getMaxPayAmountOfMonth();
        // For example, a 20000 cap with 15000 paid leaves 5000; a sum above the cap gives 0
        // instead of a negative number; -1 means no limit.
        return max < 0 ? -1 : Math.max(0, max - getPayAmountOfMonth());
    }

    public static long getMaxPlayTime() {
        return isMinor() ? MINOR_PLAY_SECONDS : -1;
    }

    public static long getPlayRestTime() {
        long max = getMaxPlayTime();
        if (max < 0) {
            return -1;
        }
        // The running session is saved first, so the day's total includes time played up to now.
        savePlayedTime();
        long played = ZeusCache.getInstance().getLong("core_play_seconds_" + currentDay());
        // For example, 5000 seconds played leaves 400; 6000 played leaves 0, not -600.
        return Math.max(0, max - played);
    }

    private static String currentDay() {
        return currentMonth() + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static void setOnIndulgenceTimeListener(OnIndulgenceTimeListener indulgenceTimeListener) {
        listener = indulgenceTimeListener;
    }

    /** The game is (true) or is no longer (false) being played in the foreground. */
    public static synchronized void setPlayingGame(boolean playing) {
        // Removing the pending timer first ensures at most one TIME_OUT is queued, however often
        // this is called.
        HANDLER.removeCallbacks(TIME_OUT);
        // The time played so far is credited before playingSince changes, so stopping never loses
        // the last stretch.
        savePlayedTime();
        playingSince = playing ? SystemClock.elapsedRealtime() : -1;
        long rest = getPlayRestTime();
        if (playing && rest >= 0) {
            // rest >= 0 only for minors; a rest of 0 posts with no delay, so TIME_OUT runs at once
            // and tells the listener.
            HANDLER.postDelayed(TIME_OUT, rest * 1000);
        }
    }

    private static synchronized void savePlayedTime() {
        if (playingSince >= 0) {
            String key = "core_play_seconds_" + currentDay();
            // Only whole seconds are credited, and playingSince moves forward by exactly those.
            // For example, 2500 ms played saves 2 s and leaves 500 ms to count next time. The
            // whole stretch goes to the day of the save, even across midnight.
            long seconds = (SystemClock.elapsedRealtime() - playingSince) / 1000;
            ZeusCache.getInstance().saveLong(key, ZeusCache.getInstance().getLong(key) + seconds);
            playingSince += seconds * 1000;
        }
    }

    /** Whether a minor may pay this price now (per payment and this month's limits). */
    public static boolean canPay(int price) {
        // init runs first, so a month change is applied before the sum is read.
        init();
        int maxEveryTime = getMaxPayEveryTime();
        int maxOfMonth = getMaxPayAmountOfMonth();
        // For example, age 12 with 15000 paid: a price of 4000 passes (4000 <= 5000 and 19000 <=
        // 20000), while 6000 fails the per-payment cap.
        return (maxEveryTime < 0 || price <= maxEveryTime)
                && (maxOfMonth < 0 || getPayAmountOfMonth() + price <= maxOfMonth);
    }

    public static void addPayAmountOfMonth(int price) {
        // init runs first, so a payment in a new month starts from 0 rather than adding to the old
        // sum.
        init();
        ZeusCache.getInstance().saveInt("core_pay_amount_of_month", getPayAmountOfMonth() + price);
    }
}
