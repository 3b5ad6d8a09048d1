/*
 * Retrofit POSTs to the same events path that differ only in payload type. Each body is serialized
 * as given, and the response is parsed back into the matching Event type.
 */
package com.pelletix.us.AfibTogether.api;

import com.pelletix.us.AfibTogether.model.Event;
import com.pelletix.us.AfibTogether.model.PostResult;
import com.pelletix.us.AfibTogether.model.PostResultQuestionsForDoctors;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NewtonPost {

    @POST("events")
    Flowable<Event<PostResult>> postQuestionnaireResult(@Body Event<PostResult> body);

    @POST("events")
    Flowable<Event<PostResultQuestionsForDoctors>> postQuestionsForDoctorsResult(@Body Event<PostResultQuestionsForDoctors> body);
}
