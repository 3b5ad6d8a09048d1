package com.pelletix.reuselibrarynavigationdetection;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The README's caller: an activity that extends NavDetectionActivity and a listener registered with NavigationManager. */
@RunWith(RobolectricTestRunner.class)
public class NavigationManagerTest {

  /** The caller's activity; Robolectric declares an activity it builds to the package manager, as a manifest would. */
  public static class MainActivity extends NavDetectionActivity {
  }

  private final List<String> events = new ArrayList<>();

  @Test
  public void reportsTheUserEnteringAndLeavingTheApp() {
    NavigationManager.registerApplicationStateListener(new NavigationManager.AppStateListener() {
      @Override
      public void userEnteredApplication() {
        events.add("entered");
      }

      @Override
      public void userExitedApplication() {
        events.add("exited");
      }
    });

    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    assertEvents("entered");

    // Home: the activity stops with no launch
    main.pause().stop();
    assertEvents("exited");
    main.restart().resume();
    assertEvents("entered");

    // one of the app's declared activities
    main.get().startActivity(new Intent(main.get(), MainActivity.class));
    main.pause().stop().restart().resume();
    assertEvents();

    // a web page
    main.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/")));
    main.pause().stop();
    assertEvents("exited");
    main.restart().resume();
    assertEvents("entered");

    // Back closes the last activity
    main.get().onBackPressed();
    main.pause().stop();
    assertEvents();
    main.destroy();
    assertEvents("exited");
  }

  private void assertEvents(String... expected) {
    assertEquals(Arrays.asList(expected), events);
    events.clear();
  }
}
