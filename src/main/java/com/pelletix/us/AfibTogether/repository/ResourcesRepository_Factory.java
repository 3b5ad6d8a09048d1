/*
 * Builds ResourcesRepository instances for Dagger from a Newton provider and an AppDatabase
 * provider. Each get() pulls a value from both providers and constructs a new repository through
 * newInstance. create only wraps the two providers.
 */
package com.pelletix.us.AfibTogether.repository;

import com.pelletix.us.AfibTogether.api.Newton;
import com.pelletix.us.AfibTogether.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesRepository_Factory implements Factory<ResourcesRepository> {
  private final Provider<Newton> newtonProvider;

  private final Provider<AppDatabase> databaseProvider;

  public ResourcesRepository_Factory(Provider<Newton> newtonProvider,
      Provider<AppDatabase> databaseProvider) {
    this.newtonProvider = newtonProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ResourcesRepository get() {
    return newInstance(newtonProvider.get(), databaseProvider.get());
  }

  public static ResourcesRepository_Factory create(Provider<Newton> newtonProvider,
      Provider<AppDatabase> databaseProvider) {
    return new ResourcesRepository_Factory(newtonProvider, databaseProvider);
  }

  public static ResourcesRepository newInstance(Newton api, AppDatabase database) {
    return new ResourcesRepository(api, database);
  }
}
