/*
 * Turns a subclass's Flowable into a job result. It subscribes, then blocks in AwaitableJob until
 * the first emission or error arrives. An emission that passes isSuccess sets SUCCESS, and any
 * other emission leaves RESCHEDULE. An error sets FAILURE for bad JSON or a missing result, and
 * leaves RESCHEDULE for everything else.
 */
package com.pelletix.us.AfibTogether.job;

import androidx.annotation.NonNull;

import com.pelletix.us.AfibTogether.features.shared.ResultNotFoundException;
import com.squareup.moshi.JsonDataException;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

abstract class FlowableJob<T> extends AwaitableJob {

  abstract boolean isSuccess(T t);
  abstract Flowable<T> createFlowable(@NonNull final Params params);

  @NonNull @Override
  public Result onRunJob(@NonNull final Params params) {
    // The subscription must happen before the blocking call below, because the callbacks are what
    // release the wait.
    createFlowable(params)
            .subscribe(new Consumer<T>() {
              @Override
              public void accept(T t) {
                if (isSuccess(t)) {
                  result.set(Result.SUCCESS);
                }
                // The flag is set before the count down, so the waiting loop sees it as true once
                // it wakes.
                finished.set(true);
                latch.countDown();
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable t) {
                if (t instanceof JsonDataException || t instanceof ResultNotFoundException) {
                  // Malformed or missing results won't succeed on retry,
                  // so fail instead of rescheduling.
                  result.set(Result.FAILURE);
                }

                finished.set(true);
                latch.countDown();
              }
            });
    // Blocks until a callback has run, then returns the result it stored.
    return super.onRunJob(params);
  }
}
