/*
 * Drives screens that the launch flow does not start, each opened from its own start intent or
 * fragment factory after setUp sets the terms and on-boarding flags, against the local server and
 * the app's database. The questionnaire test chains questionnaire, review, risk factors, questions
 * for doctors and patient summary, opening each screen from the intent the previous one started,
 * and checks stored rows with SQL probes. Helpers walk the view tree to find views, select menu
 * items from a menu the activity fills itself, host settings pages in the intro screen's frame and
 * confirm their dialogs. Each result under test is created through the self-assessment view model
 * and waited for in the database before any screen reads it.
 */
package com.pelletix.us.AfibTogether.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelletix.us.AfibTogether.App;
import com.pelletix.us.AfibTogether.AppDriver;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.features.facts.FactsActivity;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeActivity;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeViewModel;
import com.pelletix.us.AfibTogether.features.patient_summary.PatientSummaryActivity;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewActivity;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionHelpActivity;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireActivity;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment.SelfAssessmentViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.settings.SettingsContactUsFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.settings.SettingsFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.settings.SettingsReferralCodeFragment;
import com.pelletix.us.AfibTogether.features.questions_for_doctors.QuestionsForDoctorsActivity;
import com.pelletix.us.AfibTogether.features.review.ReviewActivity;
import com.pelletix.us.AfibTogether.features.risk_factors.RiskFactorsActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionnaireActivity;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The screens of the other version that the live flow never starts, each started by its own start intent or factory. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

  /**
   * The test application, which is the app's App class and so holds the dependency component.
   */
  private Context context;
  /**
   * The app's component, used to get view models directly for setting up data without going
   * through screens.
   */
  private ActivityComponent component;
  /**
   * The intent launch routes to with both flags set, reused to open the questionnaire intro.
   */
  private Intent home;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    component = ((App) context).getComponent();
    MiscPreferences prefs = new MiscPreferences(context);
    // Both flags are set so launch routes past terms and on-boarding to the questionnaire intro.
    prefs.setTermsAccepted(true);
    prefs.setOnboarded(true);
    home = AppDriver.launch();
  }

  @Test
  public void activityChainAnswersReviewsAndCompletes() {
    String id = newResult();
    QuestionnaireActivity questionnaire = open(QuestionnaireActivity.getStartIntent(context, id));
    ViewPager pager = questionnaire.findViewById(R.id.questionnaire_pager);
    // The pager builds its pages asynchronously, so the patient page is polled for by its tag.
    AppDriver.waitUntil(() -> pager.findViewWithTag("patient_page") != null, 10000);
    // Every text field on the patient page gets a name, after which Begin becomes enabled.
    for (EditText name : views(pager.findViewWithTag("patient_page"), EditText.class)) {
      name.setText("Pat");
    }
    View begin = questionnaire.findViewById(R.id.questionnaire_begin);
    AppDriver.waitUntil(begin::isEnabled, 5000);
    // The progress view has alpha 0 before Begin is pressed.
    assertEquals(0f, questionnaire.findViewById(R.id.questionnaire_progress).getAlpha(), 0f);
    begin.performClick();
    // The view model is taken from the activity's own store, so it is the same instance that fills
    // the pager and its list matches the pages.
    List<Question> questions = new ViewModelProvider(questionnaire).get(QuestionnaireViewModel.class).getQuestionsAndResponseItems().getValue();
    answer(pager, questions, 1);
    // Save progress keeps the names and the answer and hands the id back
    menu(questionnaire, 561);
    assertEquals(BaseQuestionnaireActivity.RESULT_SAVED, shadowOf(questionnaire).getResultCode());
    assertEquals(id, shadowOf(questionnaire).getResultIntent().getStringExtra("internal_id"));

    // The three-argument start intent reopens the saved result at page 2, and every remaining
    // question is answered there; after the last one the questionnaire starts the review.
    QuestionnaireActivity resumed = open(QuestionnaireActivity.getStartIntent(context, id, 2));
    for (int i = 2; i < questions.size(); i++) {
      answer(resumed.findViewById(R.id.questionnaire_pager), questions, i);
    }
    ReviewActivity reviewActivity = open(AppDriver.nextStarted(resumed, 10000));
    RecyclerView reviewList = reviewActivity.findViewById(R.id.review_recycler);
    // the names saved by the questionnaire are shown, in one name block; a name changed there is stored on Continue
    AppDriver.waitUntil(() -> shows(reviewList, "Pat"), 10000);
    List<EditText> names = views(reviewList, EditText.class);
    // The name block holds two text fields, and the first shows the name typed on the patient
    // page.
    assertEquals(2, names.size());
    assertEquals("Pat", names.get(0).getText().toString());
    assertFalse(views(reviewList, CheckBox.class).get(0).isChecked());
    assertNotNull(views(reviewList, CheckBox.class).get(0).getButtonDrawable());
    names.get(0).setText("Robin");
    Button reviewContinue = reviewActivity.findViewById(R.id.review_continue);
    AppDriver.waitUntil(reviewContinue::isEnabled, 10000);
    reviewContinue.performClick();
    // Continue writes the edited name in the background, so ResultExcluded is polled for a row
    // with "Robin".
    AppDriver.waitUntil(() -> stored("SELECT internalId FROM ResultExcluded WHERE firstName = ?", "Robin"), 5000);

    RiskFactorsActivity riskActivity = open(AppDriver.nextStarted(reviewActivity, 5000));
    RecyclerView riskList = riskActivity.findViewById(R.id.risk_factors_recycler);
    // The risk factors load asynchronously; Continue is pressed only once the list has items.
    AppDriver.waitUntil(() -> riskList.getAdapter().getItemCount() > 0, 10000);
    riskActivity.findViewById(R.id.risk_factors_continue).performClick();

    QuestionsForDoctorsActivity doctorsActivity = open(AppDriver.nextStarted(riskActivity, 5000));
    RecyclerView doctorList = doctorsActivity.findViewById(R.id.questions_for_doctors_recycler);
    // The first row with a check box is clicked to pick its question, and the question's text is
    // kept to look for on the summary.
    AppDriver.waitUntil(() -> doctorList.findViewById(R.id.questions_for_doctors_check) != null, 10000);
    View row = doctorList.findContainingItemView(doctorList.findViewById(R.id.questions_for_doctors_check));
    String picked = ((TextView) row.findViewById(R.id.questions_for_doctors_question)).getText().toString();
    row.performClick();
    AppDriver.waitUntil(() -> true, 200);
    doctorsActivity.findViewById(R.id.questions_for_doctors_review).performClick();

    PatientSummaryActivity summaryActivity = open(AppDriver.nextStarted(doctorsActivity, 10000));
    RecyclerView summaryList = summaryActivity.findViewById(R.id.risk_factors_recycler);
    // The picked question may sit far down the list, so each poll scrolls to the last item before
    // looking for its text.
    AppDriver.waitUntil(() -> {
      summaryList.scrollToPosition(summaryList.getAdapter().getItemCount() - 1);
      return shows(summaryList, picked);
    }, 10000);
    summaryActivity.findViewById(R.id.risk_factors_continue).performClick();
    // Continue finishes the summary with RESULT_OK and the result id, and the result row then has
    // a completeDate above 0.
    AppDriver.waitUntil(summaryActivity::isFinishing, 10000);
    assertEquals(Activity.RESULT_OK, shadowOf(summaryActivity).getResultCode());
    assertEquals(id, shadowOf(summaryActivity).getResultIntent().getStringExtra("internal_id"));
    assertTrue(stored("SELECT completeDate FROM Result WHERE internalId = ? AND completeDate > 0", id));
  }

  @Test
  public void quitFromTheMenuDeletesTheResult() {
    String id = newResult();
    ActivityController<QuestionnaireActivity> controller = AppDriver.follow(QuestionnaireActivity.getStartIntent(context, id));
    QuestionnaireActivity questionnaire = controller.get();
    AppDriver.waitUntil(() -> questionnaire.findViewById(R.id.questionnaire_pager).findViewWithTag("patient_page") != null, 10000);

    // Selects menu item 562, which finishes the questionnaire with RESULT_DELETED.
    menu(questionnaire, 562);
    // finishing stops it, which saves progress: with no names typed there is nothing to save
    controller.pause().stop().destroy();

    assertEquals(BaseQuestionnaireActivity.RESULT_DELETED, shadowOf(questionnaire).getResultCode());
    // The row is deleted in the background, so it is polled until gone.
    AppDriver.waitUntil(() -> !stored("SELECT internalId FROM Result WHERE internalId = ?", id), 5000);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void pdfPreviewShowsTheResultAndSharesItsPdf() throws Exception {
    PDFPreviewActivity preview = open(PDFPreviewActivity.getStartIntent(context, answeredResult()));
    Button share = preview.findViewById(R.id.pdf_preview_continue);
    // Share is enabled only once the preview is ready, so up to 20 s are allowed.
    AppDriver.waitUntil(share::isEnabled, 20000);
    ImageView image = preview.findViewById(R.id.pdf_preview_image);
    assertNotNull(image.getDrawable());
    assertEquals(View.VISIBLE, image.getVisibility());

    share.performClick();
    AppDriver.waitUntil(preview::isFinishing, 5000);

    // Share starts a chooser for a result; the share intent inside it carries the PDF as a content
    // URI under the package name plus ".provider".
    Intent chooser = shadowOf(preview).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Uri pdf = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(context.getPackageName() + ".provider", pdf.getAuthority());
    assertTrue(pdf.getPath().contains("PatientSummary-"));
    // The PDF's last path segment names the file under files/pdf, whose text is read and must
    // contain "Patient summary".
    String text = AppDriver.pdfText(new File(context.getFilesDir(), "pdf/" + pdf.getLastPathSegment()));
    assertTrue(text, text.contains("Patient summary"));
  }

  @Test
  public void questionHelpShowsItsHtmlAndCloses() {
    String html = "<p><b>Atrial fibrillation</b> is an irregular heartbeat.</p>";
    QuestionHelpActivity help = open(QuestionHelpActivity.getStartIntent(context, html, R.string.screen_risk_factors, 1, "AFib Diagnosis"));
    WebView web = help.findViewById(R.id.question_help_web_view);
    // The HTML passed in the start intent is what the web view loads with a base URL.
    assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
    // Robolectric's web view never loads pages, so the page-finished callback is called by hand
    // before checking that the view is visible.
    shadowOf(web).getWebViewClient().onPageFinished(web, null);
    assertEquals(View.VISIBLE, web.getVisibility());

    help.findViewById(R.id.question_help_dismiss).performClick();

    AppDriver.waitUntil(help::isFinishing, 1000);
  }

  @Test
  public void factsShowAnAnswerOnViewAndMoveOnWithNext() {
    // The intro is opened and its resources button clicked, then the facts screen is opened from
    // its own start intent at position 0.
    QuestionnaireIntroActivity intro = open(home);
    intro.findViewById(R.id.questionnaire_intro_resources).performClick();
    FactsActivity facts = open(FactsActivity.getStartIntent(context, 0));
    ViewPager pager = facts.findViewById(R.id.facts_pager);
    // The facts load asynchronously; the pager must end up with exactly three pages.
    AppDriver.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 20000);
    View viewFact = facts.findViewById(R.id.facts_view_fact);
    View nextFact = facts.findViewById(R.id.facts_next_fact);
    // The first page is found by its tag 0; its answer starts hidden.
    TextView answer = pager.findViewWithTag(0).findViewById(R.id.fact_answer);
    assertEquals(View.GONE, answer.getVisibility());

    // View fact shows the answer and the Next fact button.
    viewFact.performClick();
    AppDriver.waitUntil(() -> true, 200);
    assertEquals(View.VISIBLE, answer.getVisibility());
    // the answer's markup is formatted, not shown as tags
    assertTrue(answer.getText().toString(), answer.getText().toString().startsWith("True. "));
    assertEquals(View.VISIBLE, nextFact.getVisibility());

    // Next fact moves the pager to item 1 and brings View fact back.
    nextFact.performClick();
    AppDriver.waitUntil(() -> true, 1000);
    assertEquals(1, pager.getCurrentItem());
    assertEquals(View.VISIBLE, viewFact.getVisibility());
  }

  @Test
  public void contactUsOpensTheContactLinkAfterConfirmation() {
    QuestionnaireIntroActivity intro = open(home);
    // The contact page replaces whatever the intro shows in its frame.
    SettingsContactUsFragment page = host(intro, SettingsContactUsFragment.newInstance());
    TextView link = page.requireView().findViewById(R.id.settings_text_contact_url);
    String url = context.getString(R.string.settings_text_contact_url);
    assertEquals(url, link.getText().toString());

    // Clicking the link first asks for confirmation; only after OK does the intro start an
    // ACTION_VIEW intent for the contact URL.
    link.performClick();
    confirm(page);

    Intent opened = shadowOf(intro).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(url, opened.getDataString());

    // Back goes to the settings page
    intro.onBackPressed();
    AppDriver.waitUntil(() -> frame(intro) instanceof SettingsFragment, 5000);
  }

  @Test
  public void referralCodeChangesAndIsRemoved() {
    // Submitting LOCAL2 through the view model stores an organization with that referral code
    // before the settings page reads it; the state is polled until it reports an organization.
    OrganizationCodeViewModel organizations = component.provideOrganizationCodeViewModel();
    organizations.submitCode("LOCAL2");
    AppDriver.waitUntil(() -> organizations.getUiState().getValue().getState() == OrganizationCodeViewModel.UIState.STATE_ORGANIZATION, 20000);
    QuestionnaireIntroActivity intro = open(home);
    SettingsReferralCodeFragment page = host(intro, SettingsReferralCodeFragment.newInstance());
    TextView code = page.requireView().findViewById(R.id.settings_text_organization_code);
    View remove = page.requireView().findViewById(R.id.settings_option_remove_referral_code);
    // The page loads the code asynchronously; the remove option is visible only once a code is
    // shown.
    AppDriver.waitUntil(() -> code.getText().toString().contains("LOCAL2") && remove.getVisibility() == View.VISIBLE, 10000);

    // Change referral code opens the organization code screen.
    page.requireView().findViewById(R.id.settings_option_change_referral_code).performClick();
    assertEquals(OrganizationCodeActivity.class.getName(), AppDriver.nextStarted(intro, 5000).getComponent().getClassName());

    // Remove, once confirmed, deletes the organization row with this referral code and returns to
    // the settings page.
    remove.performClick();
    confirm(page);
    AppDriver.waitUntil(() -> !stored("SELECT referralCode FROM Organization WHERE referralCode = ?", "LOCAL2"), 10000);
    // back on the settings page
    AppDriver.waitUntil(() -> frame(intro) instanceof SettingsFragment, 5000);
  }

  private String newResult() {
    // createResult may return null at first, so it is called again on each poll until it gives a
    // result.
    SelfAssessmentViewModel selfAssessment = component.provideSelfAssessmentViewModel();
    Result[] result = new Result[1];
    AppDriver.waitUntil(() -> (result[0] = selfAssessment.createResult()) != null, 20000);
    // stored in the background; the screens read it once
    AppDriver.waitUntil(() -> stored("SELECT internalId FROM Result WHERE internalId = ?", result[0].getInternalId()), 5000);
    return result[0].getInternalId();
  }

  /** A result answered through the app's questionnaire view model. */
  private String answeredResult() {
    String id = newResult();
    QuestionnaireViewModel questionnaire = component.provideQuestionnaireViewModel();
    questionnaire.init(id);
    LiveData<List<Question>> questions = questionnaire.getQuestionsAndResponseItems();
    // An empty observer keeps the LiveData active so it loads and updates its value.
    questions.observeForever(list -> { });
    AppDriver.waitUntil(() -> questions.getValue() != null, 10000);
    int answered = 0;
    for (Question question : questions.getValue()) {
      // Patient questions are skipped; every other question is answered with its first response
      // item.
      if (!"PATIENT".equals(question.getQuestionType())) {
        questionnaire.insertResultItem(question, question.getResponseItems().get(0));
        int count = ++answered;
        // one at a time, as a person answers (counts of parallel inserts may arrive out of order)
        AppDriver.waitUntil(() -> questionnaire.getResultItemCount().getValue() != null
            && questionnaire.getResultItemCount().getValue().getResultItemCount() == count, 10000);
      }
    }
    return id;
  }

  /**
   * Waits for the pager to reach page i and for its page tagged mutex_page_ plus the question id,
   * then clicks the first button tagged with a ResponseItem; a page with none fails the test.
   */
  private static void answer(ViewPager pager, List<Question> questions, int i) {
    String tag = "mutex_page_" + questions.get(i).getQuestionId();
    AppDriver.waitUntil(() -> pager.getCurrentItem() == i && pager.findViewWithTag(tag) != null, 10000);
    for (Button button : views(pager.findViewWithTag(tag), Button.class)) {
      if (button.getTag() instanceof ResponseItem) {
        button.performClick();
        AppDriver.waitUntil(() -> true, 200);
        return;
      }
    }
    throw new AssertionError("no answer on page " + i);
  }

  /** Selects an item of the options menu the activity builds itself. */
  private static void menu(Activity activity, int id) {
    // The activity fills a new MenuBuilder through its own onCreateOptionsMenu, so the item with
    // this id exists; onOptionsItemSelected must return true, showing the item was handled.
    MenuBuilder menu = new MenuBuilder(activity);
    activity.onCreateOptionsMenu(menu);
    assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
  }

  @SuppressWarnings("unchecked")
  private static <T extends Activity> T open(Intent intent) {
    return (T) AppDriver.follow(intent).get();
  }

  private static <T extends Fragment> T host(QuestionnaireIntroActivity intro, T page) {
    // Waits until the intro has put its own fragment in the frame, then replaces it with commitNow
    // so the page's view exists when this returns.
    AppDriver.waitUntil(() -> intro.getSupportFragmentManager().findFragmentById(R.id.questionnaire_intro_frame) != null, 10000);
    intro.getSupportFragmentManager().beginTransaction().replace(R.id.questionnaire_intro_frame, page).commitNow();
    return page;
  }

  private static Fragment frame(QuestionnaireIntroActivity intro) {
    // Returns whichever fragment the intro's frame shows now, used to see that Back returned to
    // the settings page.
    return intro.getSupportFragmentManager().findFragmentById(R.id.questionnaire_intro_frame);
  }

  /** Presses OK/Continue on the dialog the page shows. */
  private static void confirm(Fragment page) {
    // The dialog is the page's first child fragment; the wait covers it being added after the
    // click.
    AppDriver.waitUntil(() -> !page.getChildFragmentManager().getFragments().isEmpty(), 5000);
    DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().getFragments().get(0);
    ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppDriver.waitUntil(() -> true, 200);
  }

  /**
   * Matches the whole text exactly, not a substring, across every text view under root.
   */
  private static boolean shows(View root, String text) {
    for (TextView view : views(root, TextView.class)) {
      if (text.equals(view.getText().toString())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Collects matches depth first, root before its children, so list order follows the layout's
   * child order.
   */
  private static <T extends View> List<T> views(View root, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(root)) {
      found.add(type.cast(root));
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        found.addAll(views(((ViewGroup) root).getChildAt(i), type));
      }
    }
    return found;
  }

  /**
   * True when the query with this one argument finds a row, since the driver returns null when it
   * finds none.
   */
  private boolean stored(String sql, String id) {
    return AppDriver.stored(sql, id) != null;
  }
}
