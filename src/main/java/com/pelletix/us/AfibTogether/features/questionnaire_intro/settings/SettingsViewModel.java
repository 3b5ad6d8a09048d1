/*
 * Exposes the stored organization to the settings screen as LiveData and lets the screen clear it,
 * passing both requests straight to the injected OrganizationRepository.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.repository.OrganizationRepository;

import javax.inject.Inject;

public class SettingsViewModel extends ViewModel {

    private final OrganizationRepository repository;

    @Inject
    public SettingsViewModel(OrganizationRepository repository) {
        this.repository = repository;
    }

    /**
     * Package-private, so only classes in this settings package can remove the organization.
     */
    void clearOrganization() {
        repository.deleteOrganization();
    }

    public LiveData<Organization> getOrganization() {
        return repository.getOrganization();
    }
}
