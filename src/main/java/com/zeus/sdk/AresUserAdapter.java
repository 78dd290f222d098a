/*
 * A base class for channel user plugins: it gives a default for every IUser method except
 * isSupportMethod, so a subclass overrides only what its channel provides. Most defaults do
 * nothing and showAccountCenter returns false. The two gold operations answer their listener with
 * failure code -2 so callers still get a response.
 */
package com.zeus.sdk;

import com.zeus.sdk.param.UserExtraData;
import com.zeus.sdk.plugin.ifc.IUser;
import com.zeus.user.api.OnGameRecommendCallback;
import com.zeus.user.api.OnRealNameCertificationListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.entity.RecommendParams;

public abstract class AresUserAdapter implements IUser {
    /**
     * Each subclass must decide for itself which method names it supports.
     */
    @Override
    public abstract boolean isSupportMethod(String methodName);

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String params) {
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void leisureGameSubject() {
    }

    @Override
    public void sendGameInfo(int type, String info) {
    }

    @Override
    public void gameForum() {
    }

    @Override
    public void exit() {
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void realNameCertification(OnRealNameCertificationListener listener) {
    }

    @Override
    public void postGiftCode(String giftCode) {
    }

    /**
     * A null listener is tolerated. Otherwise onFailed is called at once with -2 and a message.
     */
    @Override
    public void queryGold(String uid, String userID, OnQueryGoldListener listener) {

        if (listener != null) {
            listener.onFailed(-2, "[query gold failed] channel plugin is null");
        }
    }

    @Override
    public void giveGold(String uid, int amount, OnGiveGoldListener listener) {

        if (listener != null) {
            listener.onFailed(-2, "[give gold failed] channel plugin is null");
        }
    }

    /**
     * Unlike the gold methods, the default never invokes the callback.
     */
    @Override
    public void gameRecommend(RecommendParams recommendParams, OnGameRecommendCallback callback) {

    }
}
