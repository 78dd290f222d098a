/*
 * String keys naming pay-flow stages: channel checkout, channel result, game receipt of the
 * result, and the channel's payment check.
 */
package com.zeus.sdk.tools;

@Deprecated
public class AresConst {
    public AresConst() {
    }

    public static final String PAY_CHANNEL_CHECKOUT = "paychannelcheckout";
    public static final String PAY_CHANNEL_RESULT = "paychannelresult";
    public static final String PAY_GAME_RESULT = "paygamereceiveresult";
    public static final String CHANNEL_CHECKPAY_RESULT = "channelcheckpayresult";
}
