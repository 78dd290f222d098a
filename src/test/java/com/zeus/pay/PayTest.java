/*
 * Pays through the game screen's platform and calls ZeusPay directly, turning each listener answer
 * into a string for the asserts. The billing loader answers unpaid until a test sets it paid, and
 * the After method resets it. Helpers await the asynchronous callback and return the success data
 * or "code message". The checks cover parameter refusals, the limit for minors, lost orders
 * answered after the server has them, order result queries, uploads and gift codes.
 */
package com.zeus.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.indulgence.PlayTimeManager;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.internal.local.LocalPayOrderManager;
import com.zeus.pay.impl.internal.local.entity.LocalPayOrder;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.tools.SdkTools;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameScreen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import cn.uc.gamesdk.preload.SdkLoader;

/**
 * A purchase from the game screen through UC (unpaid unless a test sets the
 * billing stand-in paid), ZeusPay's refusals, lost orders, order results and uploads; gift codes.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void billingUnpaid() {
        // Resets the paid flag so the next test starts unpaid.
        SdkLoader.setPaid(false);
    }

    @Test
    public void gameScreenPurchaseIsUnpaidUnlessBillingPays() throws Exception {
        AppActivity activity = GameScreen.start();
        // Delivery of an order recovered from an earlier session, before any pay in this one.
        AresPlatform.getInstance().gameReceivePayResultEvent();
        // An adult age, so the limit for minors does not refuse the pay.
        ZeusSDK.getInstance().setPlayerAge(30);
        AresPlatform.getInstance().pay(activity, sdkParams("g1"));
        // The pay ends with result code 11 carrying the channel's unpaid code 12003.
        GameScreen.await(() -> GameScreen.got("onPayResult 11 code=12003,msg=unpaid"));

        SdkLoader.setPaid(true);
        // Month total before the paid order, so the increase can be checked exactly.
        int month = PlayTimeManager.getPayAmountOfMonth();
        AresPlatform.getInstance().pay(activity, sdkParams("g2"));
        GameScreen.await(() -> GameScreen.got("onPayResult 10"));
        // AppActivity logs the pay result with the game's order id.
        assertTrue(logged("\"orderID\":\"g2\""));
        // Counted once in the month's sum, and the paid order reached the server.
        assertEquals(month + 600, PlayTimeManager.getPayAmountOfMonth());
        assertTrue(BackendServer.received("/pay/upload").stream().anyMatch(body -> body.contains("\"orderId\":\"g2\"")));
    }

    @Test
    public void zeusPayRefusesBadParamsAndMinors() throws Exception {
        GameScreen.start();
        // Each call breaks one parameter; the message names that rule.
        assertEquals("12004 payParams is null.", pay(null));
        assertEquals("12004 支付参数错误，productId非纯数字.", pay(params("abc", "金币", 600, null)));
        assertEquals("12004 支付参数错误，productName包含特殊字符.", pay(params("1", "金 币", 600, null)));
        assertEquals("12004 支付参数错误，price必须大于0.", pay(params("1", "金币", 0, null)));
        assertEquals("12004 支付参数错误，orderId只可以包含数字、字母和下划线.", pay(params("1", "金币", 600, "a-b")));
        ZeusSDK.getInstance().setPlayerAge(10);
        // At age 10 a price of 6000 is refused before the channel is reached.
        assertEquals("12003 未成年人支付限制.", pay(params("1", "金币", 6000, null)));
        ZeusSDK.getInstance().setPlayerAge(30);
        // With valid parameters and an adult age the pay reaches the channel, which answers
        // unpaid.
        assertEquals("12003 code=12003,msg=unpaid", pay(params("1", "金币", 6000, "v4_1")));
    }

    @Test
    public void lostOrderIsAnsweredOnceAfterTheServerHasIt() throws Exception {
        GameScreen.start();
        // A pay the channel never answered (the game was closed meanwhile).
        LocalPayOrder open = new LocalPayOrder();
        open.setZeusOrderId("lost1");
        open.setGameOrderId("game1");
        open.setProductId("1001");
        open.setStatus(1);
        LocalPayOrderManager.getInstance().save(open);
        // The server does not have the order yet, so the query reports nothing.
        assertEquals("[]", query());

        // The upload puts the order on the server, with a channel order id.
        assertEquals("ok", upload("{\"orderId\":\"lost1\",\"channelOrderId\":\"uc-1\"}"));
        final AtomicReference<String> notice = new AtomicReference<>();
        AresPlatform.getInstance().checkPay(new AresPayListener() {
            @Override
            public void onResult(int code, String msg) {
                notice.set(code + " " + msg);
            }
        });
        GameScreen.await(() -> notice.get() != null);
        // checkPay answers code 10 with the game's order id.
        assertTrue(notice.get(), notice.get().startsWith("10 ") && notice.get().contains("\"orderID\":\"game1\""));
        // Empty again after the answer, so the order is not reported a second time.
        assertEquals("[]", query());
    }

    @Test
    public void orderResultAndUploadErrors() throws Exception {
        GameScreen.start();
        assertEquals("ok", upload("{\"orderId\":\"r1\"}"));
        // An uploaded order can be read back by its id.
        assertTrue(queryResult("r1").contains("\"orderId\":\"r1\""));
        // Unknown id fails with 12005; an empty id gets its own message.
        assertTrue(queryResult("none").startsWith("12005 [queryOrderResult failed] "));
        assertEquals("12005 [queryOrderResult failed] order id is null", queryResult(""));
        // Empty order info gives -1; info without an orderId gives -2.
        assertEquals("-1 [uploadPayOrderInfo failed] order info is null", upload(""));
        assertTrue(upload("{\"price\":600}").startsWith("-2 [uploadPayOrderInfo failed] "));
    }

    @Test
    public void redemptionCodeGivesItsRewardOnce() throws Exception {
        GameScreen.start();
        // First use returns the reward JSON; reuse gives 1103, unknown 1102, a bad format 1104.
        assertEquals("{\"gold\":888}", redeem("BADMINTON888"));
        assertEquals("1103 cdkey used", redeem("BADMINTON888"));
        assertEquals("1102 cdkey not found", redeem("NOSUCHCODE"));
        assertEquals("1104 cdkey format error", redeem("?"));
    }

    /**
     * Returns the success data or "code message", after waiting for either callback.
     */
    private static String redeem(String code) throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        SdkTools.useRedemptionCode(code, new DataCallback<String>() {
            @Override
            public void onFailed(int errorCode, String msg) {
                result.set(errorCode + " " + msg);
            }

            @Override
            public void onSuccess(String data) {
                result.set(data);
            }
        });
        GameScreen.await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Parameters of the platform pay API, a different type from ZeusPay's PayParams; the price of
     * 600 is what the month total increases by.
     */
    private static com.zeus.sdk.param.PayParams sdkParams(String gameOrderId) {
        com.zeus.sdk.param.PayParams params = new com.zeus.sdk.param.PayParams();
        params.setProductId("1001");
        params.setProductName("金币");
        params.setProductDesc("一袋金币");
        params.setPrice(600);
        params.setDevOrderId(gameOrderId);
        return params;
    }

    /**
     * ZeusPay parameters; a null order id is passed where a test needs no game order id.
     */
    private static PayParams params(String productId, String name, int price, String orderId) {
        PayParams params = new PayParams();
        params.setProductId(productId);
        params.setProductName(name);
        params.setProductDesc("一袋金币");
        params.setPrice(price);
        params.setOrderId(orderId);
        return params;
    }

    /**
     * Searches the messages logged under the AppActivity tag.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("AppActivity").stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * Waits for whichever of the three callbacks comes first and returns its text.
     */
    private static String pay(PayParams params) throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        ZeusPay.getInstance().pay(params, new OnPayListener() {
            @Override
            public void onPaySuccess(PayOrderInfo payOrder) {
                result.set("paid " + payOrder);
            }

            @Override
            public void onPayFailed(int code, String msg) {
                result.set(code + " " + msg);
            }

            @Override
            public void onPayCancel() {
                result.set("cancel");
            }
        });
        GameScreen.await(() -> result.get() != null);
        return result.get();
    }

    private static String query() throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        ZeusPay.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
            @Override
            public void onQuerySuccess(List<PayOrderInfo> payOrderList) {
                result.set(payOrderList.toString());
            }

            @Override
            public void onQueryFailed(int code, String msg) {
                result.set(code + " " + msg);
            }
        });
        GameScreen.await(() -> result.get() != null);
        return result.get();
    }

    private static String queryResult(String orderId) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        ZeusPay.getInstance().queryOrderResult(orderId, callback(result));
        GameScreen.await(() -> result.get() != null);
        return result.get();
    }

    private static String upload(String orderInfo) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        ZeusPay.getInstance().uploadPayOrderInfo(orderInfo, callback(result));
        GameScreen.await(() -> result.get() != null);
        // A success body starting with code 0 becomes "ok"; any other answer is returned
        // unchanged.
        return result.get().startsWith("{\"code\":0") ? "ok" : result.get();
    }

    /**
     * One callback for query and upload that stores success data or "code message" in result.
     */
    private static RequestCallback callback(final AtomicReference<String> result) {
        return new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                result.set(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                result.set(code + " " + msg);
            }
        };
    }
}
