/*
 * No-op IPay implementation: isSupportMethod always returns false, and pay and checkPay ignore
 * their arguments and do nothing.
 */
package com.zeus.sdk;

import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.plugin.ifc.IPay;

public class AresPayAdapter implements IPay {
    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void pay(PayParams params) {

    }

    @Override
    public void checkPay(AresPayListener aresPayListener) {

    }
}
