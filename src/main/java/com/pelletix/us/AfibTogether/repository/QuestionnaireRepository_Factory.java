/*
 * Builds QuestionnaireRepository instances for Dagger from Providers of Newton, NewtonPost,
 * AppDatabase and AppJobScheduler. Each get() asks all four providers and constructs a new
 * repository, so the @Singleton scope on the repository is applied by whatever component wraps
 * this factory, not here. create makes the factory from providers, and newInstance builds a
 * repository from values already at hand; get() delegates to it.
 */
package com.pelletix.us.AfibTogether.repository;

import com.pelletix.us.AfibTogether.api.Newton;
import com.pelletix.us.AfibTogether.api.NewtonPost;
import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.job.AppJobScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireRepository_Factory implements Factory<QuestionnaireRepository> {
    @Override
    public QuestionnaireRepository get() {
        // Each provider is called once per get(); whether it returns shared or new dependencies is
        // up to that provider.
        return newInstance(newtonProvider.get(), newtonPostProvider.get(), databaseProvider.get(), jobSchedulerProvider.get());
    }

    private final Provider<Newton> newtonProvider;

    private final Provider<NewtonPost> newtonPostProvider;

    private final Provider<AppDatabase> databaseProvider;

    private final Provider<AppJobScheduler> jobSchedulerProvider;

    public QuestionnaireRepository_Factory(Provider<Newton> newtonProvider,
                                           Provider<NewtonPost> newtonPostProvider,
                                           Provider<AppDatabase> databaseProvider,
                                           Provider<AppJobScheduler> jobSchedulerProvider) {

        this.newtonProvider = newtonProvider;
        this.newtonPostProvider = newtonPostProvider;
        this.databaseProvider = databaseProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
    }

    public static QuestionnaireRepository_Factory create(Provider<Newton> newtonProvider,
                                                         Provider<NewtonPost> newtonPostProvider,
                                                         Provider<AppDatabase> databaseProvider,
                                                         Provider<AppJobScheduler> jobSchedulerProvider) {
        return new QuestionnaireRepository_Factory(newtonProvider, newtonPostProvider, databaseProvider, jobSchedulerProvider);
    }

    public static QuestionnaireRepository newInstance(Newton newton, NewtonPost newtonPost, AppDatabase database, AppJobScheduler jobScheduler) {
        // Arguments are passed straight to the repository constructor in the same order.
        return new QuestionnaireRepository(newton, newtonPost, database, jobScheduler);
    }
}
