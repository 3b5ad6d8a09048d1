/*
 * Retrofit GET calls to the assets endpoint that return Flowable lists. The first three embed
 * fixed filters that pair an asset type id with isActive(boolean)=true, while
 * getOrganizationByFilter leaves the whole filters string to the caller.
 */
package com.pelletix.us.AfibTogether.api;

import com.pelletix.us.AfibTogether.model.Asset;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.QuestionnaireAsset;
import com.pelletix.us.AfibTogether.model.ResourceAsset;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Newton {

    @GET("assets?filters=type=e46b7c72-49bc-4e26-81aa-e51fab4d1e79,isActive(boolean)=true")
    Flowable<List<QuestionnaireAsset>> getQuestionnaire();

    /**
     * Besides the fixed filter, this call adds lastModifiedTimeSince from received2017 and a
     * page-size limit as query parameters.
     */
    @GET("assets?filters=type=f035bda0-b864-4f8a-bcde-a8d9d947fc08,isActive(boolean)=true")
    public Flowable<List<ResourceAsset>> getResources(
            @Query("lastModifiedTimeSince") String received2017, @Query("limit") int limit);

    @GET("assets?filters=type=b226d1c6-61d9-45f7-a57d-8da5fb19c1af,isActive(boolean)=true")
    public Flowable<List<QuestionnaireAsset>> getQuestionsForDoctors();

    @GET("assets")
    Flowable<List<Asset<Organization>>> getOrganizationByFilter(@Query("filters") String filter);
}
