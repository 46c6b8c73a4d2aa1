/*
 * Checks HttpClient's GET and POST against a local server started fresh for each test. The server
 * echoes back the method, raw query and body, so each test compares one string. GET must append
 * the encoded parameters to the URL's existing query with '&'. POST must leave the query empty and
 * send the same pairs as the body.
 */
package com.obvifen.platform;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpClientTest {
    private HttpServer server;
    private String base;
    private final Map<String, String> params = new LinkedHashMap<>();

    /** HttpClient runs on Android: its http URLs open Android's own connection, which android-all holds. */
    static {
        // A URL stream handler factory can be set only once per JVM, hence the static block; other
        // protocols get null and so keep the default handler.
        URL.setURLStreamHandlerFactory(
                protocol -> protocol.equals("http") ? new com.android.okhttp.HttpHandler() : null);
    }

    /** The server answers with what it received: method, raw query and body. */
    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] echo = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, echo.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(echo);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        params.put("name", "a b&c");
        params.put("city", "北京");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getAddsEncodedParamsAfterAnExistingQuery() throws Exception {
        // The space becomes '+', '&' becomes %26 and 北京 becomes its UTF-8 bytes percent-encoded;
        // the trailing space separates the query from an empty GET body.
        assertEquals("GET v=1&name=a+b%26c&city=%E5%8C%97%E4%BA%AC ",
                new HttpClient().get(base + "?v=1", params));
    }

    @Test
    public void postSendsEncodedParamsAsTheBody() throws Exception {
        // getRawQuery gives null when the URL has no query, and string concatenation prints it as
        // "null".
        assertEquals("POST null name=a+b%26c&city=%E5%8C%97%E4%BA%AC", new HttpClient().post(base, params));
    }
}
