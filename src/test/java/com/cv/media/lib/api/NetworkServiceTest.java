/*
 * Builds a Retrofit API through NetworkService with two cookie interceptors and a host-switch
 * interceptor, all passed under one config key. The API points at two loopback servers whose down
 * flags make them drop connections. The test takes hosts down in turn to show that a request falls
 * through to the other host and that the host that answered stays in use. It also shows how the
 * cookie maps merge and how a host's path prefix joins the request path.
 */
package com.cv.media.lib.api;

import static org.junit.Assert.assertEquals;

import com.cv.media.lib.api.okhttp.BaseCookieInterceptor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * A client as the app's servers build it (FeedbackServer, AutherServer): cookie interceptors, then
 * the host-switch interceptor, on loopback servers that can be taken down.
 */
public class NetworkServiceTest {

    interface PingApi {
        @GET("api/ping")
        Call<ResponseBody> ping();

        /**
         * Carries no HTTP annotation; the test reads the current host through it.
         */
        NetWorkApi getNetWorkInfo();
    }

    /** A loopback server that answers with its name, or drops the connection while down. */
    static class Host {
        final String name;
        final HttpServer server;
        final AtomicInteger hits = new AtomicInteger();
        /**
         * Volatile because the handler reads and writes these on the server's threads while the
         * test thread sets and reads them.
         */
        volatile boolean down;
        volatile String path;
        volatile String cookie;

        Host(String name) throws Exception {
            this.name = name;
            // Port 0 lets the system pick a free port, which address() reads back.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // Counted before the down check, so a try at a down host still counts; the test
                // relies on this to show a host was not tried.
                hits.incrementAndGet();
                if (down) {
                    // Closing without sending response headers drops the connection, so the client
                    // sees this host fail.
                    exchange.close();
                    return;
                }
                path = exchange.getRequestURI().getPath();
                cookie = exchange.getRequestHeaders().getFirst("Cookie");
                byte[] body = name.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }

        String address() {
            return "127.0.0.1:" + server.getAddress().getPort();
        }
    }

    static class Cookies extends BaseCookieInterceptor {
        private final Map<String, String> values;

        Cookies(Map<String, String> values) {
            this.values = values;
        }

        @Override
        protected Map<String, String> onAddCookiesValue() {
            return values;
        }
    }

    private Host a;
    private Host b;

    @After
    public void tearDown() {
        a.server.stop(0);
        b.server.stop(0);
    }

    private static String ping(PingApi api) throws Exception {
        return api.ping().execute().body().string();
    }

    @Test
    public void requestsGoToTheHostThatAnswersAndCarryEveryInterceptorsCookies() throws Exception {
        a = new Host("A");
        b = new Host("B");
        // B is given with a scheme and a /v2 prefix, A as a bare host and port.
        String hostB = "http://" + b.address() + "/v2";
        List<String> hosts = Arrays.asList(a.address(), hostB);
        BaseHostSwitchInterceptor hostSwitch = new BaseHostSwitchInterceptor() {
            @Override
            protected List<String> onAddHosts() {
                return hosts;
            }
        };
        Map<String, String> device = new LinkedHashMap<>();
        device.put("did", "AA:BB");
        device.put("time", "1");
        Map<String, String> account = new LinkedHashMap<>();
        account.put("uid", "7");
        // A null value leaves its key out of the Cookie header.
        account.put("token", null); // not logged in
        account.put("time", "2");
        Map<String, Object> configs = new HashMap<>();
        configs.put("KEY_OKHTTP_INTERCEPTORS", Arrays.asList(new Cookies(device), new Cookies(account), hostSwitch));
        PingApi api = NetworkService.createAPI(PingApi.class, configs);

        a.down = true;
        assertEquals("B", ping(api));
        assertEquals("the host's path prefix leads the request's path", "/v2/api/ping", b.path);
        // The maps merge in order: account's time=2 replaces device's time=1 but keeps the slot
        // where time first appeared, and the null token is absent.
        assertEquals("did=AA:BB; time=2; uid=7", b.cookie);
        assertEquals(hostB, api.getNetWorkInfo().getCurrentValidHost());

        a.down = false;
        int aHits = a.hits.get();
        assertEquals("the host that answered stays current", "B", ping(api));
        // A's hit count is unchanged, so A was not tried even though it is up again.
        assertEquals(aHits, a.hits.get());

        b.down = true;
        assertEquals("A", ping(api));
        assertEquals("/api/ping", a.path);
        assertEquals(a.address(), api.getNetWorkInfo().getCurrentValidHost());
    }
}
