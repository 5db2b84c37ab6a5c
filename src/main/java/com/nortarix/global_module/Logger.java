/*
 * A static flag gates every logmsg overload. Each overload formats the message once in the US
 * locale and writes the same text at info level under each tag given. The form that takes a class
 * formats the inner message first, then prefixes it with the class's simple name.
 */
package com.nortarix.global_module;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The modules' logger. Messages reach android.util.Log only while Java logging is enabled. A
 * format whose arguments are missing or do not fit is logged as it is written.
 */
public class Logger {

    public static final String INTER_EXIT = "inter_exit";
    public static final String INTER_STATIC = "inter_static";

    /**
     * volatile, so a change made on any thread is seen by the next logmsg call on another.
     */
    private static volatile boolean sIsLoggingEnabled = false;

    public static void setJavaLogFlagEnable(boolean isEnabled) {
        sIsLoggingEnabled = isEnabled;
    }

    public static boolean isLoggingEnabled() {
        return sIsLoggingEnabled;
    }

    public static void logmsg(String tag, String format, Object... args) {
        logmsg(new String[]{tag}, format, args);
    }

    public static void logmsg(String[] tags, String format, Object... args) {
        if (sIsLoggingEnabled) {
            String message = format(format, args);
            for (String tag : tags) {
                Log.i(tag, message);
            }
        }
    }

    public static void logmsg(Class<?> source, String[] tags, String format, Object... args) {
        if (sIsLoggingEnabled) {
            // For source Foo, format "x=%d" and args 3, this logs "Foo: x=3". The outer "%s: %s"
            // always has its two arguments, so an inner format that fails shows up as written.
            logmsg(tags, "%s: %s", source.getSimpleName(), format(format, args));
        }
    }

    private static String format(String format, Object... args) {
        try {
            // Locale.US keeps digits and decimal separators the same on every device.
            return String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }
}
