/*
 * Blocks the job thread until a subclass signals that its async work finished, then returns
 * whatever result the subclass stored.
 */
package com.pelletix.us.AfibTogether.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job skeleton that synchronously waits for completion of RxJava 2 async processes.
 */
abstract class BaseAsyncJob extends Job {
    final CountDownLatch mLatch = new CountDownLatch(1);
    final AtomicBoolean mComplete = new AtomicBoolean(false);
    /**
     * Stays RESCHEDULE unless a subclass sets another result before signalling.
     */
    final AtomicReference<Result> mResult = new AtomicReference<>(Result.RESCHEDULE);

    @NonNull
    @Override
    public Result onRunJob(@NonNull Params params) {
        // Loops so an interrupt during the wait goes back to waiting instead of returning early.
        while(!mComplete.get()) {
            try {
                mLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return mResult.get();
    }
}
