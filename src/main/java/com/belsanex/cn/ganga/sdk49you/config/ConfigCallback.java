package com.belsanex.cn.ganga.sdk49you.config;

/**
 * Set on GameConfig by the game to follow its configuration.
 */
public interface ConfigCallback {
}
