package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

/**
 * Collects bytes written to it.
 */
public class IPW extends ByteArrayOutputStream {
}
