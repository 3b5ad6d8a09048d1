package com.pelletix.us.AfibTogether.features.questions_for_doctors;

import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates QuestionsForDoctorsViewModel instances for Dagger from providers of its two
 * dependencies. get asks each provider for a value on every call and hands both to newInstance, so
 * each get yields a new ViewModel; create only wraps the providers.
 */
public final class QuestionsForDoctorsViewModel_Factory implements Factory<QuestionsForDoctorsViewModel> {
    // region Fields
    private final Provider<QuestionsForDoctorsRepository> repositoryProvider;

    private final Provider<ResourceProvider> resourceProviderSupplier;
    // endregion

    // region Constructors
    public QuestionsForDoctorsViewModel_Factory(Provider<QuestionsForDoctorsRepository> repositoryProvider,
                                                Provider<ResourceProvider> resourceProviderSupplier) {
        this.repositoryProvider = repositoryProvider;
        this.resourceProviderSupplier = resourceProviderSupplier;
    }
    // endregion

    // region Public Methods
    @Override
    public QuestionsForDoctorsViewModel get() {
        // Dependencies are fetched in constructor order, repository first, then resource provider.
        return newInstance(repositoryProvider.get(), resourceProviderSupplier.get());
    }
    // endregion

    // region Static Methods
    public static QuestionsForDoctorsViewModel_Factory create(Provider<QuestionsForDoctorsRepository> repositoryProvider,
                                                              Provider<ResourceProvider> resourceProviderSupplier) {
        return new QuestionsForDoctorsViewModel_Factory(repositoryProvider, resourceProviderSupplier);
    }

    /**
     * Lets callers that already hold both dependencies build the ViewModel without providers.
     */
    public static QuestionsForDoctorsViewModel newInstance(QuestionsForDoctorsRepository repository, ResourceProvider resourceProvider) {
        return new QuestionsForDoctorsViewModel(repository, resourceProvider);
    }
    // endregion
}
