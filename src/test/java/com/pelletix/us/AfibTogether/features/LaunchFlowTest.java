/*
 * Drives the app's first run under Robolectric against a local server: how the splash screen
 * answers each recall reply, how a stale access token is renewed, how launch routes by the stored
 * terms and on-boarding flags, and how the organization code, terms and on-boarding screens hand
 * on to one another. Each test starts screens through the shared driver's launch, follow and
 * nextStarted helpers and moves the main looper's clock with idle so delays pass. The recall reply
 * set on the local server outlives a test, so it is reset after each one.
 */
package com.pelletix.us.AfibTogether.features;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.pelletix.us.AfibTogether.AppDriver.enterOrganizationCode;
import static com.pelletix.us.AfibTogether.AppDriver.follow;
import static com.pelletix.us.AfibTogether.AppDriver.launch;
import static com.pelletix.us.AfibTogether.AppDriver.nextStarted;
import static com.pelletix.us.AfibTogether.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.viewpager.widget.ViewPager;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.di.RoomModule;
import com.pelletix.us.AfibTogether.di.RoomModule_ProvideAppDatabaseFactory;
import com.pelletix.us.AfibTogether.features.on_boarding.OnBoardingActivity;
import com.pelletix.us.AfibTogether.features.on_boarding.OnBoardingStartActivity;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeActivity;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.splash.SplashActivity;
import com.pelletix.us.AfibTogether.features.terms.TermsActivity;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The first run from the splash (recall check, token, routing) through organization code, terms and on-boarding. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

  /**
   * Robolectric's application for this test; the preference stores here read and write its shared
   * preferences.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Holds the terms-accepted and onboarded flags, which decide where launch routes and which the
   * terms and on-boarding screens set.
   */
  private final MiscPreferences misc = new MiscPreferences(app);

  /**
   * The local server keeps its recall reply across tests, so every test ends by putting it back to
   * the default.
   */
  @After
  public void resetRecall() {
    LocalServer.resetRecall();
  }

  @Test
  public void recallAnswerLetsTheSplashGoOnOffersOrForcesAnUpdateOrBlocks() {
    LocalServer.setRecallFailure(0);
    SplashActivity splash = splash();
    // With the recall failure set to 0 the splash still reaches the organization code screen, and
    // 5 s more of looper time start nothing else, so it moves on only once.
    assertOpens(OrganizationCodeActivity.class, nextStarted(splash, 20000));
    idle(5000);
    assertNull("unreachable: goes on once", shadowOf(splash).getNextStartedActivity());
    LocalServer.resetRecall();
    // After a reset the normal reply routes too, but launch takes at least 4000 ms of uptime, so
    // the splash waits out a delay first.
    long start = SystemClock.uptimeMillis();
    launch();
    assertTrue("valid: goes on after the delay", SystemClock.uptimeMillis() - start >= 4000);

    // The two version arguments differ and neither recall nor withdrawal is set: positive opens
    // the store link with ACTION_VIEW, and negative on a new splash goes on to the organization
    // code screen.
    LocalServer.setRecall("2.1.0", "2.0.0", false, false, "A newer version is out.");
    splash = splash();
    dialog("A newer version is out.").getButton(BUTTON_POSITIVE).performClick();
    Intent store = nextStarted(splash, 5000);
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals(app.getString(R.string.playstore_url), store.getDataString());
    splash = splash();
    dialog("A newer version is out.").getButton(BUTTON_NEGATIVE).performClick();
    assertOpens(OrganizationCodeActivity.class, nextStarted(splash, 10000));

    // With both version arguments at 3.0.0 the dialog hides its negative button, and 10 s later
    // nothing has been started, so the user cannot pass it.
    LocalServer.setRecall("3.0.0", "3.0.0", false, false, "This version must be updated.");
    splash = splash();
    assertEquals(View.GONE, dialog("This version must be updated.").getButton(BUTTON_NEGATIVE).getVisibility());
    idle(10000);
    assertNull(shadowOf(splash).getNextStartedActivity());

    // The loop runs once recalled and once withdrawn; in each case confirming the dialog finishes
    // the splash without starting any screen.
    for (boolean recalled : new boolean[] {true, false}) {
      String message = recalled ? "This version was recalled." : "This app was withdrawn.";
      LocalServer.setRecall("2.0.2", "2.0.0", recalled, !recalled, message);
      splash = splash();
      dialog(message).getButton(BUTTON_POSITIVE).performClick();
      idle(10000);
      assertTrue(splash.isFinishing());
      assertNull(shadowOf(splash).getNextStartedActivity());
    }
  }

  @Test
  public void staleTokenIsReplacedAtLaunchAndOnTheOrganizationCodeScreen() {
    // The stale token is written before launch and again before the routed intent is followed, so
    // renewal is checked at the splash and then separately when the organization code screen
    // starts.
    OauthPreferences oauth = new OauthPreferences(app);
    storeStaleToken();
    Intent next = launch();
    assertTokenRenewed(oauth);
    storeStaleToken();
    follow(next);
    assertTokenRenewed(oauth);
  }

  @Test
  public void routesByTheTermsAndOnBoardingFlags() throws Exception {
    // Opens the app's Room database through its module factory so a leftover organization row can
    // be planted before a launch with no flags set.
    SupportSQLiteDatabase db = RoomModule_ProvideAppDatabaseFactory
        .provideAppDatabase(new RoomModule(app), new AuthPreferences(app)).getOpenHelper().getWritableDatabase();
    db.execSQL("INSERT INTO Organization (organizationId) VALUES (?)", new Object[] {"left-over"});
    Intent next = launch();
    assertOpens(OrganizationCodeActivity.class, next);
    // The default of -1 makes a missing extra fail, so this shows isFromSettings is really set to
    // 0.
    assertEquals(0, next.getIntExtra("isFromSettings", -1));
    // The table is cleared in the background, so the row count is polled for up to 10 s until it
    // reaches 0.
    waitUntil(() -> {
      try (Cursor c = db.query("SELECT COUNT(*) FROM Organization")) {
        return c.moveToFirst() && c.getInt(0) == 0;
      }
    }, 10000);
    db.close();

    // Both flags set route straight to the questionnaire intro.
    misc.setTermsAccepted(true);
    misc.setOnboarded(true);
    assertOpens(QuestionnaireIntroActivity.class, launch());
    // The loop sets terms only, then on-boarding only; each routes to the on-boarding start with
    // its back button gone.
    for (boolean terms : new boolean[] {true, false}) {
      misc.setTermsAccepted(terms);
      misc.setOnboarded(!terms);
      next = launch();
      assertOpens(OnBoardingStartActivity.class, next);
      assertEquals(View.GONE, follow(next).get().findViewById(R.id.iv_back_button).getVisibility());
    }
  }

  @Test
  public void organizationCodeShowsTheOrganizationOrAnErrorAndGoesOnToTheTerms() {
    // Submit stays disabled until a known code is entered; an unknown code shows the code error
    // text and leaves it disabled.
    Intent intent = launch();
    Activity screen = follow(intent).get();
    View submit = screen.findViewById(R.id.organization_code_submit);
    TextView error = screen.findViewById(R.id.organization_code_error);
    assertFalse(submit.isEnabled());
    enterOrganizationCode(screen, "NOSUCHCODE", false);
    assertEquals(app.getString(R.string.organization_code_error_code), error.getText().toString());
    assertFalse(submit.isEnabled());

    // LOCAL1 is a code the local server answers with an organization, whose name, description and
    // logo are then shown.
    enterOrganizationCode(screen, "LOCAL1", true);
    assertEquals("Local Heart Clinic", this.<TextView>view(screen, R.id.organization_code_organization_name).getText().toString());
    assertTrue(this.<TextView>view(screen, R.id.organization_code_organization_desc).getText().toString().startsWith("Welcome."));
    ImageView logo = screen.findViewById(R.id.organization_code_organization_image);
    // The logo loads asynchronously, so its drawable is polled for up to 10 s before going on.
    waitUntil(() -> logo.getDrawable() != null, 10000);
    click(screen.findViewById(R.id.organization_code_proceed));
    assertOpens(TermsActivity.class, nextStarted(screen, 5000));
    // Proceed both opens the terms and finishes the code screen.
    assertTrue(screen.isFinishing());

    // A new instance from the same intent checks that Skip also opens the terms.
    Activity again = follow(intent).get();
    click(again.findViewById(R.id.organization_code_skip));
    assertOpens(TermsActivity.class, nextStarted(again, 5000));
  }

  @Test
  public void termsShowBothTextsAndAgreeAtTheEndStoresTheFlagAndOpensOnBoarding() throws Exception {
    // Skipping the code screen is the shortest path to the terms screen.
    Activity code = follow(launch()).get();
    click(code.findViewById(R.id.organization_code_skip));
    Activity terms = follow(nextStarted(code, 5000)).get();
    WebView web = terms.findViewById(R.id.terms_web_view);
    String asset = app.getString(R.string.asset_terms_of_service);
    // The terms of service load from the app's assets, and the asset itself must not be empty.
    assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
    assertTrue(app.getAssets().open(asset).available() > 0);
    // The privacy link loads the privacy policy URL into the same web view.
    click(terms.findViewById(R.id.terms_web_view_privacy));
    assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());

    // Agree stays disabled until the scroll view has been scrolled to its end.
    View agree = terms.findViewById(R.id.terms_agree);
    assertFalse(agree.isEnabled());
    scrollToEnd(terms.findViewById(R.id.scrollView));
    waitUntil(agree::isEnabled, 5000);
    click(agree);
    Intent next = nextStarted(terms, 5000);
    assertOpens(OnBoardingStartActivity.class, next);
    // The default of true makes a missing extra fail, so this shows view_only is really set to
    // false.
    assertFalse(next.getBooleanExtra("view_only", true));
    assertTrue(misc.isTermsAccepted());
  }

  @Test
  public void onBoardingBeginStoresTheFlagAndItsPagesLeadToTheHome() {
    // With only the terms flag set, launch routes to the on-boarding start.
    misc.setTermsAccepted(true);
    Activity start = follow(launch()).get();
    ScrollView scroll = start.findViewById(R.id.scroll_view);
    scrollToEnd(scroll);
    scroll.requestLayout(); // a later layout pass keeps Begin usable once the end was reached
    idle(100);
    assertTrue(start.findViewById(R.id.btn_begin_app).isEnabled());
    click(start.findViewById(R.id.btn_begin_app));
    Intent intent = nextStarted(start, 5000);
    assertOpens(OnBoardingActivity.class, intent);
    assertTrue(misc.isOnboarded());

    Activity pages = follow(intent).get();
    ViewPager pager = pages.findViewById(R.id.on_boarding_pager);
    // The pager has three pages: Next from 0 gives 1, back returns to 0, and two Nexts reach 2.
    assertEquals(3, pager.getAdapter().getCount());
    click(pages.findViewById(R.id.btn_next));
    assertEquals(1, pager.getCurrentItem());
    click(pages.findViewById(R.id.iv_back));
    assertEquals(0, pager.getCurrentItem());
    click(pages.findViewById(R.id.btn_next));
    click(pages.findViewById(R.id.btn_next));
    assertEquals(2, pager.getCurrentItem());
    // Next on the last page (index 2) opens the home with CLEAR_TASK | NEW_TASK, which clears the
    // task under it, and finishes the pages screen.
    click(pages.findViewById(R.id.btn_next));
    Intent home = nextStarted(pages, 5000);
    assertOpens(QuestionnaireIntroActivity.class, home);
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    assertTrue(pages.isFinishing());

    // A new instance from the same intent checks that Skip also opens the home.
    Activity again = follow(intent).get();
    click(again.findViewById(R.id.btn_skip));
    assertOpens(QuestionnaireIntroActivity.class, nextStarted(again, 5000));
  }

  /**
   * Builds a new splash through create, start and resume, which begins its recall check.
   */
  private static SplashActivity splash() {
    return Robolectric.buildActivity(SplashActivity.class).setup().get();
  }

  /**
   * Polls up to 20 s for the latest alert dialog to be showing with exactly this message; the
   * one-element array lets the lambda hand the dialog out.
   */
  private static AlertDialog dialog(String message) {
    AlertDialog[] shown = new AlertDialog[1];
    waitUntil(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shown[0].isShowing()
        && message.equals(shadowOf(shown[0]).getMessage().toString()), 20000);
    return shown[0];
  }

  /**
   * Compares only the class name of the intent's target component, so extras and flags are checked
   * separately.
   */
  private static void assertOpens(Class<?> screen, Intent intent) {
    assertEquals(screen.getName(), intent.getComponent().getClassName());
  }

  /**
   * Writes the token straight into the "oauth" preferences with a time 31 × 60 × 1000 = 1,860,000
   * ms back; commit is synchronous, so the value is stored before launch reads it.
   */
  private void storeStaleToken() {
    app.getSharedPreferences("oauth", 0).edit().putString("oauth_access_token", "stale")
        .putLong("oauth_access_token_time", System.currentTimeMillis() - 31 * 60 * 1000L).commit();
  }

  /**
   * Waits up to 20 s for the token to change, then checks it is not empty and was stamped less
   * than 60,000 ms ago.
   */
  private static void assertTokenRenewed(OauthPreferences oauth) {
    waitUntil(() -> !oauth.getOauthAccessToken().equals("stale"), 20000);
    assertFalse(oauth.getOauthAccessToken().isEmpty());
    assertTrue(System.currentTimeMillis() - oauth.getOauthAccessTokenTime() < 60000);
  }

  /** Under Robolectric a WebView has no content height: give the content a long page's height, then scroll to its end. */
  private static void scrollToEnd(ScrollView scroll) {
    View content = scroll.getChildAt(0);
    // Three times the view's height makes the content taller than the view, so there is a range to
    // scroll through.
    content.setMinimumHeight(3 * scroll.getHeight());
    content.requestLayout();
    waitUntil(() -> content.getHeight() > scroll.getHeight(), 5000);
    // Scrolls by the content's bottom less the view's height, which puts the view's bottom edge at
    // the content's end.
    scroll.scrollTo(0, content.getBottom() - scroll.getHeight());
    // the next frame would tell the scroll listeners; Robolectric draws no frames
    ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
    idle(100);
  }

  /** Clicks, then runs the main looper (ButterKnife ignores a second click until it has run). */
  private static void click(View view) {
    view.performClick();
    idle(100);
  }

  /**
   * Advances the main looper's clock by ms and runs every task due by then, so posted delays pass
   * within the test.
   */
  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /**
   * Generic only so a call site can pick the view type, as in this.<TextView>view(...).
   */
  private <T extends View> T view(Activity activity, int id) {
    return activity.findViewById(id);
  }
}
