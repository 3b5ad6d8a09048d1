package com.pelletix.us.AfibTogether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelletix.us.AfibTogether.features.splash.SplashActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** Test helper: runs the app as Android would under Robolectric, following the activities it starts. */
public final class AppDriver {

  private AppDriver() {
  }

  /** Runs the main looper (its delayed tasks too) until the condition holds, while background threads work. */
  public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("condition not met in " + timeoutMs + " ms");
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /**
   * Enters a code on the organization-code screen and waits until the fade has ended: the group that answers
   * (the organization for a valid code, the welcome with its error for a wrong one) is the only one laid out,
   * opaque, with its text on screen.
   */
  public static void enterOrganizationCode(Activity screen, String code, boolean valid) {
    ((TextView) screen.findViewById(R.id.organization_code_code)).setText(code);
    screen.findViewById(R.id.organization_code_submit).performClick();
    View shown = screen.findViewById(valid ? R.id.organization_code_container_organization : R.id.organization_code_container_welcome);
    View gone = screen.findViewById(valid ? R.id.organization_code_container_welcome : R.id.organization_code_container_organization);
    View text = screen.findViewById(valid ? R.id.organization_code_organization_desc : R.id.organization_code_error);
    waitUntil(() -> gone.getVisibility() == View.GONE && shown.getAlpha() == 1f && text.isShown()
        && text.getGlobalVisibleRect(new Rect()), 20000);
  }

  /** Waits for the next activity that this one starts and returns its intent. */
  public static Intent nextStarted(Activity from, long timeoutMs) {
    Intent[] next = new Intent[1];
    waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
    return next[0];
  }

  /** Creates, starts and resumes the activity that an intent names. */
  public static <T extends Activity> ActivityController<T> follow(Intent intent) {
    try {
      @SuppressWarnings("unchecked")
      Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
      return Robolectric.buildActivity(type, intent).setup();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * ButterKnife's click debouncer is static and re-enabled by a message on the main looper; a test that
   * ends right after a click leaves it off for the next test in the same JVM.
   */
  private static void enableClicks() {
    try {
      Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.setBoolean(null, true);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Starts the local server, then the launcher activity, and returns the intent of the screen it routes to. */
  public static Intent launch() {
    LocalServer.start();
    enableClicks();
    // The splash keeps itself up by cancelling every draw; with NATIVE graphics Robolectric would run
    // such frames back to back without end. Paused, the frames follow the clock that waitUntil moves.
    ShadowChoreographer.setPaused(true);
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    return nextStarted(splash.get(), 20000);
  }

  /** The first column of the first row that the query finds in the app's database, or null when it finds none. */
  public static String stored(String sql, String... args) {
    String path = RuntimeEnvironment.getApplication().getDatabasePath("AppDatabase").getPath();
    try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
         Cursor cursor = db.rawQuery(sql, args)) {
      return cursor.moveToFirst() ? cursor.getString(0) : null;
    }
  }

  /** Opens a written PDF in a PDF reader (pdftoppm draws its pages) and gives the text it finds (pdftotext). */
  public static String pdfText(File pdf) throws Exception {
    String pages = run("pdftoppm", "-r", "20", "-png", pdf.getPath(), pdf.getPath());
    assertTrue(pdf.getPath() + " does not open: " + pages, new File(pdf.getPath() + "-1.png").isFile());
    return run("pdftotext", pdf.getPath(), "-");
  }

  private static String run(String... command) throws Exception {
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String output = new String(process.getInputStream().readAllBytes());
    assertEquals(output, 0, process.waitFor());
    return output;
  }
}
