/*
 * Collects the parts of an HttpRequest through chained setters and builds it with a response
 * handler. The method starts as GET; every other field stays null until it is set.
 */
package com.yd.sdk.utils.net.request.builder;

import com.yd.sdk.utils.net.callback.ResponseHandler;
import com.yd.sdk.utils.net.request.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequestBuilder {

    /**
     * Insertion-ordered, so headers go out in the order added; adding a name again replaces its
     * value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String[] contentTypes;
    private String url;
    private byte[] body;
    private String method = "GET";

    public HttpRequestBuilder header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequestBuilder contentTypes(String[] types) {
        this.contentTypes = types;
        return this;
    }

    public HttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder body(byte[] body) {
        this.body = body;
        return this;
    }

    public HttpRequestBuilder method(String method) {
        this.method = method;
        return this;
    }

    public HttpRequest build(ResponseHandler handler) {
        // The header map is passed on, not copied, so header calls made after build also change
        // that request's headers.
        return new HttpRequest(url, method, headers, contentTypes, body, handler);
    }
}
