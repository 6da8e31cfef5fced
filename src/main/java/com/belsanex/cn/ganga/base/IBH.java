package com.belsanex.cn.ganga.base;

/**
 * Decodes the SDK's hidden data. The hidden data stays hidden here: nothing is decoded, and
 * callers take their fallback.
 */
public class IBH {
    public static byte[] decodeXorVB1(byte[] data, int key) {
        throw new UnsupportedOperationException("hidden data is not decoded");
    }
}
