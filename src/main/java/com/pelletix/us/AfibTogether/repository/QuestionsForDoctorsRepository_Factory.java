/*
 * Builds QuestionsForDoctorsRepository instances for Dagger from providers of its three
 * dependencies. Each get() asks every provider for a value and constructs a new repository from
 * them. create only wraps the providers. newInstance builds directly from plain values, and get()
 * uses it too, so both share one construction path.
 */
package com.pelletix.us.AfibTogether.repository;

import com.pelletix.us.AfibTogether.api.NewtonPost;
import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.job.AppJobScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionsForDoctorsRepository_Factory implements Factory<QuestionsForDoctorsRepository> {
  private final Provider<NewtonPost> newtonPostProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<AppJobScheduler> jobSchedulerProvider;

  public QuestionsForDoctorsRepository_Factory(Provider<NewtonPost> newtonPostProvider,
      Provider<AppDatabase> databaseProvider, Provider<AppJobScheduler> jobSchedulerProvider) {
    this.newtonPostProvider = newtonPostProvider;
    this.databaseProvider = databaseProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
  }

  @Override
  public QuestionsForDoctorsRepository get() {
    // Arguments follow the constructor's order: api, database, then jobScheduler.
    return newInstance(newtonPostProvider.get(), databaseProvider.get(), jobSchedulerProvider.get());
  }

  public static QuestionsForDoctorsRepository_Factory create(
      Provider<NewtonPost> newtonPostProvider, Provider<AppDatabase> databaseProvider,
      Provider<AppJobScheduler> jobSchedulerProvider) {
    return new QuestionsForDoctorsRepository_Factory(newtonPostProvider, databaseProvider, jobSchedulerProvider);
  }

  public static QuestionsForDoctorsRepository newInstance(NewtonPost api, AppDatabase database,
      AppJobScheduler jobScheduler) {
    return new QuestionsForDoctorsRepository(api, database, jobScheduler);
  }
}
