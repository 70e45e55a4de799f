/*
 * Performs one blocking HTTP exchange with HttpURLConnection, using fields set in the constructor,
 * usually by HttpRequestBuilder. execute opens the connection and applies the timeouts, headers
 * and content type. It then writes any body and checks the status. Last, it either hands the
 * response stream to the handler or reads the stream to its end. Without a handler the connection
 * is closed here; with one, the handler gets the stream while the connection is still open.
 */
package com.yd.sdk.utils.net.request;

import com.yd.sdk.utils.net.callback.ResponseHandler;
import com.yd.sdk.utils.net.io.StreamUtils;
import com.yd.sdk.utils.net.response.NetResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP call. {@link #execute()} throws on a network error or a status outside 2xx, so that
 * {@code RetryRequest} retries or reports the failure; otherwise the handler gets the body.
 */
public final class HttpRequest {

    public String url;
    public String method;
    public Map<String, String> headers;
    public String[] contentTypes;
    public byte[] body;
    public ResponseHandler handler;

    public HttpRequest(String url, String method, Map<String, String> headers, String[] contentTypes,
                       byte[] body, ResponseHandler handler) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.contentTypes = contentTypes;
        this.body = body;
        this.handler = handler;
    }

    public void execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting and reading each give up after 10 seconds with an IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            // headers must not be null; each entry becomes one request property.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (contentTypes != null && contentTypes.length > 0) {
                // Parts are joined with ';', so {"application/json", "charset=utf-8"} becomes
                // "application/json;charset=utf-8".
                connection.setRequestProperty("Content-Type", String.join(";", contentTypes));
            }
            if (body != null) {
                connection.setDoOutput(true);
                // The body must be written before getResponseCode, which sends the request and
                // waits for the reply.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // A 204 passes; a 199 or 404 throws before the handler sees anything.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            if (handler != null) {
                handler.onResponse(new NetResponse.ResponseInfo(code), in);
            } else {
                // Reads the body to its end and closes it when nobody else will.
                StreamUtils.readString(in);
            }
        } finally {
            // Disconnecting only without a handler leaves the handler's stream readable.
            if (handler == null) {
                connection.disconnect();
            }
        }
    }
}
