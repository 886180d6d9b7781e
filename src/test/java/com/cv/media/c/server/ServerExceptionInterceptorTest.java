/*
 * Points AutherServer at two loopback servers as its host list and pings after each change to the
 * first server's answer. Each call runs on the io scheduler and the test waits up to ten seconds
 * for it to finish. A passing status comes through as one value; a failing one becomes a
 * ServerException whose ResponseStatus carries the codes and message. The second server is never
 * given an answer, and its hit count shows whether a status failure sent the client on to the next
 * host.
 */
package com.cv.media.c.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cv.media.c.config.datastatus.AutherServer;
import com.cv.media.c.server.exception.ServerException;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.common_utils.provider.ContextProvider;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * The status of a JSON answer, read by ServerExceptionInterceptor in the app's Auther client
 * (AutherServer) on loopback hosts: what reaches the caller and what fails the call.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerExceptionInterceptorTest {
    private static final String PING = "/api/ping/v1";

    private LoopbackServer first;
    private LoopbackServer second;

    @Before
    public void setUp() throws Exception {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        first = new LoopbackServer();
        second = new LoopbackServer();
        // Hosts go in as one comma-separated list, first server before second.
        AutherServer.getInstance().setHosts(first.address() + "," + second.address());
    }

    @After
    public void tearDown() {
        first.close();
        second.close();
    }

    static TestObserver<ResponseStatus> ping() {
        // The call runs on an io thread while awaitDone blocks the test thread for at most ten
        // seconds.
        return AutherServer.getInstance().rxPing().subscribeOn(Schedulers.io()).test().awaitDone(10, TimeUnit.SECONDS);
    }

    /**
     * Asserts that the call failed with no value and with a ServerException, then returns the
     * status that the exception carries.
     */
    private static ResponseStatus serverStatus(TestObserver<ResponseStatus> call) {
        call.assertNoValues();
        call.assertError(ServerException.class);
        return ((ServerException) call.errors().get(0)).getResponseStatus();
    }

    @Test
    public void aNonSuccessStatusFailsTheCallWithAServerExceptionThatCarriesIt() {
        first.answerJson(PING, "{\"retCode\":0,\"errCode\":0,\"message\":\"ok\"}");
        TestObserver<ResponseStatus> ok = ping();
        ok.assertNoErrors();
        ok.assertValueCount(1);
        assertTrue(ok.values().get(0).isSuccess());

        // With no retCode in the body, an errCode of 5017 alone is enough to fail the call.
        first.answerJson(PING, "{\"errCode\":5017,\"message\":\"Favorites full\"}");
        ResponseStatus full = serverStatus(ping());
        assertEquals(5017, full.getErrCode());
        assertEquals("Favorites full", full.getMessage());
        assertEquals("a status error is the host's answer: the next host is not tried", 0, second.hits(PING));

        // retCode 2 fails the call on its own; errCode, absent from the body, reads back as 0.
        first.answerJson(PING, "{\"retCode\":2}");
        ResponseStatus failed = serverStatus(ping());
        assertEquals(2, failed.getRetCode());
        assertEquals(0, failed.getErrCode());

        // A body with no status fields at all passes as a success.
        first.answerJson(PING, "{\"result\":{\"pong\":1}}");
        ping().assertNoErrors().assertValueCount(1);
        // Four pings and four hits on the first server: each call reached the first host exactly
        // once.
        assertEquals(4, first.hits(PING));
    }
}
