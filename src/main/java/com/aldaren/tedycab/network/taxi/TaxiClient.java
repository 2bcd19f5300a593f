/*
 * Builds one OkHttp client and one Retrofit instance aimed at the configured taxi API, then
 * creates the three API interfaces from it, so all three share the connection setup and the
 * headers. A client is tied to the key it was built with: the application keeps one made with the
 * customer's key, and HailerEngine builds a separate one with a taxi's key.
 */
package com.aldaren.tedycab.network.taxi;

import com.aldaren.tedycab.application.Config;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import io.swagger.client.api.HailsApi;
import io.swagger.client.api.TaxisApi;
import io.swagger.client.api.ZupcApi;

import java.io.IOException;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Client of the taxi REST API. Every request carries the API key it was made with.
 */
public class TaxiClient {
    private final TaxisApi mTaxisApi;
    private final ZupcApi mZupcApi;
    private final HailsApi mHailsApi;

    public TaxiClient(final String apiKey) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // The interceptor runs on every request of every interface and adds the key and the API
        // version header; header() replaces any value the request already had under that name.
        okHttpClient.interceptors().add(new Interceptor() {
            @Override
            public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .header("X-API-KEY", apiKey)
                        .header("X-VERSION", "2")
                        .build();
                return chain.proceed(request);
            }
        });
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.TAXI_API_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mTaxisApi = retrofit.create(TaxisApi.class);
        mZupcApi = retrofit.create(ZupcApi.class);
        mHailsApi = retrofit.create(HailsApi.class);
    }

    public TaxisApi taxis() {
        return mTaxisApi;
    }

    public ZupcApi zupc() {
        return mZupcApi;
    }

    public HailsApi hails() {
        return mHailsApi;
    }
}
