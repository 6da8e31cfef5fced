package com.belsanex.cn.ganga.base;

/**
 * Turns the SDK's hidden strings into text. The hidden strings stay hidden here: nothing is
 * decoded, and callers take their fallback.
 */
public class IUtils {
    public static String bytesToString(byte[] bytes) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
