/*
 * Builds RiskFactorsViewModel for the dependency injector. It holds one provider per constructor
 * argument, and each get asks both providers for a value and passes them on, so every get returns
 * a new view model. create wraps a pair of providers in a factory, and newInstance is the
 * constructor call that get also uses.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RiskFactorsViewModel_Factory implements Factory<RiskFactorsViewModel> {
    private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

    private final Provider<ResourceProvider> resourceProviderProvider;

    public RiskFactorsViewModel_Factory(
            Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
            Provider<ResourceProvider> resourceProviderProvider) {
        this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
        this.resourceProviderProvider = resourceProviderProvider;
    }

    @Override
    public RiskFactorsViewModel get() {
        // The providers are read on every call, not once when the factory is built.
        return newInstance(questionnaireRepositoryProvider.get(), resourceProviderProvider.get());
    }

    public static RiskFactorsViewModel_Factory create(
            Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
            Provider<ResourceProvider> resourceProviderProvider) {
        return new RiskFactorsViewModel_Factory(questionnaireRepositoryProvider, resourceProviderProvider);
    }

    public static RiskFactorsViewModel newInstance(QuestionnaireRepository repository, ResourceProvider resProvider) {
        return new RiskFactorsViewModel(repository, resProvider);
    }
}
