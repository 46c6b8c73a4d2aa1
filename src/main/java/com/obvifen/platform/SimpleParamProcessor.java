/*
 * Encodes a parameter map into one string through a single StringBuilder, whose length decides
 * whether a separator is due. An empty map gives an empty string, and URLEncoder writes a space as
 * '+', so "a b&c" becomes a+b%26c.
 */
package com.obvifen.platform;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * key=value pairs joined by '&', in the map's order, keys and values URL-encoded as UTF-8.
 */
public class SimpleParamProcessor implements HttpParamProcessor {
    @Override
    public String process(Map<String, String> map) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Length zero means no pair has been written yet, so the first pair gets no
                // leading '&'.
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
