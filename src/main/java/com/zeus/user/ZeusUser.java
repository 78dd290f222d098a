/*
 * Gives the game one eagerly created instance. Its certification and anti-addiction calls go
 * straight to ZeusSDK. The gold calls answer at once, on the caller's thread, with code -2. The
 * forum, recommendation and gift bag calls return without doing anything or calling back.
 */
package com.zeus.user;

import com.zeus.core.ZeusSDK;
import com.zeus.user.api.OnGameRecommendCallback;
import com.zeus.user.api.OnIndulgenceTimeListener;
import com.zeus.user.api.OnRealNameCertificationListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.entity.RecommendParams;

import java.util.List;

/**
 * The player's account services. Real-name certification and the anti-addiction time are the
 * SDK's own; forum, recommendations, gift bags and gold belong to channels that offer them, which
 * the channel of this build (UC) does not, so gold requests fail with -2 and the rest do nothing.
 */
public final class ZeusUser {

    private static final ZeusUser INSTANCE = new ZeusUser();

    private ZeusUser() {
    }

    public static ZeusUser getInstance() {
        return INSTANCE;
    }

    public void realNameCertification(OnRealNameCertificationListener listener) {
        ZeusSDK.getInstance().realNameCertification(listener);
    }

    public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener listener) {
        ZeusSDK.getInstance().setOnIndulgenceTimeListener(listener);
    }

    /**
     * The listener hears onFailed before queryGold returns; a null listener makes the call a
     * no-op, and appId and appKey are never read.
     */
    public void queryGold(String appId, String appKey, OnQueryGoldListener listener) {
        if (listener != null) {
            listener.onFailed(-2, "[query gold failed] channel plugin is null");
        }
    }

    public void giveGold(String token, int gold, OnGiveGoldListener listener) {
        if (listener != null) {
            listener.onFailed(-2, "[give gold failed] channel plugin is null");
        }
    }

    /**
     * Always 0, whatever the order id, since giveGold never gives gold.
     */
    public int getGiveGoldNum(String orderId) {
        return 0;
    }

    public void gameForum() {
    }

    public void leisureGameSubject() {
    }

    public void gameRecommend(RecommendParams recommendParams, OnGameRecommendCallback callback) {
    }

    /**
     * getGiftBagList and gameRecommend never call their listener or callback.
     */
    public void getGiftBagList(String appId, String appKey, OnGiftBagListener listener) {
    }

    public void giftBagSuccess(List<GiftBagInfo> giftBags) {
    }
}
