/*
 * Lets callers schedule each background job through an injected instance rather than calling the
 * jobs' static scheduling methods.
 */
package com.pelletix.us.AfibTogether.job;

import javax.inject.Inject;

public class AppJobScheduler {
  @Inject public AppJobScheduler() {}

  public void scheduleRefreshAccessTokenJob() {
    RefreshAccessTokenJob.scheduleJob();
  }

  public void schedulePostResultJob(String resultInternalId) {
    PostResultJob.scheduleJob(resultInternalId);
  }
  
  public void schedulePostResultQuestionsForDoctorsJob(String resultInternalId) {
    PostResultQuestionsForDoctorsJob.scheduleJob(resultInternalId);
  }
}
