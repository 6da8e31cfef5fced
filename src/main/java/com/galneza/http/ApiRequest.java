/*
 * A thread that makes one HTTP call and then reports to the listener on that same thread. The
 * shorter constructor takes the method from ApiConfig.methodByUrl by exact URL, and run builds one
 * encoded query from params, ver and type. Any method other than post, in any case, becomes a GET,
 * and that includes a URL missing from the table.
 */
package com.galneza.http;

import android.util.Log;

import com.galneza.config.ApiConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends params, plus ver and type, as the query of a get or the form body of a post, and hands
 * the reply body or the failure to the listener.
 */
public class ApiRequest extends ApiRequestBase {
    private final String url;
    private final ApiRequestListener listener;
    /**
     * A raw map whose keys and values are turned into text with String.valueOf, so a null value is
     * sent as the word null.
     */
    private final HashMap params;
    private final String ver;
    private final String type;
    private final String method;
    /**
     * In milliseconds, used for both the connect timeout and the read timeout.
     */
    private final int timeOut;

    public ApiRequest(String url, ApiRequestListener listener, HashMap params, String ver,
                      String type, int timeOut) {
        this(url, listener, params, ver, type, (String) ApiConfig.methodByUrl.get(url), timeOut);
    }

    public ApiRequest(String url, ApiRequestListener listener, HashMap params, String ver,
                      String type, String method, int timeOut) {
        this.url = url;
        this.listener = listener;
        this.params = params;
        this.ver = ver;
        this.type = type;
        this.method = method;
        this.timeOut = timeOut;
    }

    @Override
    public void run() {
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                // Params follow HashMap order, and ver and type always come last; for example,
                // {name: "a b"} with ver 7 and type android gives name=a+b&ver=7&type=android.
                for (Object entry : params.entrySet()) {
                    Map.Entry param = (Map.Entry) entry;
                    appendParam(query, String.valueOf(param.getKey()), String.valueOf(param.getValue()));
                }
            }
            appendParam(query, "ver", ver);
            appendParam(query, "type", type);
            boolean post = "post".equalsIgnoreCase(method);

            // For a GET, the query is joined with & when the URL already has a ?, and with ?
            // otherwise; a POST keeps the bare URL and sends the same text as its form body.
            HttpURLConnection conn = (HttpURLConnection) new URL(post ? url
                    : url + (url.contains("?") ? "&" : "?") + query).openConnection();
            conn.setConnectTimeout(timeOut);
            conn.setReadTimeout(timeOut);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // Only 200 counts as success; any other status, including 204, goes to onFailure with
            // that code, and no body is read.
            if (code != HttpURLConnection.HTTP_OK) {
                listener.onFailure(code);
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            listener.onSuccess(body.toString("UTF-8"));
        } catch (IOException e) {
            // Connection, write and read errors, timeouts included, all reach the listener as -1.
            Log.e("ApiRequest", url + " " + e.getMessage());
            listener.onFailure(-1);
        }
    }

    private static void appendParam(StringBuilder query, String key, String value)
            throws IOException {
        // Puts & only between pairs, so the first pair starts the text; URLEncoder turns spaces
        // into +.
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
    }
}
