/*
 * Runs a subclass's Completable and blocks until it finishes, mapping completion to SUCCESS.
 */
package com.pelletix.us.AfibTogether.job;

import androidx.annotation.NonNull;

import com.pelletix.us.AfibTogether.features.shared.ResultNotFoundException;
import com.squareup.moshi.JsonDataException;

import io.reactivex.Completable;

/**
 * Base class for creating jobs that operate on a Completable. Waits for the code to complete before returning.
 */
abstract class BaseCompletableJob extends BaseAsyncJob {
    abstract Completable provideCompletable(@NonNull Params params);

    @NonNull
    @Override
    public Result onRunJob(@NonNull Params params) {

        // The result is stored before the flag and countdown so the waiting thread reads it; a
        // synchronous Completable has already released the latch before the wait starts.
        provideCompletable(params).subscribe(() -> {
            mResult.set(Result.SUCCESS);
            mComplete.set(true);
            mLatch.countDown();
        }, e -> {
            // Only these two errors mark the job FAILURE; any other error keeps the default
            // RESCHEDULE.
            if (e instanceof JsonDataException || e instanceof ResultNotFoundException) {
                mResult.set(Result.FAILURE);
            }
            mComplete.set(true);
            mLatch.countDown();
        });

        return super.onRunJob(params);
    }
}
