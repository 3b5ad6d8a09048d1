package com.pelletix.us.AfibTogether.job;

import androidx.annotation.NonNull;

import com.pelletix.us.AfibTogether.features.shared.ResultNotFoundException;
import com.squareup.moshi.JsonDataException;

import io.reactivex.Flowable;

/**
 * Base class for creating jobs that operate on a Flowable. Waits for the first value.
 * Leaves it up to implementations to decide which value is acceptable.
 */
abstract class BaseFlowableJob<T> extends BaseAsyncJob {
    abstract Flowable<T> provideFlowable(@NonNull Params params);

    abstract boolean isAccepted(T value);

    @NonNull
    @Override
    public Result onRunJob(@NonNull Params params) {

        // The first emission releases the wait. A value that isAccepted rejects leaves the result
        // as RESCHEDULE.
        provideFlowable(params).subscribe(value -> {
            if (isAccepted(value)) mResult.set(Result.SUCCESS);
            mComplete.set(true);
            mLatch.countDown();
        }, e -> {
            // Only parse errors and missing results fail for good. Other errors keep RESCHEDULE
            // and retry.
            if (e instanceof JsonDataException || e instanceof ResultNotFoundException) {
                mResult.set(Result.FAILURE);
            }
            mComplete.set(true);
            mLatch.countDown();
        });

        return super.onRunJob(params);
    }
}
