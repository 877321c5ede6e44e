package com.lordano.zizaihua.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * One shared HTTP client for the shop's server. The paths in GSV start with a slash and are
 * joined to BASE_URL here.
 */
public class AsyncHttpClientUtils {
    /**
     * The shop's server, ending with a slash as Retrofit needs; the system property "shop.server"
     * overrides it.
     */
    public static String BASE_URL = System.getProperty("shop.server", "http://127.0.0.1:8080/");

    /**
     * One client serves every call. AppTestBase reaches this field by the name "client", so
     * renaming it breaks the tests.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String path, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(path), params, responseHandler);
    }

    public static void post(String path, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(path), params, responseHandler);
    }

    private static String getAbsoluteUrl(String path) {
        return BASE_URL.replaceAll("/+$", "") + path;
    }
}
