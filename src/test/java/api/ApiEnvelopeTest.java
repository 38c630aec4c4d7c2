/*
 * Checks how an API call's reply envelope reaches the caller: parsed into the model on success, as
 * a ServiceException with code and message on failure, with one token refresh and resend on an
 * expired token, and as code 9 when success is absent. Tests that need replies the replacement
 * server never gives start a ScriptedServer, which takes over the base URL and logs each request's
 * path and decoded info parameter.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galmetra.apartsman.AppTestCase;
import com.galmetra.apartsman.model.BannerInfo;
import com.galmetra.apartsman.model.LoginReturn;
import com.galmetra.apartsman.model.OAuthInfo;
import com.galmetra.apartsman.model.VersionCheckMode;
import com.galmetra.apartsman.net.exception.OAuthException;
import com.galmetra.apartsman.net.exception.ServiceException;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

import app.net2.ApiFactory;
import app.session.TokenStore;
import endpoints.ApiUrls;
import response.JsonResponseHandler;

/**
 * The reply envelope as the app's API classes and loopj client read it: through the replacement
 * server, and through a scripted loopback server for the replies it never gives.
 */
public class ApiEnvelopeTest extends AppTestCase {

    /**
     * Filled by a test's handler; calls counts handler invocations, so a test can wait for the
     * first one and check that no second came.
     */
    static class Result<T> {
        T value;
        Throwable error;
        int calls;
    }

    /**
     * Both handler branches end up here, so a failure stores a null value and a success stores a
     * null error.
     */
    static <T> void record(Result<T> result, T value, Throwable error) {
        result.value = value;
        result.error = error;
        result.calls++;
    }

    /** Answers each request with the next scripted body and keeps the path and info it got. */
    static class ScriptedServer {
        final HttpServer http;
        /**
         * Bodies are handed out first in, first out, one per request; the script must hold at
         * least as many bodies as the call sends requests, or poll() finds nothing left.
         */
        final Deque<String> replies = new ArrayDeque<>();
        final List<String> paths = new ArrayList<>();
        final List<JSONObject> infos = new ArrayList<>();

        ScriptedServer(String... bodies) throws Exception {
            for (String body : bodies) {
                replies.add(body);
            }
            // Port 0 lets the system pick a free loopback port, which getAddress() reads back
            // below.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                String query = exchange.getRequestURI().getRawQuery();
                // Takes the raw info value up to the next parameter: for the query
                // a=1&info=%7B%7D&b=2 this gives %7B%7D, which decodes to {} before parsing; the
                // +5 skips the five characters of info=.
                String info = query.substring(query.indexOf("info=") + 5).split("&")[0];
                paths.add(exchange.getRequestURI().getPath());
                infos.add(JSON.parseObject(URLDecoder.decode(info, "UTF-8")));
                byte[] out = replies.poll().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
            http.start();
            // Points the app's API at this server; the replacement server from AppTestCase keeps
            // running, and the next test's @Before sets the base URL back.
            ApiUrls.API_BASE_URL = "http://127.0.0.1:" + http.getAddress().getPort();
        }
    }

    @Test
    public void successReplyIsParsedIntoTheCallersModel() {
        Result<ArrayList<BannerInfo>> result = new Result<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("picType", 1);
        // Goes to the replacement server, whose seeded banners the assertions below read.
        ApiFactory.getInstance().createApi(ProductApi.class).getBanners(params,
                new JsonResponseHandler<ArrayList<BannerInfo>>() {
                    public void onParseSuccess(String body, ArrayList<BannerInfo> banners) {
                        record(result, banners, null);
                    }

                    public void onParseFailure(String body, Throwable error) {
                        record(result, null, error);
                    }
                });
        waitFor(() -> result.calls > 0);
        assertEquals(null, result.error);
        assertFalse(result.value.isEmpty());
        assertTrue(result.value.get(0).getPicUrlCN().startsWith("http"));
    }

