/*
 * Reads the calls file line by line and splits each line into a fully qualified static method name
 * and its arguments. Reflection finds a public method with that name and argument count. Each
 * argument is converted by its parameter's type before the method is invoked. Standard output
 * shows each line prefixed by '>' and its result prefixed by '=', with the Android log streamed in
 * between.
 */
package com.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravovo.activity.DravovoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: plays the part of the game's scripts, which call GameSdk and PushSdk statics by name.
 * Starts DravovoActivity, then makes each call of the file that -Dcalls names, one a line:
 * "com.plugin.GameSdk.Charge {...}", arguments separated by '|'.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptRunner {

    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured Android log to standard out, so SDK and Unity logs appear
        // beside each call.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(DravovoActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            if (line.isBlank()) {
                continue;
            }
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            // Limit -1 keeps trailing empty fields, so "a|" gives two arguments, the second empty;
            // a line with no space gives none.
            String[] args = space < 0 ? new String[0] : line.substring(space + 1).split("\\|", -1);
            int dot = name.lastIndexOf('.');
            Method method = null;
            // When several overloads share the name and count, the last one in getMethods' order
            // is kept.
            for (Method candidate : Class.forName(name.substring(0, dot)).getMethods()) {
                if (candidate.getName().equals(name.substring(dot + 1))
                        && candidate.getParameterCount() == args.length) {
                    method = candidate;
                }
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                // Only int and boolean parameters are converted; any other type gets the raw
                // string, so "8|true|x" for (int, boolean, String) gives 8, true and "x".
                values[i] = type == int.class ? Integer.valueOf(args[i])
                        : type == boolean.class ? Boolean.valueOf(args[i]) : args[i];
            }
            System.out.println("> " + line);
            // The target is null because the named methods are static.
            Object result = method.invoke(null, values);
            // Posted work such as SDK callbacks runs before the result line, so its log output
            // lands between '>' and '='.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("= " + result);
        }
    }
}
