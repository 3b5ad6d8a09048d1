/*
 * Builds OrganizationRepository instances for Dagger from Providers of Newton, OAuth and
 * AppDatabase, calling each provider once per get(). The repository is annotated @Singleton, but
 * this factory returns a new one on every call, so single-instance behaviour depends on how the
 * component wraps it.
 */
package com.pelletix.us.AfibTogether.repository;

import com.pelletix.us.AfibTogether.api.Newton;
import com.pelletix.us.AfibTogether.api.OAuth;
import com.pelletix.us.AfibTogether.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationRepository_Factory implements Factory<OrganizationRepository> {
    @Override
    public OrganizationRepository get() {
        return newInstance(newtonProvider.get(), oauthProvider.get(), databaseProvider.get());
    }

    private final Provider<Newton> newtonProvider;

    private final Provider<OAuth> oauthProvider;

    private final Provider<AppDatabase> databaseProvider;

    public OrganizationRepository_Factory(Provider<Newton> newtonProvider, Provider<OAuth> oauthProvider, Provider<AppDatabase> databaseProvider) {
        this.newtonProvider = newtonProvider;
        this.oauthProvider = oauthProvider;
        this.databaseProvider = databaseProvider;
    }

    public static OrganizationRepository_Factory create(Provider<Newton> newtonProvider, Provider<OAuth> oauthProvider, Provider<AppDatabase> databaseProvider) {
        return new OrganizationRepository_Factory(newtonProvider, oauthProvider, databaseProvider);
    }

    /**
     * Arguments go straight to the repository constructor in the same order.
     */
    public static OrganizationRepository newInstance(Newton newton, OAuth oauth, AppDatabase database) {
        return new OrganizationRepository(newton, oauth, database);
    }
}
