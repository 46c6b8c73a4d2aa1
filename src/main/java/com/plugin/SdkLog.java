/*
 * Logging entry points with empty bodies, so every call discards its message, arguments and
 * throwable.
 */
package com.plugin;

public class SdkLog {
    private static final String TAG = "GAMESDK";

    public static void info(String message, Object... args) {
    }

    public static void error(Throwable tr, String message, Object... args) {
    }

    public static void error(String message, Object... args) {
    }
}
