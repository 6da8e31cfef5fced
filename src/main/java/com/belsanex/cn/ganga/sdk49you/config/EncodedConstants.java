package com.belsanex.cn.ganga.sdk49you.config;

/**
 * Constants encoded as bytes.
 */
public final class EncodedConstants {

    /**
     * Appended to the resource base path to locate the configuration file.
     */
    public static final byte[] configPathSuffix = new byte[]{};

    public static final byte[] sdkStringB = new byte[]{};

    public static final byte[] sdkStringC = new byte[]{};

    public static final byte[] sdkStringD = new byte[]{};
    public static final byte[] mainActivityResName = new byte[]{};
}
