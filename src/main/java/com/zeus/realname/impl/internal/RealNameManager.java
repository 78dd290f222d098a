/*
 * Asks for a name and an ID number in a dialog, derives the age from the ID, and stores the
 * certified flag and the age in ZeusSDK. The small getters and setters read and write those same
 * ZeusSDK fields. realNameCertification skips the dialog for an already certified player unless
 * update is true. ageOf does the parsing against the current date from Calendar.
 */
package com.zeus.realname.impl.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.user.api.OnRealNameCertificationListener;

import java.util.Calendar;

/**
 * Real-name certification: the player gives a name and an 18-digit resident ID; the birth date
 * in the ID gives the age. The result is kept through ZeusSDK's certification and age fields.
 */
public final class RealNameManager {

    private RealNameManager() {
    }

    public static int getPlayerAge() {
        return ZeusSDK.getInstance().getPlayerAge();
    }

    public static void setPlayerAge(int age) {
        ZeusSDK.getInstance().setPlayerAge(age);
    }

    public static boolean isRealNameCertification() {
        return ZeusSDK.getInstance().isRealNameCertification();
    }

    public static void setRealNameCertification(boolean certification) {
        ZeusSDK.getInstance().setRealNameCertification(certification);
    }

    public static boolean isAdult() {
        return ZeusSDK.getInstance().isAdult();
    }

    /**
     * @param update ask again even when the player is already certified
     */
    public static void realNameCertification(final OnRealNameCertificationListener listener, boolean update) {
        // A certified player gets the stored age at once, with no dialog.
        if (isRealNameCertification() && !update) {
            listener.onCertificationSuccess(getPlayerAge());
            return;
        }
        Activity activity = ZeusPlatform.getInstance().getActivity();
        // With no current activity the dialog cannot be built, so the listener gets a failure.
        if (activity == null) {
            listener.onCertificationFailed();
            return;
        }
        final EditText name = new EditText(activity);
        name.setHint("姓名");
        final EditText idNumber = new EditText(activity);
        idNumber.setHint("身份证号");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(idNumber);
        // Not cancelable, so back or a tap outside cannot dismiss it. The player must press one of
        // the two buttons, and each button sends exactly one answer.
        new AlertDialog.Builder(activity)
                .setTitle("实名认证")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ID is trimmed before the check. An empty name or an age of -1 fails
                        // without storing anything, so an earlier certification stays as it was.
                        int age = ageOf(idNumber.getText().toString().trim());
                        if (name.getText().toString().trim().isEmpty() || age < 0) {
                            listener.onCertificationFailed();
                            return;
                        }
                        // The flag and the age are stored before the listener runs, so the
                        // listener already sees the new state.
                        setRealNameCertification(true);
                        setPlayerAge(age);
                        listener.onCertificationSuccess(age);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCertificationFailed();
                    }
                })
                .show();
    }

    /**
     * Age in whole years from an 18-digit resident ID (birth date in digits 7-14, last character
     * a digit or X), or -1 when the ID is malformed or the date lies in the future.
     */
    static int ageOf(String id) {
        // The pattern guarantees that the digit substrings below parse, so parseInt cannot throw
        // here.
        if (!id.matches("\\d{17}[\\dXx]")) {
            return -1;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        // Calendar.MONTH is zero-based, hence the +1.
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // Example: born in June of year Y and asked in March of year Y+18 gives 18, minus 1
        // because March comes before June, so 17.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        // Month and day are range-checked only after the age is computed. A birth date after today
        // gives a negative age and thus -1; a birth earlier this year whose day has already passed
        // gives 0.
        return month < 1 || month > 12 || day < 1 || day > 31 || age < 0 ? -1 : age;
    }
}
