package com.galneza.http;

/**
 * An API request that runs on its own thread once started.
 */
public abstract class ApiRequestBase extends Thread {
}
