/*
 * Exercises the Resources and Settings tabs of the questionnaire home under Robolectric, against
 * the local server. A test launches the home once, either directly or lazily through openTab, then
 * switches footer tabs and clicks views by id. It waits with AppDriver.waitUntil for loads, and
 * uses settle to let a frame pass before clicks and dialogs. setUp only sets the terms and
 * onboarding flags. The first test also seeds the Room database before launch, and makes loads
 * fail by storing a token the server refuses.
 */
package com.pelletix.us.AfibTogether.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelletix.us.AfibTogether.AppDriver;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.Resource;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The Resources and Settings tabs of the questionnaire home, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesAndSettingsTest {

  private Application app;
  /**
   * Null until launchHome. openTab uses this to launch the home on first use only.
   */
  private QuestionnaireIntroActivity home;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    MiscPreferences misc = new MiscPreferences(app);
    misc.setTermsAccepted(true);
    misc.setOnboarded(true);
  }

  @Test
  public void resourcesLoadSinceTheNewestStoredTimeAfterRetryAndPageByTabsArrowsAndSwipes() {
    Resource stored = new Resource(); // stored earlier, newer than the server's three facts
    stored.setType("fact");
    stored.setAnswer("Yes");
    stored.setDigest("Ask");
    stored.setLastModifiedTime("2024-03-01T10:02:30.000Z");
    // Opens the database by the same name the app uses, so the seeded row is there when the home
    // loads. It is closed before launch, and main-thread queries are allowed because the test runs
    // on the main thread.
    AppDatabase db = Room.databaseBuilder(app, AppDatabase.class, "AppDatabase").allowMainThreadQueries().build();
    db.resourcesDAO().insertAll(Collections.singletonList(stored));
    db.close();
    launchHome();
    // The outage lasts only while the tab opens, so the first load fails and shows the error
    // snackbar. The finally block ends it before the retry click.
    outage(true);
    Fragment resources;
    try {
      resources = openTab(R.id.questionnaire_intro_resources);
      AppDriver.waitUntil(() -> home.findViewById(R.id.snackbar_action) != null, 20000);
      assertEquals(app.getString(R.string.error_unexpected), this.<TextView>view(R.id.snackbar_text).getText().toString());
    } finally {
      outage(false);
    }
    click(R.id.snackbar_action);

    TabLayout tabs = view(R.id.questionnaire_intro_tab_layout);
    ViewPager2 pager = view(R.id.resources_pager);
    assertEquals(4, tabs.getTabCount());
    int[] titles = {R.string.resources_featured, R.string.resources_videos, R.string.resources_websites, R.string.resources_facts};
    for (int i = 0; i < 4; i++) {
      assertEquals(app.getString(titles[i]), tabs.getTabAt(i).getText().toString());
    }
    // Waits for the featured page's two rows before paging. page() fails if the count never
    // matches.
    page(resources, 0, 2); // featured: a video and a web link
    assertFalse(view(R.id.iv_back).isShown());
    tabs.getTabAt(2).select();
    assertPage(pager, tabs, 2);
    page(resources, 2, 3);
    click(R.id.iv_back);
    assertPage(pager, tabs, 1);
    page(resources, 1, 2);
    // Dragging left by 80% of the width moves the pager forward one page, from 1 to 2.
    pager.beginFakeDrag();
    pager.fakeDragBy(-pager.getWidth() * 0.8f);
    pager.endFakeDrag();
    assertPage(pager, tabs, 2);
    click(R.id.iv_next);
    assertPage(pager, tabs, 3);
    // the facts older than the stored one were not asked for: only that one shows
    page(resources, 3, 1);
    // The last page hides the next arrow.
    assertFalse(view(R.id.iv_next).isShown());
  }

  @Test
  public void playOpensTheVideoAndThePlayerIsAskedToLoadIt() throws Exception {
    Fragment resources = openTab(R.id.questionnaire_intro_resources);
    page(resources, 0, 2);
    this.<TabLayout>view(R.id.questionnaire_intro_tab_layout).getTabAt(1).select();
    // Opens the videos page and taps play on its first row. The started intent must carry that
    // video's id.
    page(resources, 1, 2).getChildAt(0).findViewById(R.id.resource_video_play).performClick();

    Intent intent = AppDriver.nextStarted(home, 5000);
    assertEquals("local-video-2", intent.getStringExtra("videoId"));
    Activity player = AppDriver.follow(intent).get();
    ViewGroup webView = player.findViewById(R.id.youtube_player_view);
    // Descends first children until it reaches the WebView inside the player view.
    while (!(webView instanceof WebView)) {
      webView = (ViewGroup) webView.getChildAt(0);
    }
    // The player view waits for the network: Android tells a new default-network callback of the current one.
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
      callback.onAvailable(connectivity.getActiveNetwork());
    }
    settle();
    // The page's script reports that the player is ready through the bridge the player view set up.
    ShadowWebView shadow = shadowOf((WebView) webView);
    // The bridge's class is not on the test's compile path, so sendReady is called by reflection.
    Object bridge = shadow.getJavascriptInterface("YouTubePlayerBridge");
    bridge.getClass().getMethod("sendReady").invoke(bridge);
    settle();
    // The URL is also the failure message, so a mismatch shows what was loaded instead.
    assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith("javascript:loadVideo('local-video-2'"));
  }

  @Test
  public void aWebLinkOpensInTheBrowserAfterContinueAndNotAfterStay() {
    Fragment resources = openTab(R.id.questionnaire_intro_resources);
    page(resources, 0, 2);
    this.<TabLayout>view(R.id.questionnaire_intro_tab_layout).getTabAt(2).select();
    RecyclerView websites = page(resources, 2, 3);

    // Tapping a website first asks before leaving the app. The negative button closes the dialog
    // without starting any activity.
    websites.getChildAt(0).performClick();
    assertEquals(app.getString(R.string.resources_text_leaving_app_message), shownDialogMessage());
    button(DialogInterface.BUTTON_NEGATIVE).performClick();
    settle();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertNull(shadowOf(home).getNextStartedActivity());

    websites.getChildAt(0).performClick();
    shownDialogMessage();
    // The positive button starts a view intent for the link's URL.
    button(DialogInterface.BUTTON_POSITIVE).performClick();
    Intent browser = AppDriver.nextStarted(home, 5000);
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://localhost:8443/pages/living-with-afib", browser.getDataString());
  }

  @Test
  public void tappingAFactShowsAndHidesItsAnswer() {
    Fragment resources = openTab(R.id.questionnaire_intro_resources);
    page(resources, 0, 2);
    this.<TabLayout>view(R.id.questionnaire_intro_tab_layout).getTabAt(3).select();
    // The facts page shows three rows here, because this test stores no newer fact beforehand.
    View fact = page(resources, 3, 3).getChildAt(0);
    View details = fact.findViewById(R.id.ll_fact_details);
    assertFalse(details.isShown());

    fact.performClick();
    assertTrue(details.isShown());
    assertTrue(((TextView) fact.findViewById(R.id.tv_fact_description)).getText().toString().contains("They make clots less likely"));
    assertTrue(((TextView) fact.findViewById(R.id.tv_fact_disclaimer)).getText().toString().contains("Never stop a medicine"));
    fact.performClick();
    assertFalse(details.isShown());
  }

  @Test
  public void referralCodeIsEnteredShownChangedAndRemoved() {
    openTab(R.id.questionnaire_intro_settings);
    click(R.id.referral_code_option_container);
    assertFalse(view(R.id.btn_continue).isEnabled()); // an empty code cannot be sent
    TextView code = view(R.id.et_referral_code);
    View progress = view(R.id.progressbar_continue);
    TextView error = view(R.id.tv_org_code_error);

    code.setText("NOSUCHCODE");
    // The code is rejected, so the error text is shown and the progress bar hidden again.
    click(R.id.btn_continue);
    shadowOf(Looper.getMainLooper()).idle(); // the progress shows at once; a frame later the answer may be in
    assertTrue(progress.isShown());
    AppDriver.waitUntil(error::isShown, 20000);
    assertEquals(app.getString(R.string.organization_code_error_code), error.getText().toString());
    assertFalse(progress.isShown());

    code.setText("LOCAL1");
    click(R.id.btn_continue);
    // A valid code opens the details screen with the server's Organization passed as an extra.
    Intent details = AppDriver.nextStarted(home, 20000);
    assertEquals("LOCAL1", ((Organization) details.getSerializableExtra("Organization")).getReferralCode());
    Activity detailsScreen = AppDriver.follow(details).get();
    assertEquals("Local Heart Clinic", ((TextView) detailsScreen.findViewById(R.id.organization_code_organization_name)).getText().toString());

    // the organization is now stored: its code and name show
    AppDriver.waitUntil(() -> view(R.id.lv_organization).isShown(), 10000);
    assertEquals(app.getString(R.string.settings_text_organization_code, "LOCAL1"), this.<TextView>view(R.id.tv_org_code).getText().toString());
    assertEquals(app.getString(R.string.settings_text_organization_name, "Local Heart Clinic"), this.<TextView>view(R.id.tv_org_name).getText().toString());

    click(R.id.btn_change_referral_code);
    Intent change = AppDriver.nextStarted(home, 5000);
    assertEquals("com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeActivity", change.getComponent().getClassName());
    // The change screen is opened with isFromSettings set to 1.
    assertEquals(1, change.getIntExtra("isFromSettings", 0));
    AppDriver.enterOrganizationCode(AppDriver.follow(change).get(), "LOCAL2", true);

    click(R.id.btn_remove_referral_code);
    shownDialogMessage();
    button(DialogInterface.BUTTON_POSITIVE).performClick();
    AppDriver.waitUntil(() -> view(R.id.lv_referral_code).isShown(), 10000);
    assertFalse(view(R.id.lv_organization).isShown());
    // Removal leaves an empty string under org_code rather than deleting the key, since the
    // default of null is not returned.
    assertEquals("", app.getSharedPreferences("organization.code", 0).getString("org_code", null));
  }

  @Test
  public void textSizeTermsDisclaimerOnBoardingAndContactUs() {
    openTab(R.id.questionnaire_intro_settings);
    click(R.id.fontsize_option_container);
    SeekBar seekBar = view(R.id.fontSizeSeekbar);
    // The bar has four steps, 0 to 3. Each stores its step and sets the description to 16 + 2 ×
    // step sp, so step 2 gives 20. The tab text takes the matching entry of tabSp.
    assertEquals(3, seekBar.getMax());
    int[] tabSp = {15, 16, 18, 19};
    for (int step = 0; step <= 3; step++) {
      seekBar.setProgress(step);
      assertEquals(step, new MiscPreferences(app).getFontSize());
      assertEquals(16 + 2 * step, sp(view(R.id.tv_disclaimerDesc)));
      assertEquals(tabSp[step], sp(home.resources));
    }
    openTab(R.id.questionnaire_intro_resources);
    openTab(R.id.questionnaire_intro_settings);
    // 22 sp is step 3's size: after leaving and reopening the tab, the stored step is applied
    // again.
    assertEquals(22, sp(view(R.id.tv_disclaimerDesc))); // the stored size is applied anew

    click(R.id.termspolicy_option_container);
    Activity terms = AppDriver.follow(AppDriver.nextStarted(home, 5000)).get();
    // Opened from settings, the terms screen hides its agree button and onboarding hides skip.
    assertFalse(terms.findViewById(R.id.terms_agree).isShown());

    click(R.id.disclaimer_option_container);
    assertTrue(view(R.id.tv_disclaimerDesc).isShown());

    click(R.id.onboarding_option_container);
    Activity onBoarding = AppDriver.follow(AppDriver.nextStarted(home, 5000)).get();
    assertFalse(onBoarding.findViewById(R.id.btn_skip).isShown());

    click(R.id.contactus_option_container);
    TextView url = view(R.id.tv_contactUsUrl);
    assertTrue(url.isShown());
    assertEquals("https://localhost:8443/contact", url.getText().toString());
    click(R.id.tv_contactUsUrl);
    assertEquals(app.getString(R.string.settings_text_leaving_app_message), shownDialogMessage());
    button(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals("https://localhost:8443/contact", AppDriver.nextStarted(home, 5000).getDataString());
  }

  /** Lands on the questionnaire home the way the app routes to it, then taps a footer tab. */
  private Fragment openTab(int tabId) {
    // Launches only once per test, so a second tab switch reuses the same activity.
    if (home == null) {
      launchHome();
    }
    Fragment before = current();
    click(tabId);
    // Waits for a different fragment that already has its view, so callers can look inside it at
    // once.
    AppDriver.waitUntil(() -> current() != before && current().getView() != null, 10000);
    return current();
  }

  private void launchHome() {
    Intent next = AppDriver.launch();
    assertEquals(QuestionnaireIntroActivity.class.getName(), next.getComponent().getClassName());
    home = (QuestionnaireIntroActivity) AppDriver.follow(next).get();
    // Waits for the home to place a first fragment in its frame.
    AppDriver.waitUntil(() -> current() != null, 10000);
  }

  // A token the server never issued makes it refuse the load (401), as a lapsed session would.
  private void outage(boolean on) {
    new OauthPreferences(app).setOauthAccessToken(on ? "revoked" : "");
  }

  private Fragment current() {
    return home.getSupportFragmentManager().findFragmentById(R.id.questionnaire_intro_frame);
  }

  /** Lets a frame pass: the main looper's messages wait behind a pending layout until the next frame. */
  private static void settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  /** Taps a view after a frame; ButterKnife's listeners take one tap per main-looper turn, as a finger would. */
  private void click(int id) {
    settle();
    // Settling first lets the previous click's listener accept a new tap.
    view(id).performClick();
  }

  private <T extends View> T view(int id) {
    return home.findViewById(id);
  }

  /** The list on a resources page, once it shows that many rows (else fails). */
  private static RecyclerView page(Fragment resources, int position, int rows) {
    RecyclerView[] list = new RecyclerView[1];
    AppDriver.waitUntil(() -> {
      // ViewPager2's fragment adapter tags each page "f" plus its item id, and here the item id is
      // the position.
      Fragment page = resources.getChildFragmentManager().findFragmentByTag("f" + position);
      list[0] = page == null ? null : (RecyclerView) page.getView();
      return list[0] != null && list[0].getChildCount() == rows;
    }, 20000);
    return list[0];
  }

  private static void assertPage(ViewPager2 pager, TabLayout tabs, int position) {
    // Once scrolling stops, the pager, the selected tab and both arrows must agree. With four
    // pages, back shows past the first page and next shows before the last.
    AppDriver.waitUntil(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE, 5000);
    assertEquals(position, pager.getCurrentItem());
    assertEquals(position, tabs.getSelectedTabPosition());
    assertEquals(position > 0, pager.getRootView().findViewById(R.id.iv_back).isShown());
    assertEquals(position < 3, pager.getRootView().findViewById(R.id.iv_next).isShown());
  }

  private static String shownDialogMessage() {
    // Settles first so the dialog's show has run before the check.
    settle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  private static View button(int which) {
    return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
  }

  private int sp(View text) {
    // Divides the text size in pixels by the scaled density and rounds, giving whole sp values for
    // comparison.
    return Math.round(((TextView) text).getTextSize() / app.getResources().getDisplayMetrics().scaledDensity);
  }
}
