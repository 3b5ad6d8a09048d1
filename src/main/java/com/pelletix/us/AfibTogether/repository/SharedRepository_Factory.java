/*
 * Builds SharedRepository instances for Dagger from an AppDatabase provider. Each get() takes a
 * database from the provider and constructs a new repository through newInstance. create only
 * wraps the provider.
 */
package com.pelletix.us.AfibTogether.repository;

import com.pelletix.us.AfibTogether.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedRepository_Factory implements Factory<SharedRepository> {
  private final Provider<AppDatabase> databaseProvider;

  public SharedRepository_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SharedRepository get() {
    return newInstance(databaseProvider.get());
  }

  public static SharedRepository_Factory create(Provider<AppDatabase> databaseProvider) {
    return new SharedRepository_Factory(databaseProvider);
  }

  public static SharedRepository newInstance(AppDatabase database) {
    return new SharedRepository(database);
  }
}
