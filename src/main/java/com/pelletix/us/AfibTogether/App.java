/*
 * Sets up process-wide services at startup: onCreate updates the security provider, then creates
 * the job manager, which builds the dependency graph through getComponent and schedules the token
 * refresh job, and finally passes the application to the AdobeUtil singleton. Activities and the
 * job creator read the same component instance from getComponent.
 */
package com.pelletix.us.AfibTogether;

import android.app.Application;
import android.content.Context;

import com.evernote.android.job.JobManager;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.di.DaggerActivityComponent;
import com.pelletix.us.AfibTogether.di.MoshiModule;
import com.pelletix.us.AfibTogether.di.OkHttpModule;
import com.pelletix.us.AfibTogether.di.PicassoModule;
import com.pelletix.us.AfibTogether.di.PreferenceModule;
import com.pelletix.us.AfibTogether.di.ResourceProviderModule;
import com.pelletix.us.AfibTogether.di.RetrofitModule;
import com.pelletix.us.AfibTogether.di.RoomModule;
import com.pelletix.us.AfibTogether.job.AppJobCreator;
import com.pelletix.us.AfibTogether.job.AppJobScheduler;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class App extends Application {

  /**
   * Built lazily by getComponent and kept for the life of the process; it stays null until the
   * first request.
   */
  private ActivityComponent component;

  private void initJobManager() {
    // In normal startup this getComponent call builds the graph. The creator is added before the
    // refresh job is scheduled in this method.
    JobManager.create(this).addJobCreator(new AppJobCreator(getComponent()));
    new AppJobScheduler().scheduleRefreshAccessTokenJob();
  }

  private static void installSecurityProvider(Context context) {
    try {
      SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    try {
      // Google Play services updates the security provider if needed. If Play services is missing
      // or needs repair, the stack trace is printed and startup continues.
      ProviderInstaller.installIfNeeded(context.getApplicationContext());
    } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
      e.printStackTrace();
    }
  }

  private void initAdobe() {
    AdobeUtil.getInstance().initializeAdobe(this);
  }

  public ActivityComponent getComponent() {
    // The null check has no lock, so the single-instance rule holds for calls made on one thread.
    // Every module receives the application context.
    if (component == null) {
      component = DaggerActivityComponent.builder()
          .picassoModule(new PicassoModule(getApplicationContext()))
          .moshiModule(new MoshiModule())
          .okHttpModule(new OkHttpModule())
          .retrofitModule(new RetrofitModule())
          .roomModule(new RoomModule(getApplicationContext()))
          .preferenceModule(new PreferenceModule(getApplicationContext()))
          .resourceProviderModule(new ResourceProviderModule(getApplicationContext()))
          .build();
    }
    return component;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Runs before initJobManager, so the provider update comes before any job is scheduled.
    App.installSecurityProvider(getApplicationContext());

    initJobManager();

    initAdobe();
  }
}
