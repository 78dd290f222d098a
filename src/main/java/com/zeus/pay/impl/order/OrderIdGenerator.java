/*
 * Builds order ids from the current local time, the app id, the channel id and four random digits.
 */
package com.zeus.pay.impl.order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class OrderIdGenerator {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * 订单号 = C + 14位时间戳 + 4位appid + 5位渠道id + 4位随机数
     */
    public static String generateOrderId(int appId, int channelId) {
        // Example: appId 12 and channelId 345 give C, the 14 time digits, 0012, 00345 and four
        // random digits, 28 characters in all. Wider ids are not cut, so appId 12345 adds its five
        // digits and the id grows to 29.
        StringBuilder builder = new StringBuilder();
        builder.append('C');
        //14位
        builder.append(dateFormat.format(new Date()));
        //4位appid
        builder.append(String.format("%04d", appId));
        //5位渠道id
        builder.append(String.format("%05d", channelId));
        Random r = new Random();
        //4位随机数
        for (int i = 0; i < 4; i++) {
            builder.append(r.nextInt(10));
        }
        return builder.toString();
    }
}
