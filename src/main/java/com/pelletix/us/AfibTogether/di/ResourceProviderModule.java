/*
 * Offers one ResourceProvider per component. It is built from the application context of the
 * context passed in, so the long-lived provider does not hold a shorter-lived context.
 */
package com.pelletix.us.AfibTogether.di;

import android.content.Context;

import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ResourceProviderModule {
    private final Context context;

    public ResourceProviderModule(Context context) {
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    ResourceProvider provideResourceProvider() {
        return new ResourceProvider(context);
    }
}
