package com.renmelor.dogal.renmelor.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. All callers pass a base URL ending in /system/; when the system
 * property renmelor.server is set (e.g. http://127.0.0.1:8080), scheme, host and port of every
 * base URL are replaced by it and the path is kept.
 */
public class HttpManager {

    private static HttpManager mInstance;

    private final OkHttpClient mClient;
    private final Map<String, Api> mApis = new HashMap<>();

    private HttpManager() {
        // Photo uploads are multipart, so the timeouts are generous.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpManager getInstence() {
        if (mInstance == null) {
            mInstance = new HttpManager();
        }
        return mInstance;
    }

    public synchronized Api getApiService(String baseUrl) {
        String url = baseUrl(baseUrl);
        Api api = mApis.get(url);
        if (api == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            api = retrofit.create(Api.class);
            mApis.put(url, api);
        }
        return api;
    }

    /**
     * Returns the URL with scheme, host and port taken from the system property renmelor.server,
     * read at each call; without the property the URL is returned as it is.
     */
    public static String baseUrl(String url) {
        String server = System.getProperty("renmelor.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl from = HttpUrl.parse(url);
        HttpUrl to = HttpUrl.parse(server);
        if (from == null || to == null) {
            return url;
        }
        return from.newBuilder()
                .scheme(to.scheme())
                .host(to.host())
                .port(to.port())
                .build()
                .toString();
    }
}
