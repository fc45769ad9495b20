/*
 * Lazily builds one shared Retrofit instance on top of one shared OkHttpClient, both held in
 * static fields and reused on every later call. The client applies a 60-second connect, read and
 * write timeout, logs each call at basic level, and adds a JSON content type plus an Authorization
 * header taken from ApiKeyStore. getRetrofit must build the client before Retrofit, because the
 * Retrofit builder takes the client.
 */
package com.mitebex.MiteBex.Network;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Set on the first getRetrofit call and never rebuilt, so the api.base.url property is read
     * only once per process.
     */
    private static Retrofit retrofit;
    private static OkHttpClient httpClient;
    private static int TIMEOUT_SECONDS = 60;

    public static Retrofit getRetrofit(final Context context) {

        if (httpClient == null) {
            // The context passed on this first call is the one the header interceptor keeps;
            // contexts passed on later calls are not used.
            buildHttpClient(context);
        }

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://app.fitnessbackend.example/"))
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static void buildHttpClient(final Context context) {

        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);


        // request bodies carry passwords and responses carry tokens, so only basic lines are logged
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(interceptor);


        // Added after the logging interceptor, so it runs second and the request that gets logged
        // is the one before these headers are added.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", "application/json");

                // The key is read from preferences on every request, so a key saved or cleared
                // later takes effect without rebuilding the client. An absent or empty key sends
                // no Authorization header at all.
                if (!TextUtils.isEmpty(ApiKeyStore.getApiKey(context))) {
                    requestBuilder.addHeader("Authorization", ApiKeyStore.getApiKey(context));
                }

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        httpClient = builder.build();
    }

}
