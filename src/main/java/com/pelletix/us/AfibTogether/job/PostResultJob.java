/*
 * Background job that uploads one questionnaire result, identified by its internal id. scheduleJob
 * stores the id in the request extras and queues the job to start right away. When the job runs,
 * createFlowable reads the id back and posts the result through the repository. FlowableJob turns
 * the outcome into SUCCESS, FAILURE or RESCHEDULE.
 */
package com.pelletix.us.AfibTogether.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.model.Event;
import com.pelletix.us.AfibTogether.model.PostResult;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class PostResultJob extends FlowableJob<Event<PostResult>> {
  /**
   * Must equal the case label AppJobCreator uses, or the job library gets no job for this tag.
   */
  static final String TAG = "job_post_result";

  @Inject QuestionnaireRepository mQuestionnaireRepository;
  
  @Inject AuthPreferences mAuthPreferences;
  
  /**
   * Fields are injected here, so the repository is set before the job library can run the job.
   */
  PostResultJob(ActivityComponent component) {
    component.injectInto(this);
  }

  @NonNull @Override
  public Result onRunJob(@NonNull Params params) {
    return super.onRunJob(params);
  }

  static void scheduleJob(String resultInternalId) {
    PersistableBundleCompat extras = new PersistableBundleCompat();
    extras.putString("resultInternalId", resultInternalId);
  
    // A failed run is retried with exponential backoff from 60000 ms, so the delays grow as 60 s,
    // 120 s, 240 s and so on.
    new JobRequest.Builder(PostResultJob.TAG)
            .startNow()
            .setBackoffCriteria(60000, JobRequest.BackoffPolicy.EXPONENTIAL)
            .setExtras(extras)
            .build()
            .schedule();
  }
  
  @Override
  Flowable<Event<PostResult>> createFlowable(@NonNull Params params) {
    // Reads the key written by scheduleJob. If the extra is missing, null is passed to the
    // repository.
    String resultInternalId = params.getExtras().getString("resultInternalId", null);
    return mQuestionnaireRepository.postQuestionnaireResult(resultInternalId);
  }

  @Override
  boolean isSuccess(Event<PostResult> event) {
    // Any emission counts as success, so only an error can lead to a reschedule or a failure.
    return true;
  }
}
