/*
 * Background job that fetches a new access token through the auth repository. scheduleJob queues
 * it to start right away, replacing any pending request with the same tag. onRunJob holds a static
 * fair lock around the blocking FlowableJob run, so token fetches in this process never overlap.
 * The run succeeds only when the fetched result has an access token, and otherwise it is
 * rescheduled with backoff.
 */
package com.pelletix.us.AfibTogether.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.JobRequest;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.model.JanrainResult;
import com.pelletix.us.AfibTogether.repository.AuthRepository;

import io.reactivex.Flowable;

import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

public class RefreshAccessTokenJob extends FlowableJob<JanrainResult> {
  /**
   * Must equal the case label AppJobCreator uses.
   */
  static final String TAG = "job_refresh_access_token";

  // Only allow one thread to fetch an access token at a time,
  // other threads that queue wait for the running fetch to finish.
  static final ReentrantLock tokenLock = new ReentrantLock(true);

  @Inject AuthRepository mAuthRepository;

  RefreshAccessTokenJob(ActivityComponent component) {
    component.injectInto(this);
  }

  static void scheduleJob() {
    // setUpdateCurrent replaces a pending request with the same tag instead of adding a second
    // one. Retry delays double from 60000 ms.
    new JobRequest.Builder(RefreshAccessTokenJob.TAG)
        .startNow()
        .setBackoffCriteria(60000, JobRequest.BackoffPolicy.EXPONENTIAL)
        .setUpdateCurrent(true)
        .build()
        .schedule();
  }

  @NonNull @Override
  public Result onRunJob(@NonNull Params params) {
    Result result;
    // The lock is fair, so queued runs get the lock in the order they asked for it.
    tokenLock.lock();
    result = super.onRunJob(params);
    tokenLock.unlock();
    return result;
  }

  @Override
  Flowable<JanrainResult> createFlowable(@NonNull Params params) {
    return mAuthRepository.fetchToken();
  }
  @Override
  boolean isSuccess(JanrainResult result) {
    // A result without an access token leaves the result at RESCHEDULE.
    return result.hasAccessToken();
  }
}
