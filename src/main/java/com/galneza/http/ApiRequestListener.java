package com.galneza.http;

/**
 * Gets the answer of an API request, on the request's own thread.
 */
public interface ApiRequestListener {
    void onSuccess(String body);

    /**
     * @param code the HTTP status, or -1 when no reply came
     */
    void onFailure(int code);
}
