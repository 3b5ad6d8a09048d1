/*
 * Drives the questionnaire on QuestionnaireIntroActivity from start to finish under Robolectric,
 * with a local server that answers the app's requests and records what is posted to it. Each test
 * opens the home through AppDriver and then taps and types on real views, which it finds by id or
 * by their shown text. It waits with AppDriver.waitUntil because fetches, saves and jobs finish
 * off the main thread. The field home holds the activity that every view lookup and shown()
 * searches, so openHome or take must run before any other helper. setUp marks terms as accepted
 * and onboarding as done, and rebuilds the job manager so the posting jobs belong to this test's
 * App.
 */
package com.pelletix.us.AfibTogether.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.util.JobCat;
import com.google.gson.JsonObject;
import com.pelletix.us.AfibTogether.App;
import com.pelletix.us.AfibTogether.AppDriver;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryFragment;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireFragment;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete.QuestionnaireCompleteFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment.SelfAssessmentFragment;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsFragment;
import com.pelletix.us.AfibTogether.features.review.ReviewFragment;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorSummaryView;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsFragment;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.util.MiscUtilities;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The questionnaire from the home (QuestionnaireIntroActivity) to the completed result, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class QuestionnaireFlowTest {

  /**
   * Set by openHome and by the retry test. Every lookup through view(), text() and shown() reads
   * this activity, so it must be the newest launched home.
   */
  private QuestionnaireIntroActivity home;

  @Before
  public void setUp() throws Exception {
    // Both flags are set before any activity starts. openHome then expects the launch to lead
    // straight to QuestionnaireIntroActivity.
    App app = (App) RuntimeEnvironment.getApplication();
    new MiscPreferences(app).setTermsAccepted(true);
    new MiscPreferences(app).setOnboarded(true);
    // android-job keeps one JobManager per process, owned by the first test's App: App wires this test's one up again.
    Field instance = JobManager.class.getDeclaredField("instance");
    // Clearing the static singleton lets initJobManager build a new manager. If the library
    // renames the field, getDeclaredField fails with NoSuchFieldException.
    instance.setAccessible(true);
    instance.set(null, null);
    // initJobManager is private on App, so it is called reflectively. It runs on this test's
    // application, so runScheduledJob later finds the requests scheduled during this test.
    Method wire = App.class.getDeclaredMethod("initJobManager");
    wire.setAccessible(true);
    wire.invoke(app);
  }

  @Test
  public void takesTheQuestionnaireToTheCompletedResult() throws Exception {
    // 1. both questionnaires are fetched and stored, the introduction shows, Take creates a result
    String id = take();
    // 2. Begin only with both names; the caregiver box shows its note; the progress card fades in as Begin fades out
    List<EditText> names = all(page(), EditText.class);
    // The progress card starts at alpha 0 while Begin is on screen.
    assertEquals(0f, view(R.id.questionnaire_progress).getAlpha(), 0f);
    // Begin stays disabled after only the first name, and after no name at all.
    assertFalse(view(R.id.questionnaire_begin).isEnabled());
    type(names.get(0), "Pat");
    assertFalse(view(R.id.questionnaire_begin).isEnabled());
    type(names.get(1), "Local");
    // The first shown CheckBox on the names page is the caregiver box. Ticking it shows the note
    // asserted next.
    tap(all(page(), CheckBox.class).get(0));
    assertEquals("Answer each question for the person you care for.", text(page(), R.id.question_base_response_description_below));
    tap(view(R.id.questionnaire_begin));
    // Begin moves the pager to page 1, the first question. The names page carries no question
    // number, which is why page 1 reads "Question 1 of 9".
    settle(1);
    assertEquals("Question 1 of 9", progress());
    assertEquals(1f, view(R.id.questionnaire_progress).getAlpha(), 0f);
    // the help button's image carries its word, untinted; the button has none of its own
    assertEquals("", text(page(), R.id.question_base_question_button));
    assertNull(page().findViewById(R.id.question_base_question_button).getBackgroundTintList());
    // The help button opens a definition dialog, which its exit button closes again.
    tap(page().findViewById(R.id.question_base_question_button));
    Dialog definition = ShadowDialog.getLatestDialog();
    assertTrue(definition.isShowing());
    tap(definition.findViewById(R.id.btn_exit));
    assertFalse(definition.isShowing());
    // Answering "No" to the first question raises a confirmation. The negative button keeps the
    // result and leaves the pager on page 1; the positive button is covered by the gate test.
    tap(withText(page(), "No"));
    tap(button(AlertDialog.BUTTON_NEGATIVE));
    assertEquals(1, this.<ViewPager>view(R.id.questionnaire_pager).getCurrentItem());
    // The loop answers question 1 again, this time with Yes, and then questions 2 to 8. After
    // answers[i] the progress card should read question i + 2: for example, i = 0 waits for
    // "Question 2 of 9" and i = 7 waits for "Question 9 of 9".
    String[] answers = {"Yes", "65 to 74", "Female", "I'm not sure", "No", "Yes", "No", "No"};
    for (int i = 0; i < answers.length; i++) {
      answer(answers[i]);
      String progress = "Question " + (i + 2) + " of 9";
      AppDriver.waitUntil(() -> progress().equals(progress), 10000);
    }

    // 3. the review opens once all are answered; Continue before its first value does not crash; one name block;
    // a Continue refused for a blank name keeps what was typed; names and answers change
    tapWhenViewCreated(ReviewFragment.class, R.id.review_continue);
    // "Yes" on the ninth page ends the questions and brings up the review.
    tap(withText(page(), "Yes"));
    shown(ReviewFragment.class);
    // Waits until the diabetes row and the stored first name are bound, so the assertions below
    // read loaded data rather than an empty list.
    AppDriver.waitUntil(() -> reviewRow("local-q6-diabetes") != null && !names().isEmpty()
        && names().get(0).getText().toString().equals("Pat"), 10000);
    assertEquals(2, names().size());
    assertEquals("Local", names().get(1).getText().toString());
    // An answer given on the pager shows in the review as the selected option of its row.
    assertTrue(withText(reviewRow("local-q2-age"), "65 to 74").isSelected());
    assertTrue(all(view(R.id.review_recycler), CheckBox.class).get(0).isChecked());
    assertNotNull(all(view(R.id.review_recycler), CheckBox.class).get(0).getButtonDrawable());
    assertEquals("", text(reviewRow("local-q4-heart-failure"), R.id.question_base_question_button));
    // Changes the first name, blanks the second and unticks the caregiver box before Continue. The
    // blank field makes the save be refused.
    type(names().get(0), "Robin");
    type(names().get(1), "");
    tap(all(view(R.id.review_recycler), CheckBox.class).get(0));
    tap(view(R.id.review_continue));
    // the refused save still stores the caregiver box; its stored value comes back
    QuestionnaireViewModel review = new ViewModelProvider(shown(ReviewFragment.class)).get(QuestionnaireViewModel.class);
    // Reads the view model shared with the review fragment. The flag turning false shows that the
    // unticked box was stored even though the save was refused.
    AppDriver.waitUntil(() -> !review.getPatientInfo().getValue().isCareGiver(), 10000);
    idle(0);
    assertEquals("Robin", names().get(0).getText().toString());
    // The refusal puts the field's error text inside the list, next to the blank field.
    assertNotNull(withText(view(R.id.review_recycler), "Please fill in this field"));
    type(names().get(1), "Local-Berg");
    // Changing diabetes to No moves it into the four factors not had. idle(1000) then gives the
    // main looper a second before Continue.
    tap(withText(reviewRow("local-q6-diabetes"), "No"));
    idle(1000);
    tap(view(R.id.review_continue));

    // 4. the groups from the answers' score values; a group expands and collapses; Edit answers opens the review
    shown(RiskFactorsFragment.class);
    RecyclerView risks = view(R.id.risk_factors_recycler);
    AppDriver.waitUntil(() -> titles(risks).size() == 4, 10000);
    assertEquals("Your risk factors", text(R.id.risk_factors_header_above_title));
    String groups = "[2 risk factors you have, A risk factor you are not sure about, 4 risk factors you do not have, "
        + "You have a history of bleeding]";
    assertEquals(groups, titles(risks).toString());
    tap(all(risks, RiskFactorSummaryView.class).get(0));
    // Waits for the animator to stop, because the group's rows are only present, or gone, once the
    // expand or collapse has run.
    AppDriver.waitUntil(() -> !risks.isAnimating() && withText(risks, "Female Gender") != null, 5000);
    assertNotNull(withText(risks, "Age"));
    tap(all(risks, RiskFactorSummaryView.class).get(0));
    AppDriver.waitUntil(() -> !risks.isAnimating() && withText(risks, "Age") == null, 5000);
    // Edit answers leads back to the review, and Continue from there returns to the risk factors.
    tap(view(R.id.risk_factors_footer_answers));
    shown(ReviewFragment.class);
    AppDriver.waitUntil(() -> !names().isEmpty() && names().get(0).getText().toString().equals("Robin"), 10000);
    idle(1000);
    tap(view(R.id.review_continue));
    shown(RiskFactorsFragment.class);
    tap(view(R.id.risk_factors_continue));

    // 5. a fourth question shows the error and Review does not go on; a custom question keeps 100 characters and is picked
    shown(QuestionsForDoctorsFragment.class);
    // Ticking all four tests the limit: the fourth pick makes Review show the error and stay, and
    // unticking it clears the error. Three picks is the most that go on.
    String[] picks = {"What is my chance of having a stroke?", "Should I take a blood thinner?",
        "How can I lower my risk of stroke?", "How often should I have a check-up?"};
    AppDriver.waitUntil(() -> row(picks[3]) != null, 10000);
    for (String pick : picks) {
      tap(row(pick));
    }
    tap(view(R.id.questions_for_doctors_review));
    idle(1000);
    assertTrue(view(R.id.questions_for_doctors_note_error).isShown());
    shown(QuestionsForDoctorsFragment.class);
    tap(row(picks[3]));
    AppDriver.waitUntil(() -> !view(R.id.questions_for_doctors_note_error).isShown(), 5000);
    tap(view(R.id.btn_add_new_question));
    AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
    // The text is 25 characters plus 100 x's. The row keeps only its first 100 characters, so each
    // lookup uses substring(0, 100).
    String custom = "Can I keep doing sports? " + "x".repeat(100);
    ((EditText) add.findViewById(R.id.questions_for_doctors_edit_question_question)).setText(custom);
    tap(add.getButton(AlertDialog.BUTTON_POSITIVE));
    AppDriver.waitUntil(() -> row(custom.substring(0, 100)) != null, 10000);
    // Swaps the third pick for the custom one, leaving the first two picks and the custom
    // question. These are the three questionsAsked posted later.
    tap(row(picks[2]));
    tap(row(custom.substring(0, 100)));
    tap(view(R.id.questions_for_doctors_review));

    // 6. the groups and the picked questions; Edit questions and Edit answers go back; Complete
    shown(PatientSummaryFragment.class);
    // The summary reuses the risk factors list id, and its header id is checked further down.
    RecyclerView summary = view(R.id.risk_factors_recycler);
    AppDriver.waitUntil(() -> withText(summary, custom.substring(0, 100)) != null, 10000);
    assertNotNull(withText(summary, picks[0]));
    assertNotNull(withText(summary, picks[1]));
    assertEquals(groups, titles(summary).toString());
    assertEquals("Your session summary", text(R.id.risk_factors_header_above_title));
    tap(withText(summary, "Edit questions"));
    shown(QuestionsForDoctorsFragment.class);
    // Going back to the questions keeps the earlier picks checked.
    AppDriver.waitUntil(() -> row(picks[0]) != null
        && ((CheckBox) row(picks[0]).findViewById(R.id.questions_for_doctors_check)).isChecked(), 10000);
    tap(view(R.id.questions_for_doctors_review));
    shown(PatientSummaryFragment.class);
    AppDriver.waitUntil(() -> view(R.id.risk_factors_footer_answers) != null, 10000);
    tap(view(R.id.risk_factors_footer_answers));
    // Checks the forwardTo argument the summary passes when it opens the review.
    assertEquals(1, shown(ReviewFragment.class).getArguments().getInt("forwardTo"));
    AppDriver.waitUntil(() -> !names().isEmpty(), 10000);
    idle(1000);
    tap(view(R.id.review_continue));
    shown(PatientSummaryFragment.class);
    tap(view(R.id.risk_factors_continue));

    // 7. the home shows the completed result: counts and date
    shown(QuestionnaireCompleteFragment.class);
    AppDriver.waitUntil(() -> view(R.id.questionnaire_complete_patient).isShown(), 10000);
    // The date line uses the short US date format of the current day.
    assertEquals("Completed on " + DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(new Date()),
        text(R.id.questionnaire_complete_date));
    assertEquals("You have 2 risk factors.", text(R.id.questionnaire_complete_risk_factors_have));
    assertEquals("You are not sure about one risk factor.", text(R.id.questionnaire_complete_risk_factors_unsure));
    assertEquals("4 risk factors do not apply to you.", text(R.id.questionnaire_complete_risk_factors_not_have));
    assertEquals("You have a history of bleeding.", text(R.id.questionnaire_complete_bleeding_risk_factor));
    assertFalse(view(R.id.questionnaire_complete_with_hcp).isEnabled());

    // 8. the two jobs post the result and the doctor questions; the returned ids enable "I'm with my HCP"
    runScheduledJob("job_post_result");
    runScheduledJob("job_post_result_questions_for_doctors");
    // The posted result event, found by the result's id, carries the aggregate score 2, one point
    // each for the two factors had.
    assertEquals(2, event("questionnaireResponseId", id).getAsJsonObject("questionnaireAggregateScores")
        .get("chadsVascTotalValue").getAsInt());
    // posted with the time the result was completed
    long completed = Long.parseLong(AppDriver.stored("SELECT completeDate FROM Result WHERE internalId = ?", id));
    assertEquals(MiscUtilities.getISO8601UTCDateFormat().format(new Date(completed)),
        event("questionnaireResponseId", id).get("createDate").getAsString());
    assertEquals(3, event("resultSetId", id).getAsJsonArray("questionsAsked").size());
    AppDriver.waitUntil(() -> view(R.id.questionnaire_complete_with_hcp).isEnabled(), 10000);

    // 9. Take new deletes the results and the added question, and shows the self-assessment
    tap(view(R.id.questionnaire_complete_take_new));
    shown(SelfAssessmentFragment.class);
    // Waits until both the result row and the custom question's row are gone. Reopening the home
    // still lands on the self-assessment, so nothing unfinished is left to continue.
    AppDriver.waitUntil(() -> AppDriver.stored("SELECT internalId FROM Result") == null
        && AppDriver.stored("SELECT questionId FROM Question WHERE questionText = ?", custom.substring(0, 100)) == null, 10000);
    openHome();
    shown(SelfAssessmentFragment.class);
  }

  @Test
  public void failedFetchOfTheQuestionnairesShowsRetryWhichLoadsThem() {
    // The launch intent is taken before the token is changed. Only following it starts the home
    // that fetches the questionnaires.
    Intent next = AppDriver.launch();
    // A token the server never issued makes it refuse both fetches (401), as a lapsed session would.
    OauthPreferences token = new OauthPreferences(RuntimeEnvironment.getApplication());
    token.setOauthAccessToken("revoked");
    try {
      home = AppDriver.<QuestionnaireIntroActivity>follow(next).get();
      shown(SelfAssessmentFragment.class);
      AppDriver.waitUntil(() -> view(R.id.snackbar_action) != null, 20000);
      assertEquals(home.getString(R.string.error_connection), text(R.id.snackbar_text));
      // The loading indicator stays up while the fetch has failed, behind the snackbar.
      assertTrue(view(R.id.self_assessment_loading).isShown());
    } finally {
      // The token is reset in a finally block, so a failed assertion above does not leave it set
      // for later steps.
      token.setOauthAccessToken("");
    }
    tap(view(R.id.snackbar_action));
    AppDriver.waitUntil(() -> view(R.id.self_assessment_content).isShown(), 20000);
  }

  @Test
  public void gateAnswerAgreedDeletesTheResultsAndShowsTheResources() {
    take();
    // Jumps to the first question without entering names, then answers the gate with "No".
    this.<ViewPager>view(R.id.questionnaire_pager).setCurrentItem(1);
    settle(1);
    tap(withText(page(), "No"));
    // The positive button accepts the gate answer. The home then switches to the Resources tab and
    // marks its footer item selected.
    tap(button(AlertDialog.BUTTON_POSITIVE));
    shown(ResourcesFragment.class);
    assertTrue(view(R.id.questionnaire_intro_resources).isSelected());
    tap(view(R.id.questionnaire_intro_self_assessment));
    shown(SelfAssessmentFragment.class);
  }

  @Test
  public void continueReopensAnUnfinishedResultWhereItStopped() {
    take();
    this.<ViewPager>view(R.id.questionnaire_pager).setCurrentItem(1); // swiped past the names
    settle(1);
    answer("Yes");
    answer("65 to 74");
    // Two answers leave the result unfinished at question 3, which the next home launch reports.
    AppDriver.waitUntil(() -> progress().equals("Question 3 of 9"), 10000);

    continueAt("You stopped at question 3.");
    shown(QuestionnaireFragment.class);
    // The continued questionnaire reopens at pager position 2, and its toolbar names question 3.
    settle(2);
    assertEquals("Question 3", text(R.id.questionnaire_toolbar_title));
    // Eight answers take the pager from position 2 to the last page, which opens the review.
    for (String answer : new String[] {"65 to 74", "Male", "No", "No", "No", "No", "No", "No"}) {
      answer(answer);
    }
    shown(ReviewFragment.class);

    // Reaching the review without saving names counts as stopping at name entry.
    continueAt("You stopped at entering your name.");
    shown(ReviewFragment.class);
    AppDriver.waitUntil(() -> !names().isEmpty(), 10000);
    type(names().get(0), "Pat");
    type(names().get(1), "Local");
    idle(1000);
    tap(view(R.id.review_continue));
    shown(RiskFactorsFragment.class);

    // Passing the risk factors without picking questions counts as stopping at the questions for
    // the doctor.
    continueAt("You stopped at the questions for your doctor.");
    shown(QuestionsForDoctorsFragment.class);
  }

  private void openHome() {
    Intent next = AppDriver.launch();
    // Fails at once if the launch routes anywhere but the questionnaire home, for example to terms
    // or onboarding.
    assertEquals(QuestionnaireIntroActivity.class.getName(), next.getComponent().getClassName());
    home = AppDriver.<QuestionnaireIntroActivity>follow(next).get();
  }

  /** Opens the home on the self-assessment, takes it and returns the new result's id. */
  private String take() {
    openHome();
    shown(SelfAssessmentFragment.class);
    AppDriver.waitUntil(() -> view(R.id.self_assessment_content).isShown(), 20000);
    assertTrue(text(R.id.self_assessment_introduction).startsWith("Answer a few questions"));
    tap(view(R.id.self_assessment_take));
    // The internal_id argument is the new result's id. The flow test matches it against posted
    // events and stored rows.
    String id = shown(QuestionnaireFragment.class).getArguments().getString("internal_id");
    AppDriver.waitUntil(() -> page() != null, 10000);
    return id;
  }

  /** Opens the app again; the home shows the unfinished result, and Continue is tapped. */
  private void continueAt(String stopped) {
    // Each call launches a fresh home and replaces the field. Earlier activities are no longer
    // searched.
    openHome();
    shown(QuestionnaireCompleteFragment.class);
    AppDriver.waitUntil(() -> view(R.id.questionnaire_complete_incomplete).isShown(), 10000);
    assertEquals(stopped, text(R.id.questionnaire_complete_incomplete_at));
    tap(view(R.id.questionnaire_complete_continue));
  }

  @SuppressWarnings("unchecked")
  private <T extends Fragment> T shown(Class<T> type) {
    // A one-element array lets the polling lambda keep the fragment it found. It waits up to 20
    // seconds for a resumed fragment of the given type in the intro frame.
    Fragment[] current = new Fragment[1];
    AppDriver.waitUntil(() -> type.isInstance(current[0] = home.getSupportFragmentManager()
        .findFragmentById(R.id.questionnaire_intro_frame)) && current[0].isResumed(), 20000);
    return (T) current[0];
  }

  /** Taps a button of the fragment as soon as its view exists, before any LiveData value reaches it. */
  private void tapWhenViewCreated(Class<? extends Fragment> type, int buttonId) {
    // The callback unregisters itself before clicking, so it fires only for the first matching
    // fragment. Passing false limits it to fragments of home's own manager, not their children.
    home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
      @Override
      public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle state) {
        if (type.isInstance(f)) {
          fm.unregisterFragmentLifecycleCallbacks(this);
          v.findViewById(buttonId).performClick();
        }
      }
    }, false);
  }

  /**
   * The caller's expected type is inferred. A mismatch throws ClassCastException at the call site,
   * and a missing id gives null.
   */
  private <T extends View> T view(int id) {
    return home.findViewById(id);
  }

  private String text(int id) {
    // Searches from the decor view, so it also finds views outside the content frame, such as the
    // snackbar's text.
    return text(home.getWindow().getDecorView(), id);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static void idle(long ms) {
    // The condition is met at once, so the call only gives AppDriver its pass over pending work.
    // tap and type pass 0, and longer values let time go by.
    AppDriver.waitUntil(() -> true, ms);
  }

  /** Taps a view; ButterKnife takes one tap per main-looper turn, as a finger would. */
  private static void tap(View view) {
    // performClick runs the listener even on a disabled view. The check keeps taps to what a user
    // could actually tap.
    assertTrue(view.isEnabled());
    view.performClick();
    idle(0);
  }

  private static void type(EditText field, String text) {
    field.setText(text);
    idle(0);
  }

  private static View button(int which) {
    // The framework AlertDialog is imported only for its button constants. The dialogs themselves
    // are the AndroidX kind, hence this cast.
    return ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
  }

  private View page() {
    ViewPager pager = view(R.id.questionnaire_pager);
    for (int i = 0; i < pager.getChildCount(); i++) {
      // The shown page is the child whose left edge equals the pager's scroll offset. A width of 0
      // skips pages not yet laid out. The result is null mid-scroll.
      if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i).getWidth() > 0) {
        return pager.getChildAt(i);
      }
    }
    return null;
  }

  /** Waits until the pager rests on the page; it scrolls as it is drawn, and nothing draws under Robolectric. */
  private void settle(int position) {
    ViewPager pager = view(R.id.questionnaire_pager);
    // MIN_VALUE ensures the first poll never counts as standing still, so the check passes only
    // after two equal readings in a row.
    int[] last = {Integer.MIN_VALUE};
    AppDriver.waitUntil(() -> {
      // Advances the pager's scroller by hand, then compares its offset with the last poll.
      pager.computeScroll();
      boolean still = pager.getScrollX() == last[0];
      last[0] = pager.getScrollX();
      return still && pager.getCurrentItem() == position && page() != null;
    }, 10000);
  }

  /** Taps an answer on the shown page and waits for the next page, or for the review after the last. */
  private void answer(String answer) {
    ViewPager pager = view(R.id.questionnaire_pager);
    // The next position is read before the tap, because the tap moves the pager.
    int next = pager.getCurrentItem() + 1;
    tap(withText(page(), answer));
    // After the last page the review replaces the pager, so there is no next page to settle on.
    if (next < pager.getAdapter().getCount()) {
      settle(next);
    }
  }

  private String progress() {
    // The card's first child is the TextView that holds the "Question n of m" text.
    return ((TextView) this.<ViewGroup>view(R.id.questionnaire_progress).getChildAt(0)).getText().toString();
  }

  /** The name fields of the review, the patient row's first. */
  private List<EditText> names() {
    return all(view(R.id.review_recycler), EditText.class);
  }

  private View reviewRow(String questionId) {
    // A row is tagged with "mutex_page_" plus its question id. The result is null until that row
    // is bound.
    return view(R.id.review_recycler).findViewWithTag("mutex_page_" + questionId);
  }

  private View row(String text) {
    View found = withText(view(R.id.questions_for_doctors_recycler), text);
    // Climbs from the matching text to the list's direct child, so that views elsewhere in the
    // same row, such as its checkbox, can be reached. The result is null when nothing matches.
    while (found != null && found.getParent() != view(R.id.questions_for_doctors_recycler)) {
      found = (View) found.getParent();
    }
    return found;
  }

  private static List<String> titles(RecyclerView list) {
    // Titles come in the depth-first order of all(), which for these cards matches their
    // top-to-bottom order on screen.
    List<String> titles = new ArrayList<>();
    for (RiskFactorSummaryView card : all(list, RiskFactorSummaryView.class)) {
      titles.add(text(card, R.id.risk_factor_summary_title));
    }
    return titles;
  }

  private static View withText(View root, String text) {
    List<TextView> found = all(root, TextView.class);
    // Only exact, whole-text matches are kept, and only among shown views. The first in
    // depth-first order wins.
    found.removeIf(view -> !view.getText().toString().equals(text));
    return found.isEmpty() ? null : found.get(0);
  }

  private static <T extends View> List<T> all(View root, Class<T> type) {
    List<T> found = new ArrayList<>();
    // Views that are not shown are skipped. isShown is false under any hidden parent, so a hidden
    // subtree adds nothing.
    if (type.isInstance(root) && root.isShown()) {
      found.add(type.cast(root));
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      found.addAll(all(((ViewGroup) root).getChildAt(i), type));
    }
    return found;
  }

  /** Runs the scheduled request as the platform's job service would, off the main thread. */
  private void runScheduledJob(String tag) throws Exception {
    // Builds the library's common job runner for the first request scheduled under the tag. If no
    // such request exists, next() throws NoSuchElementException.
    JobProxy.Common common = new JobProxy.Common(home, new JobCat(tag),
        JobManager.instance().getAllJobRequestsForTag(tag).iterator().next().getJobId());
    // The request runs on its own thread, as the platform's job service would run it, while
    // waitUntil keeps serving the main looper that the job may post to.
    FutureTask<?> run = new FutureTask<>(() -> common.executeJobRequest(common.getPendingRequest(true, true), null));
    new Thread(run).start();
    AppDriver.waitUntil(run::isDone, 30000);
    // String.valueOf turns the job's result into its name, which must be SUCCESS.
    assertEquals("SUCCESS", String.valueOf(run.get()));
  }

  private static JsonObject event(String attribute, String id) {
    // Returns the attributes of the first recorded event whose attribute equals the id, as a
    // string. If none matches, it fails with an AssertionError that names the attribute and id.
    for (JsonObject event : LocalServer.getEvents()) {
      JsonObject attributes = event.getAsJsonObject("attributes");
      if (attributes.has(attribute) && id.equals(attributes.get(attribute).getAsString())) {
        return attributes;
      }
    }
    throw new AssertionError("no event with " + attribute + " " + id);
  }
}
