/*
 * Job base whose run method blocks the worker thread until a subclass sets finished and counts
 * down the latch. It then returns the stored result, which starts as RESCHEDULE if nothing
 * overwrites it.
 */
package com.pelletix.us.AfibTogether.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

abstract class AwaitableJob extends Job {
  final CountDownLatch latch = new CountDownLatch(1);
  final AtomicBoolean finished = new AtomicBoolean(false);
  final AtomicReference<Result> result = new AtomicReference<>(Result.RESCHEDULE);

  @NonNull @Override public Result onRunJob(@NonNull Params params) {
    // The loop re-checks the flag after each wake. An interrupt only prints its trace, and the
    // wait resumes.
    while (!finished.get()) {
      try {
        latch.await();
      }
      catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    return result.get();
  }
}
