package com.garsarel.helper;

import java.util.List;

/**
 * Framework logger. Every message goes to android.util.Log under frameworkTag. A first argument
 * naming the source (a table, a url, a list of parts) is put in brackets before the message.
 * Config.loadFromPropertyFile sets frameworkTag and enable; when enable is false nothing is logged.
 */
public class Log {

    public static String frameworkTag = "AFWLOG";
    public static boolean enable = true;

    private static String format(List<String> pTags, String pMessage) {
        String pResult = "[" + Convert.listToString(pTags, "][") + "]";
        return pMessage == null ? pResult : pResult + " " + pMessage;
    }

    private static String format(String pTag, String pMessage) {
        return "[" + pTag + "] " + pMessage;
    }

    public static void d(String pMessage) {
        if (enable) android.util.Log.d(frameworkTag, String.valueOf(pMessage));
    }

    public static void d(String pTag, String pMessage) {
        d(format(pTag, pMessage));
    }

    public static void d(List<String> pTags, String pMessage) {
        d(format(pTags, pMessage));
    }

    public static void i(String pMessage) {
        if (enable) android.util.Log.i(frameworkTag, String.valueOf(pMessage));
    }

    public static void w(String pMessage) {
        if (enable) android.util.Log.w(frameworkTag, String.valueOf(pMessage));
    }

    public static void w(List<String> pTags, String pMessage) {
        w(format(pTags, pMessage));
    }

    public static void e(String pMessage) {
        if (enable) android.util.Log.e(frameworkTag, String.valueOf(pMessage));
    }

    public static void e(String pMessage, Throwable pThrowable) {
        if (enable) android.util.Log.e(frameworkTag, String.valueOf(pMessage), pThrowable);
    }

    public static void e(String pTag, String pMessage, Throwable pThrowable) {
        e(format(pTag, pMessage), pThrowable);
    }

    public static void e(List<String> pTags, String pMessage) {
        e(format(pTags, pMessage));
    }

    public static void e(Throwable pThrowable) {
        e(pThrowable.toString(), pThrowable);
    }
}
