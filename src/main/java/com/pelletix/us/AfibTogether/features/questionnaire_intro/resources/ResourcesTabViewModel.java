/*
 * Picks each resource tab's list. VIDEOS, WEBSITES and FACTS load by the same type strings the
 * adapter maps to row kinds. Every other category, FEATURED included, loads the featured list.
 * Each call returns the repository's LiveData as it is.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.pelletix.us.AfibTogether.model.Resource;
import com.pelletix.us.AfibTogether.repository.ResourcesRepository;

import java.util.List;

import javax.inject.Inject;

public class ResourcesTabViewModel extends ViewModel {

    private final ResourcesRepository repository;

    @Inject
    public ResourcesTabViewModel(ResourcesRepository repository) {
        this.repository = repository;
    }

    LiveData<List<Resource>> getResourcesForCategory(Category category) {
        switch (category) {
            case VIDEOS:
                return repository.getByType("videolink");
            case WEBSITES:
                return repository.getByType("weblink");
            case FACTS:
                return repository.getByType("fact");
            default:
                return repository.getFeatured();
        }
    }
}