    @Test
    public void failureReplyGivesServiceExceptionWithCodeAndMessage() {
        Result<LoginReturn> result = new Result<>();
        ApiFactory.getInstance().createApi(AccountApi.class).login("13800000000", "wrong",
                new JsonResponseHandler<LoginReturn>() {
                    public void onParseSuccess(String body, LoginReturn info) {
                        record(result, info, null);
                    }

                    public void onParseFailure(String body, Throwable error) {
                        record(result, null, error);
                    }
                });
        waitFor(() -> result.calls > 0);
        assertTrue(result.error instanceof ServiceException);
        // A wrong password must give the general ServiceException, not an OAuthException.
        assertFalse(result.error instanceof OAuthException);
        ServiceException error = (ServiceException) result.error;
        // Only a nonzero code and a nonempty message are required, not particular values.
        assertTrue(error.getError_code() != 0);
        assertFalse(error.getError_msg().isEmpty());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallSentOnceMore() throws Exception {
        OAuthInfo old = new OAuthInfo();
        old.accessToken = "old-access";
        old.refreshToken = "old-refresh";
        old.atExpiresDate = 1;
        old.rtExpiresDate = 1;
        // Stores the old pair so the refresh request has a refresh token to send, checked below as
        // old-refresh.
        TokenStore.getInstance().saveToken(old);
        // Three replies in order: the first call is refused with a token-expired error, the
        // refresh returns a new pair, and the resent call succeeds.
        ScriptedServer scripted = new ScriptedServer(
                "{\"success\":false,\"error_code\":1008,\"error_msg\":\"token expired\"}",
                "{\"success\":true,\"error_code\":0,\"result\":{\"accessToken\":\"new-access\",\"refreshToken\":\"new-refresh\",\"atExpiresDate\":9,\"rtExpiresDate\":9}}",
                "{\"success\":true,\"error_code\":0,\"result\":{\"userID\":7,\"firstName\":\"Ann\"}}");
        try {
            Result<LoginReturn> result = new Result<>();
            ApiFactory.getInstance().createApi(AccountApi.class).login("13800000000", "digest",
                    new JsonResponseHandler<LoginReturn>() {
                        public void onParseSuccess(String body, LoginReturn info) {
                            record(result, info, null);
                        }

                        public void onParseFailure(String body, Throwable error) {
                            record(result, null, error);
                        }
                    });
            waitFor(() -> result.calls > 0);
            assertEquals(7, result.value.getUserID());
            // The handler fires once, with the resent call's answer; the refused first reply never
            // reaches it.
            assertEquals(1, result.calls);
            // Exactly three requests: the original, the refresh, then the resend to the login
            // path.
            assertEquals(3, scripted.paths.size());
            assertEquals("/UserInfo/RefreshToken", scripted.paths.get(1));
            assertEquals("old-refresh", scripted.infos.get(1).getString("refreshToken"));
            assertEquals(ApiUrls.LOGIN_PATH, scripted.paths.get(2));
            // The refreshed pair has replaced the old one in TokenStore.
            assertEquals("new-refresh", TokenStore.getInstance().getToken().refreshToken);
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            scripted.http.stop(0);
        }
    }

    @Test
    public void replyWithoutSuccessGivesCode9AndParamsTravelInInfo() throws Exception {
        // One body only, with a result but no success field.
        ScriptedServer scripted = new ScriptedServer("{\"result\":{\"forceUpdate\":1}}");
        try {
            Result<VersionCheckMode> result = new Result<>();
            HashMap<String, Object> params = new HashMap<>();
            params.put("versionsCode", 5);
            params.put("versionsName", "1.5");
            ApiFactory.getInstance().createApi(MessageApi.class).checkVersion(params,
                    new JsonResponseHandler<VersionCheckMode>() {
                        public void onParseSuccess(String body, VersionCheckMode mode) {
                            record(result, mode, null);
                        }

                        public void onParseFailure(String body, Throwable error) {
                            record(result, null, error);
                        }
                    });
            waitFor(() -> result.calls > 0);
            // The missing success flag is reported as a ServiceException with code 9; the cast and
            // call fail the test if the error is anything else.
            assertEquals(9, ((ServiceException) result.error).getError_code());
            // The request fields travel in the info parameter alongside terminal, token and
            // language, which the call adds without the test passing them.
            JSONObject info = scripted.infos.get(0);
            assertEquals(5, info.getIntValue("versionsCode"));
            assertEquals("1.5", info.getString("versionsName"));
            assertEquals("android", info.getString("terminal"));
            assertTrue(info.containsKey("token"));
            assertTrue(info.containsKey("language"));
        } finally {
            scripted.http.stop(0);
        }
    }
}
