/*
 * Sends a parameter map to a URL, by POST in the body or by GET in the query string, and returns
 * the whole response body as a string. The HttpParamProcessor turns the map into text. The
 * no-argument constructor uses a 3000 ms connect timeout and one shared SimpleParamProcessor.
 */
package com.obvifen.platform;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpClient {
    private static int DEFAULT_TIMEOUT = 3000;
    private static HttpParamProcessor DEFAULT_PROCESSOR = new SimpleParamProcessor();
    private int timeout;
    private HttpParamProcessor processor;

    public HttpClient() {
        this(DEFAULT_TIMEOUT, DEFAULT_PROCESSOR);
    }

    public HttpClient(int timeout, HttpParamProcessor processor) {
        this.timeout = timeout;
        this.processor = processor;
    }

    public String post(String uri, Map<String, String> param) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(uri).openConnection();
        // setConnectTimeout limits only the connect phase. Reading the response uses the
        // connection's default read timeout.
        http.setConnectTimeout(this.timeout);
        http.setRequestMethod("POST");
        http.setDoInput(true);
        http.setDoOutput(true);
        PrintWriter out = new PrintWriter(http.getOutputStream());
        out.print(this.processor.process(param));
        out.flush();

        // The body is read one byte at a time until read returns -1. buffer.toString() then
        // decodes the bytes with the platform default charset.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024);
        BufferedInputStream bufIn = new BufferedInputStream(http.getInputStream());
        while (true) {
            int data = bufIn.read();
            if (data == -1) {
                return buffer.toString();
            }
            buffer.write(data);
        }
    }

    public String get(String uri, Map<String, String> param) throws Exception {
        String path;

        // A uri such as "a?x=1" already has a query, so the processed params are added after "&".
        // A plain uri gets a new query that starts with "?".
        if (uri.contains("?")) {
            path = uri + "&" + this.processor.process(param);
        } else {
            path = uri + "?" + this.processor.process(param);
        }

        HttpURLConnection http = (HttpURLConnection) new URL(path).openConnection();
        http.setConnectTimeout(this.timeout);
        http.setRequestMethod("GET");
        http.setDoInput(true);
        http.setDoOutput(false);

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024);
        BufferedInputStream bufIn = new BufferedInputStream(http.getInputStream());
        while (true) {
            int data = bufIn.read();
            if (data == -1) {
                return buffer.toString();
            }
            buffer.write(data);
        }
    }
}
