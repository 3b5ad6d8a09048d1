/*
 * Dagger factory for AppJobScheduler. create hands out one shared factory held in a lazily loaded
 * holder class, while get and newInstance build a new scheduler on each call.
 */
package com.pelletix.us.AfibTogether.job;

import dagger.internal.Factory;

public final class AppJobScheduler_Factory implements Factory<AppJobScheduler> {
  @Override
  public AppJobScheduler get() {
    return newInstance();
  }

  public static AppJobScheduler_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static AppJobScheduler newInstance() {
    return new AppJobScheduler();
  }

  private static final class SingletonHolder {
    private static final AppJobScheduler_Factory INSTANCE = new AppJobScheduler_Factory();
  }
}
