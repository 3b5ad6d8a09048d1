/*
 * Holds one process-wide Retrofit implementation of Recall, created lazily by getInstance. Its
 * Retrofit uses the default HTTP client and a default Moshi converter instead of the injected
 * OkHttpClient and Moshi. It wraps calls as asynchronous RxJava 2 types.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.api.Recall;

import dagger.Module;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@Module(includes = {OkHttpModule.class, MoshiModule.class})
public class RetrofitClient {
    private static RetrofitClient instance;
    private final Recall recall;

    private RetrofitClient() {
        this.recall = new Retrofit.Builder()
                .baseUrl("https://recall-service.example/api/v2/instances/afib_instance/status/")
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(Recall.class);
    }

    public static synchronized RetrofitClient getInstance() {
        // getInstance is synchronized, so concurrent first calls still build only one
        // RetrofitClient.
        if (instance == null) {
            instance = new RetrofitClient();
        }

        return instance;
    }

    public Recall getRecall() {
        return this.recall;
    }
}
