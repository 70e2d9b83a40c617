/*
 * Builds the BlogService used by DataManager. Each getService call constructs a new OkHttpClient
 * carrying TokenInterceptor and timeouts, then a Retrofit on Constants.BASE_URL that converts
 * bodies with fastjson and returns RxJava Observables.
 */
package com.example.hqonlineretailers.Http;

import okhttp3.OkHttpClient;

import com.example.hqonlineretailers.Constants;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpData {
    /**
     * Seconds, applied to the connect, read and write timeouts alike.
     */
    private final int Timeout=10;

    public BlogService getService(){
        return getRetrofit().create(BlogService.class);
    }

    private Retrofit getRetrofit(){
        OkHttpClient client=new OkHttpClient.Builder()
                .connectTimeout(Timeout, TimeUnit.SECONDS)
                .readTimeout(Timeout,TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .writeTimeout(Timeout,TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
