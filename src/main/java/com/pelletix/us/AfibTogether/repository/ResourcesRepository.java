/*
 * Pulls resources from the server into the local database and exposes stored resources as
 * LiveData, by type or as the featured set. fetchResources reads the last-modified time from the
 * DAO once and requests resources from the api with that time and a fixed limit. As a side effect
 * it stores the active ones before the response reaches the subscriber. The two getters only read
 * the DAO and never touch the network.
 */
package com.pelletix.us.AfibTogether.repository;

import androidx.lifecycle.LiveData;

import com.pelletix.us.AfibTogether.api.Newton;
import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.model.Resource;
import com.pelletix.us.AfibTogether.model.ResourceAsset;
import com.pelletix.us.AfibTogether.util.MiscUtilities;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class ResourcesRepository {

    private final Newton api;
    private final AppDatabase database;

    @Inject
    public ResourcesRepository(Newton api, AppDatabase database) {
        this.api = api;
        this.database = database;
    }

    public Flowable<List<ResourceAsset>> fetchResources() {

        // If the DAO's Flowable emits again after later writes, take(1) keeps each call to a
        // single request.
        return database.resourcesDAO().getLastModifiedTime().subscribeOn(Schedulers.io())
                .take(1)
                .flatMap(new Function<String, Publisher<List<ResourceAsset>>>() {
                    @Override
                    public Publisher<List<ResourceAsset>> apply(String latestModifiedTime) {

                        return api.getResources(latestModifiedTime, MiscUtilities.RESOURCES_LIMIT);
                    }
                })
                .doOnNext(new Consumer<List<ResourceAsset>>() {
                    @Override
                    public void accept(List<ResourceAsset> response) {
                        List<Resource> data = new ArrayList<>();

                        for (ResourceAsset resourceAsset : response) {
                            // Called before the attribute and active check, so that check sees the
                            // supplemented asset.
                            resourceAsset.supplementResource();

                            // For example, a response of three assets with one inactive stores two
                            // rows.
                            if (resourceAsset.getAttributes() != null && resourceAsset.isActive()) {
                                data.add(resourceAsset.getAttributes());
                            }
                        }

                        // An empty filtered list skips the DAO call entirely.
                        if (data.size() > 0) {
                            database.resourcesDAO().insertAll(data);
                        }
                    }
                });
    }

    public LiveData<List<Resource>> getByType(String resourceType) {
        return database.resourcesDAO().getByType(resourceType);
    }

    public LiveData<List<Resource>> getFeatured() {
        return database.resourcesDAO().getFeatured();
    }
}
