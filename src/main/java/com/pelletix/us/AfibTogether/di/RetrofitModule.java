/*
 * Turns the shared OkHttpClient and Moshi into four Retrofit service interfaces: Janrain, Newton,
 * NewtonPost and OAuth. Each has its own Retrofit built the same way, differing only in a base URL
 * read from string resources through ResourceProvider. Each converter writes null fields as JSON
 * null. The async call adapter runs requests with OkHttp's enqueue instead of blocking the
 * subscribing thread. All four are @Singleton, so a component builds each service once.
 */
package com.pelletix.us.AfibTogether.di;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.api.Janrain;
import com.pelletix.us.AfibTogether.api.Newton;
import com.pelletix.us.AfibTogether.api.NewtonPost;
import com.pelletix.us.AfibTogether.api.OAuth;
import com.pelletix.us.AfibTogether.util.ResourceProvider;
import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@Module(includes = {OkHttpModule.class, MoshiModule.class})
public class RetrofitModule {
    @Provides
    @Singleton
    Janrain provideJanrain(OkHttpClient client, Moshi moshi, ResourceProvider resourceProvider) {
        // Retrofit's baseUrl throws IllegalArgumentException if the URL path does not end with a
        // slash, so every URL resource used here must end with one.
        return new Retrofit.Builder()
                .baseUrl(resourceProvider.getString(R.string.janrain_url))
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi).withNullSerialization())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(Janrain.class);
    }

    @Provides
    @Singleton
    Newton provideNewton(OkHttpClient client, Moshi moshi, ResourceProvider resourceProvider) {
        return new Retrofit.Builder()
                .baseUrl(resourceProvider.getString(R.string.newton_url))
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi).withNullSerialization())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(Newton.class);
    }

    @Provides
    @Singleton
    NewtonPost provideNewtonPost(OkHttpClient client, Moshi moshi, ResourceProvider resourceProvider) {
        // Joins the two resources with nothing between them, so newton_url "A/" and suffix "post/"
        // give "A/post/". The suffix must itself end with a slash to pass the baseUrl check.
        String url = String.format("%s%s", resourceProvider.getString(R.string.newton_url)
                , resourceProvider.getString(R.string.newton_url_post_suffix));
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi).withNullSerialization())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(NewtonPost.class);
    }

    @Provides
    @Singleton
    OAuth provideOAuth(OkHttpClient client, Moshi moshi, ResourceProvider resourceProvider) {
        // Uses newton_base_url, a separate resource from the newton_url used by Newton and
        // NewtonPost.
        return new Retrofit.Builder()
                .baseUrl(resourceProvider.getString(R.string.newton_base_url))
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi).withNullSerialization())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(OAuth.class);
    }
}
