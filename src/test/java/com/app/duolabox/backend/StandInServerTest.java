package com.app.duolabox.backend;

import static com.app.duolabox.AppScreens.api;
import static com.app.duolabox.AppScreens.json;
import static com.app.duolabox.AppScreens.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.app.duolabox.AppScreens;
import com.app.duolabox.ScreenTest;
import com.app.duolabox.bean.BaseResult;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.MessageBean;
import com.app.duolabox.bean.PageResult;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.util.PrefUtils;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

/**
 * The stand-in backend through the app's own ApiService and interceptors.
 */
public class StandInServerTest extends ScreenTest {

    @Test
    public void registersWithSmsCodeThenLogsInAndReadsDetail() {
        // Scene 1 is passed both here and to lastSmsCode, so the code read back belongs to the
        // same mobile and scene.
        assertEquals(0, api().sendSmsCode(json("mobile", "13900000001", "scene", 1)).blockingFirst().getCode());
        // The server hands out the code it issued, so registration can be completed without a real
        // SMS.
        String code = server.lastSmsCode("13900000001", 1);
        assertEquals(0, api().register(json("mobile", "13900000001", "password", "secret1", "smsCode", code, "inviteCode", "100001"))
                .blockingFirst().getCode());

        AppScreens.logInQuietly("13900000001", "secret1");
        UserInfo user = me();
        assertEquals("13900000001", user.getMobile());
        // The invite code is sent as the string "100001" and comes back as the user's int
        // spreadCode.
        assertEquals(100001, user.getSpreadCode());
    }

    @Test
    public void wrongSmsCodeFailsWithTheServersMessage() {
        api().sendSmsCode(json("mobile", "13900000002", "scene", 1)).blockingFirst();
        // Picks a code certain to differ from the issued one: 222222 if the server issued 111111,
        // otherwise 111111.
        String wrong = "111111".equals(server.lastSmsCode("13900000002", 1)) ? "222222" : "111111";
        BaseResult<Object> result = api().register(json("mobile", "13900000002", "password", "secret1", "smsCode", wrong)).blockingFirst();
        assertNotEquals(0, result.getCode());
        assertEquals("验证码错误或已过期", result.getMsg());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried() throws Exception {
        AppScreens.logInQuietly("13800000000", "123456");
        String expired = PrefUtils.getAccessToken();
        // Invalidates the tokens the server has issued, while the app still holds the old one in
        // PrefUtils.
        server.expireAccessTokens();
        // A bare OkHttpClient, without the app's interceptors, shows that the server really
        // answers the stale token with 401.
        try (Response raw = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/api/user/detail").header("Authorization", expired).build()).execute()) {
            assertEquals(401, raw.code());
        }

        // The same request through the app's client must refresh and retry, and it leaves a
        // different token stored.
        assertEquals("13800000000", me().getMobile());
        assertNotEquals(expired, PrefUtils.getAccessToken());
    }

    @Test
    public void balancePaymentChecksThePayPasswordThenPaysAndLowersTheBalance() {
        AppScreens.logInQuietly("13800000000", "123456");
        double before = me().getDuolaTreasure();
        // A payType 4 order for 40; the balance read just before it is the baseline for the last
        // assertion.
        BuyInfoBean buy = api().buyGoods(json("goodsId", 6, "goodsSpecId", 601, "quantity", 1, "totalDuolaTreasure", 40,
                "addressId", 1, "payType", 4, "memo", "")).blockingFirst().getData();

        JsonObject pay = json("orderNo", buy.getBusinessTradeNo(), "payPassword", "000000");
        // A wrong pay password is rejected with the server's message and the order stays at status
        // 0.
        assertEquals("支付密码错误", api().payByDuolaTreasure(pay).blockingFirst().getMsg());
        assertEquals(0, api().getOrderDetail(buy.getBusinessTradeNo()).blockingFirst().getData().getOrderStatus());

        pay.addProperty("payPassword", "123456");
        assertEquals(0, api().payByDuolaTreasure(pay).blockingFirst().getCode());
        assertEquals(1, api().getOrderDetail(buy.getBusinessTradeNo()).blockingFirst().getData().getOrderStatus());
        // The balance drops by exactly the order's 40; the 0.001 delta absorbs double rounding.
        assertEquals(before - 40, me().getDuolaTreasure(), 0.001);
    }

    @Test
    public void pagingEndsWhenTheListIsExhausted() {
        AppScreens.logInQuietly("13800000000", "123456");
        PageResult<MessageBean> page = api().getNoticeList(1, 2).blockingFirst().getData();
        int seen = page.getCurrSize();
        // Pages of 2 are followed while hasNextPage holds, capped at 10 more pages so the loop
        // cannot hang. For example, 5 notices arrive as pages of 2, 2 and 1, giving seen = 5.
        for (int i = 0; i < 10 && page.hasNextPage(); i++) {
            page = api().getNoticeList(page.getNextPageNum(), 2).blockingFirst().getData();
            seen += page.getCurrSize();
        }
        assertEquals(page.getTotalCount(), seen);
        // Asking for the page after the last one returns an empty list, not an error.
        assertTrue(api().getNoticeList(page.getPageNum() + 1, 2).blockingFirst().getData().getList().isEmpty());
    }
}
