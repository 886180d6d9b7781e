/*
 * Makes AutherServer's ping fail in several ways against a loopback server, passes each error to
 * ExceptionTranslator.getErrorMessage, and compares the result with the expected text or string
 * resource. Status errors, a body of the wrong shape and a refused connection come from real
 * calls. A timeout and an unknown-host error wrapped in an IOException are built directly and
 * translated without a call.
 */
package com.cv.media.c.server.exception;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cv.media.aar.R;
import com.cv.media.c.config.datastatus.AutherServer;
import com.cv.media.c.server.LoopbackServer;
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

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

/**
 * The text a screen shows for a failed call (ExceptionTranslator), for the failures the app's Auther
 * client (AutherServer) gives on a loopback host.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionTranslatorTest {
    private static final String PING = "/api/ping/v1";

    private Application app;
    private LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        server = new LoopbackServer();
        AutherServer.getInstance().setHosts(server.address());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Fails the test unless the ping produced no value and exactly one error, and returns that
     * error's translated text.
     */
    private String pingFailure() {
        TestObserver<ResponseStatus> call = AutherServer.getInstance().rxPing()
                .subscribeOn(Schedulers.io()).test().awaitDone(10, TimeUnit.SECONDS);
        call.assertNoValues();
        assertEquals(1, call.errors().size());
        return ExceptionTranslator.getErrorMessage(call.errors().get(0), app);
    }

    private static int closedPort() throws IOException {
        // Binding to port 0 takes a free port, and closing the socket on return leaves a port
        // where nothing listens, unless another process takes it in the meantime.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void eachFailureOfACallBecomesItsText() throws Exception {
        // retCode 0 with a non-zero errCode still fails, and the server's message becomes the
        // text.
        server.answerJson(PING, "{\"retCode\":0,\"errCode\":5017,\"message\":\"Favorites full\"}");
        assertEquals("the server's own message", "Favorites full", pingFailure());

        server.answerJson(PING, "{\"retCode\":1,\"errCode\":1002}");
        // Without a message the text joins retCode and errCode with a hyphen: 1 and 1002 give
        // "1-1002".
        assertEquals("no message: the codes", "1-1002", pingFailure());

        // A JSON array where an object is expected maps to the generic system-error string.
        server.answerJson(PING, "[1]");
        assertEquals("an answer of another shape", app.getString(R.string.toast_system_error), pingFailure());

        // The loopback server keeps running, but the client now goes only to the closed port, so
        // the connection is refused.
        AutherServer.getInstance().setHosts("127.0.0.1:" + closedPort());
        assertEquals("no server listening", app.getString(R.string.toast_connect_error), pingFailure());

        assertEquals(app.getString(R.string.toast_connect_timeout),
                ExceptionTranslator.getErrorMessage(new SocketTimeoutException("Read timed out"), app));
        // The UnknownHostException is only the cause of an IOException, so the translation also
        // inspects causes.
        assertEquals("a cause is looked at too", app.getString(R.string.toast_connect_unknown_host),
                ExceptionTranslator.getErrorMessage(new IOException(new UnknownHostException("api.example")), app));
    }
}
