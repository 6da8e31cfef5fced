package com.belsanex.cn.ganga.sdk49you.config;

/**
 * One entry of the game configuration.
 */
public class ConfigEntry {
    public String name;

    public int offset;

    public int size;

    public String value;
}
