/*
 * Account plugin contract. It covers plain and custom login, logout, account switching, exit,
 * submitting extra user data, and real-name and anti-addiction checks. It also covers game
 * recommendations, an account center, game info, gift codes, forum and theme pages, and giving or
 * querying currency. Results for recommendations, real-name checks and currency are delivered
 * through the listener or callback arguments.
 */
package com.zeus.sdk.plugin.ifc;

import com.zeus.sdk.param.UserExtraData;
import com.zeus.user.api.OnGameRecommendCallback;
import com.zeus.user.api.OnRealNameCertificationListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.entity.RecommendParams;

/**
 * 账户登陆相关的接口
 */
public interface IUser extends IPlugin {

    void login();

    void loginCustom(String customData);

    void logout();

    void switchLogin();

    void exit();

    void submitExtraData(UserExtraData userExtraData);

    @Deprecated
    void realNameRegister();

    /**
     * Unlike the deprecated realNameRegister, this takes a listener to receive its result.
     */
    void realNameCertification(OnRealNameCertificationListener listener);

    void queryAntiAddiction();

    void gameRecommend(RecommendParams recommendParams, OnGameRecommendCallback onGameRecommendCallback);

    /**
     * The only method here with a return value; the interface does not say what true or false
     * means.
     */
    boolean showAccountCenter();

    void sendGameInfo(int gameInfoType, String gameInfo);

    void postGiftCode(String giftCode);

    /**
     * 游戏论坛
     */
    void gameForum();

    /**
     * 休闲游戏主题
     */
    void leisureGameSubject();

    /**
     * 赠送币
     * @param mGoldType      币种类型
     * @param amount         数量
     */
    void giveGold(String mGoldType, int amount, OnGiveGoldListener listener);

    /**
     * 查询币
     * @param mGoldType      币种类型
     * @param mPlayerID      玩家id
     */
    void queryGold(String mGoldType, String mPlayerID, OnQueryGoldListener listener);

}
