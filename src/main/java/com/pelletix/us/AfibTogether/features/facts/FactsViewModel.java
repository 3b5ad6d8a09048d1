/*
 * Exposes the repository's resources of type fact as LiveData and remembers which of them the user
 * has viewed. Viewed facts are keyed by the Resource objects themselves, so membership follows
 * Resource's equals and hashCode.
 */
package com.pelletix.us.AfibTogether.features.facts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.pelletix.us.AfibTogether.model.Resource;
import com.pelletix.us.AfibTogether.repository.ResourcesRepository;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class FactsViewModel extends ViewModel {


    private final LiveData<List<Resource>> resources;
    private final Set<Resource> resourceSet = new HashSet<>();



    @Inject
    public FactsViewModel(ResourcesRepository resourcesRepository) {

        resources = resourcesRepository.getByType("fact");
    }

    LiveData<List<Resource>> getFacts() {
        return resources;
    }

    /**
     * Positions index the last loaded list; a fact stays viewed for the life of this view model.
     */
    boolean isFactViewed(int position) {
        return resourceSet.contains(resources.getValue().get(position));
    }

    void setFactViewed(int position) {
        resourceSet.add(resources.getValue().get(position));
    }

    /**
     * Reads the current LiveData value, so this and the position methods need the list to have
     * been emitted first; before that, getValue returns null.
     */
    int getFactCount() {
        return resources.getValue().size();
    }




}
