/*
 * Turns a parameter map into the text that HttpClient sends as the body or the query string.
 */
package com.obvifen.platform;

import java.util.Map;

public interface HttpParamProcessor {
    String process(Map<String, String> map);
}
