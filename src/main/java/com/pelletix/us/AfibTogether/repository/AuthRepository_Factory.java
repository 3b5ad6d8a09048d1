/*
 * Builds AuthRepository instances for Dagger from one Provider per constructor dependency. Each
 * get() pulls a value from every provider and constructs a new repository, so any sharing of
 * instances is left to the providers and the component. create builds the factory itself, and
 * newInstance builds a repository from values already at hand, which get() delegates to.
 */
package com.pelletix.us.AfibTogether.repository;

import com.pelletix.us.AfibTogether.api.Janrain;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
    @Override
    public AuthRepository get() {
        // Nothing is cached here: each call asks all three providers again and returns a fresh
        // repository.
        return newInstance(janrainProvider.get(), preferencesProvider.get(), resourceProvider.get());
    }

    private final Provider<Janrain> janrainProvider;

    private final Provider<AuthPreferences> preferencesProvider;

    private final Provider<ResourceProvider> resourceProvider;

    public AuthRepository_Factory(Provider<Janrain> janrainProvider,
                                  Provider<AuthPreferences> preferencesProvider,
                                  Provider<ResourceProvider> resourceProvider) {

        this.janrainProvider = janrainProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourceProvider = resourceProvider;
    }

    public static AuthRepository_Factory create(Provider<Janrain> janrainProvider,
                                                Provider<AuthPreferences> preferencesProvider,
                                                Provider<ResourceProvider> resourceProvider) {
        return new AuthRepository_Factory(janrainProvider, preferencesProvider, resourceProvider);
    }

    public static AuthRepository newInstance(Janrain janrain, AuthPreferences preferences, ResourceProvider resourceProvider) {
        return new AuthRepository(janrain, preferences, resourceProvider);
    }
}
