/*
 * Builds the app's ApiService from ApiClient against a MockWebServer whose URL is put in the
 * duolabox.server system property. It checks the headers and signature added to requests, the
 * missing token on an open endpoint, and the refresh-and-retry flow after a 401. The dispatcher
 * answers the refresh endpoint according to the refresh token sent. It refuses the address list
 * with 401 unless Authorization is "Bearer new", and answers everything else with OK. Requests are
 * drained before each test so next() reads only that test's traffic, in order.
 */
package com.app.duolabox.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.app.duolabox.api.ApiService;
import com.app.duolabox.bean.AddressListBean;
import com.app.duolabox.bean.BaseResult;
import com.app.duolabox.util.DesUtils;
import com.app.duolabox.util.PrefUtils;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * The app's OkHttp chain (Header, Auth, Error interceptors and TokenRefresher) against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {

    /**
     * A success envelope with code 0 and an empty list, so it parses for list results such as the
     * address list.
     */
    private static final String OK = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[]}}";
    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("oauth/refresh_token")) {
                    // Only the form body refresh_token=r1 gets new tokens (access "new", refresh
                    // "r2"); any other body gets code 1.
                    boolean known = request.getBody().readUtf8().equals("refresh_token=r1");
                    return new MockResponse().setBody(known
                            ? "{\"code\":0,\"data\":{\"access_token\":\"new\",\"token_type\":\"Bearer\",\"refresh_token\":\"r2\"}}"
                            : "{\"code\":1,\"msg\":\"invalid\"}");
                }
                if (path.endsWith("user/address/list") && !"Bearer new".equals(request.getHeader("Authorization"))) {
                    return new MockResponse().setResponseCode(401).setBody("{\"code\":401,\"msg\":\"expired\"}");
                }
                return new MockResponse().setBody(OK);
            }
        });
        server.start();
        // The property carries the local server's base URL for the app's client.
        System.setProperty("duolabox.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void forgetEarlierRequests() throws InterruptedException {
        // takeRequest with a zero wait returns null once the queue is empty, so the loop ends
        // without blocking.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
            // drained
        }
    }

    private ApiService api() {
        return ApiClient.getInstance().createService(ApiService.class);
    }

    private RecordedRequest next() throws InterruptedException {
        // Waits up to five seconds so a request sent from another thread is still recorded;
        // returns null if none arrives.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void signsBodyParamsAndSendsToken() throws Exception {
        PrefUtils.setAccessToken("Bearer abc");
        JsonObject body = new JsonObject();
        body.addProperty("scene", "1");
        body.addProperty("mobile", "13800000000");
        body.addProperty("empty", "");
        // blockingFirst waits for the reply, so the request is already recorded when next() runs.
        api().sendSmsCode(body).blockingFirst();

        RecordedRequest request = next();
        assertEquals("Bearer abc", request.getHeader("Authorization"));
        assertEquals(PrefUtils.getUuid(), request.getHeader("client-info"));
        // The test recomputes the DES signature from the Timestamp header that was actually sent,
        // so it does not depend on the clock.
        String timestamp = request.getHeader("Timestamp");
        // sorted keys, empty values left out, token without "Bearer "
        assertEquals(DesUtils.encryptDes(timestamp + "abc" + "mobile13800000000scene1", "YOUR_APP_SECRET"),
                request.getHeader("Sign"));
    }

    @Test
    public void openEndpointGetsNoToken() throws Exception {
        PrefUtils.setAccessToken("Bearer abc");
        api().getVersion().blockingFirst();
        // getVersion goes out without Authorization even though a token is stored.
        assertNull(next().getHeader("Authorization"));
    }

    @Test
    public void expiredTokenIsRefreshedAndRequestRetried() throws Exception {
        PrefUtils.setAccessToken("Bearer old");
        PrefUtils.setRefreshToken("r1");
        // Expected traffic: the list request with the old token gets 401, then the refresh goes
        // out without Authorization, then the list is retried with the new token and gets OK. The
        // three next() calls below read them in that order.
        BaseResult<AddressListBean> result = api().getAddressList().blockingFirst();

        assertEquals(0, result.getCode());
        // The stored access token is token_type joined with access_token ("Bearer" + "new"), and
        // the refresh token is replaced by "r2".
        assertEquals("Bearer new", PrefUtils.getAccessToken());
        assertEquals("r2", PrefUtils.getRefreshToken());
        assertEquals("Bearer old", next().getHeader("Authorization"));
        assertNull(next().getHeader("Authorization"));
        assertEquals("Bearer new", next().getHeader("Authorization"));
    }

    @Test
    public void failedRefreshEndsTheSession() throws Exception {
        PrefUtils.setAccessToken("Bearer old");
        PrefUtils.setRefreshToken("stale");
        try {
            // With "stale" the refresh answers code 1 and the call fails; only the stored session
            // is checked afterwards.
            api().getAddressList().blockingFirst();
        } catch (RuntimeException expected) {
            // the retried request is refused too
        }
        // The failed refresh clears both tokens, leaving the refresh token as an empty string.
        assertFalse(PrefUtils.hasAccessToken());
        assertEquals("", PrefUtils.getRefreshToken());
    }
}
