package com.pelletix.us.AfibTogether.di;

import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * One plain Moshi for every Retrofit service; the models are plain Java classes read by reflection.
 */
@Module
public class MoshiModule {
    @Provides
    @Singleton
    Moshi provideMoshi() {
        return new Moshi.Builder().build();
    }
}
