/*
 * Builds job instances for the job library from their tags, passing the shared component so each
 * job can inject its own dependencies. Each tag constant is matched in the switch.
 */
package com.pelletix.us.AfibTogether.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.pelletix.us.AfibTogether.di.ActivityComponent;

public class AppJobCreator implements JobCreator {
  private final ActivityComponent component;

  public AppJobCreator(ActivityComponent component) {
    this.component = component;
  }

  @Nullable @Override
  public Job create(@NonNull String tag) {
    switch (tag) {
      case RefreshAccessTokenJob.TAG:
        return new RefreshAccessTokenJob(component);
      case PostResultJob.TAG:
        return new PostResultJob(component);
      case PostResultQuestionsForDoctorsJob.TAG:
        return new PostResultQuestionsForDoctorsJob(component);
      default:
        // An unknown tag returns null, which tells the job library that this creator makes no job
        // for it.
        return null;
    }
  }
}
