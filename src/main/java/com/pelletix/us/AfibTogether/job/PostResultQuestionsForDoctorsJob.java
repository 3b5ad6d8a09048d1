/*
 * Background job that uploads the questions-for-doctors part of one result, identified by its
 * internal id. scheduleJob saves the id in the request extras and queues the job to start right
 * away with exponential backoff. When the job runs, createFlowable reads the id back and posts
 * through the questions-for-doctors repository. Any emission is treated as success, and errors are
 * mapped by FlowableJob.
 */
package com.pelletix.us.AfibTogether.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.model.Event;
import com.pelletix.us.AfibTogether.model.PostResultQuestionsForDoctors;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class PostResultQuestionsForDoctorsJob extends FlowableJob<Event<PostResultQuestionsForDoctors>> {
  /**
   * Must equal the case label AppJobCreator uses, or this job is never created.
   */
  static final String TAG = "job_post_result_questions_for_doctors";

  @Inject QuestionsForDoctorsRepository mQuestionsForDoctorsRepository;
  
  @Inject AuthPreferences mAuthPreferences;
  
  /**
   * Injection happens here, before the job library can call onRunJob.
   */
  PostResultQuestionsForDoctorsJob(ActivityComponent component) {
    component.injectInto(this);
  }

  @NonNull @Override
  public Result onRunJob(@NonNull Params params) {
    return super.onRunJob(params);
  }

  static void scheduleJob(String resultInternalId) {
    PersistableBundleCompat extras = new PersistableBundleCompat();
    extras.putString("resultInternalId", resultInternalId);
  
    // Retries use exponential backoff from 60000 ms, so the delays double from one minute.
    new JobRequest.Builder(PostResultQuestionsForDoctorsJob.TAG)
            .startNow()
            .setBackoffCriteria(60000, JobRequest.BackoffPolicy.EXPONENTIAL)
            .setExtras(extras)
            .build()
            .schedule();
  }
  
  @Override
  Flowable<Event<PostResultQuestionsForDoctors>> createFlowable(@NonNull Params params) {
    // Uses the same extras key that scheduleJob writes. A missing extra yields null.
    String resultInternalId = params.getExtras().getString("resultInternalId", null);
    return mQuestionsForDoctorsRepository.postQuestionsForDoctorsResult(resultInternalId);
  }

  @Override
  boolean isSuccess(Event<PostResultQuestionsForDoctors> event) {
    // Any emitted event counts as success.
    return true;
  }
}
