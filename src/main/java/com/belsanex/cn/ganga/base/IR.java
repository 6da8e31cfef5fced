package com.belsanex.cn.ganga.base;

/**
 * Where the SDK's resources lie on the class path.
 */
public class IR {
    public static String Base() {
        return "/";
    }
}
