/*
 * Robolectric tests that drive the home screen through sharing a completed questionnaire result as
 * a PDF and reviewing it with a healthcare provider. The @Before method builds the shared starting
 * state through the app's own Dagger component and repositories. It resets static singletons,
 * starts the local server, submits an organization code, then creates, answers, completes and
 * posts one result with two doctor questions. Each test then launches the home activity and moves
 * through fragments in the intro frame by clicking views, polling each expected state with
 * waitUntil and a time limit. The review PDF test also renders and reads page 2 with the external
 * pdftoppm and pdftotext tools to check its layout.
 */
package com.pelletix.us.AfibTogether.features;

import static com.pelletix.us.AfibTogether.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.job.JobManager;
import com.pelletix.us.AfibTogether.App;
import com.pelletix.us.AfibTogether.AppDriver;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.features.pdf_preview.PDFPreviewFragment;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review.HCPReviewFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.questionnaire_complete.QuestionnaireCompleteFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.resources.ResourcesFragment;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment.SelfAssessmentViewModel;
import com.pelletix.us.AfibTogether.features.review.ReviewFragment;
import com.pelletix.us.AfibTogether.job.AppJobCreator;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import javax.inject.Provider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Share and the HCP review, from the home with a result completed (score 0, two doctor questions) and posted through the repositories. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2400dp")
public class ShareAndHcpReviewTest {

  /**
   * The test application, which the setup casts to App to reach its component.
   */
  private Context context;
  /**
   * Taken from the component's provider fields by repository(), because the component exposes no
   * getter for them.
   */
  private QuestionnaireRepository results;
  private QuestionsForDoctorsRepository doctors;
  /**
   * Internal id of the result the setup creates; the HCP review tests expect clones of it to carry
   * it as their parent.
   */
  private String resultId;

  /**
   * Runs before each test, so every test starts from a freshly completed and posted result whose
   * score is 0.
   */
  @Before
  public void completeAndPostAResult() throws Exception {
    context = RuntimeEnvironment.getApplication();
    ActivityComponent component = ((App) context).getComponent();
    results = repository(component, QuestionnaireRepository.class);
    doctors = repository(component, QuestionsForDoctorsRepository.class);
    // Static state an earlier test leaves: android-job's JobManager (its App) and FileProvider's roots (its files dir).
    Field jobManager = JobManager.class.getDeclaredField("instance");
    jobManager.setAccessible(true);
    jobManager.set(null, null);
    // The new JobManager is tied to this test's application and gets the app's job creator built
    // from the same component.
    JobManager.create(context).addJobCreator(new AppJobCreator(component));
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
    new MiscPreferences(context).setTermsAccepted(true);
    new MiscPreferences(context).setOnboarded(true);
    // Started before any view model below is used, since they fetch the organization, result and
    // questions from it.
    localserver.LocalServer.start();

    // The organization LiveData is observed so it keeps loading; the wait further down needs both
    // it and the stored result.
    component.provideOrganizationCodeViewModel().submitCode("LOCAL1");
    LiveData<Organization> organization = observe(component.provideSettingsViewModel().getOrganization());
    SelfAssessmentViewModel selfAssessment = component.provideSelfAssessmentViewModel();
    // A one-slot array lets the lambda record the result, since a captured local must be
    // effectively final; createResult is retried until it returns non-null.
    Result[] created = new Result[1];
    waitUntil(() -> (created[0] = selfAssessment.createResult()) != null, 20000);
    resultId = created[0].getInternalId();
    // observe() attaches an observer that never goes away, so the LiveData stays active and
    // getValue() can change while the test polls it.
    LiveData<Result> stored = observe(results.getResult(resultId));
    waitUntil(() -> stored.getValue() != null && organization.getValue() != null, 20000);
    QuestionnaireViewModel questionnaire = component.provideQuestionnaireViewModel();
    // init must come before the patient info and question LiveData are read, because it tells the
    // view model which result to load.
    questionnaire.init(resultId);
    LiveData<PatientInfo> patient = observe(questionnaire.getPatientInfo());
    LiveData<List<Question>> questions = questionnaire.getQuestionsAndResponseItems();
    waitUntil(() -> patient.getValue() != null && questions.getValue() != null, 10000);
    // Sets the patient name that the assertions later find as "Name: Pat Local" and "Risk factors
    // for Pat Local".
    questionnaire.updateResultExcluded("Pat", "Local");
    for (Question question : questions.getValue()) {
      for (ResponseItem item : question.getResponseItems()) {
        // "Yes" to the gate and "no" to every risk: no unsure answer, a score of 0
        if ("GATE".equals(question.getQuestionType()) || item.getResponseScoreValues().containsValue("Not a Risk")) {
          questionnaire.insertResultItem(question, item);
          // The break keeps each question to one answer: the first item that matches.
          break;
        }
      }
    }
    // the view model's count comes from parallel inserts and may end on an earlier one
    waitUntil(() -> results.getResultItemCount(resultId).blockingFirst().isQuestionnaireComplete(), 10000);
    // The two doctor questions are created in this order; the HCP review test expects get(0) to
    // change and get(1) to stay not discussed.
    List<ResultQuestionForDoctors> picked = new ArrayList<>();
    for (String questionId : new String[] {"local-dq1", "local-dq2"}) {
      ResultQuestionForDoctors question = new ResultQuestionForDoctors();
      question.setInternalId(resultId);
      question.setQuestionId(questionId);
      question.setVersion(1);
      picked.add(question);
    }
    // blockingAwait holds the setup until the save has finished, so completion and posting see
    // both questions.
    doctors.saveQuestionsForDoctors(resultId, picked).blockingAwait();
    LiveData<Result> completed = observe(results.completeQuestionnaire(resultId));
    waitUntil(() -> completed.getValue() != null, 10000);
    // The result is posted before its doctor questions; blockingFirst waits for the first emission
    // of each call.
    results.postQuestionnaireResult(resultId).blockingFirst();
    doctors.postQuestionsForDoctorsResult(resultId).blockingFirst();
  }

  @Test
  public void shareDrawsThePatientPdfWritesAndSharesItAndMarksTheResultShared() throws Exception {
    // Every test launches the app again, after the setup, so home opens on the completed result.
    QuestionnaireIntroActivity home = home();
    QuestionnaireCompleteFragment complete = shown(home, QuestionnaireCompleteFragment.class, null);
    waitUntil(() -> view(complete, R.id.questionnaire_complete_patient).getVisibility() == View.VISIBLE, 10000);
    click(view(complete, R.id.questionnaire_complete_share));
    PDFPreviewFragment first = preview(home, 1);
    int logo = page(first).getPixel(135, 292); // within the organization's logo, 100 x 80 at (40, 155) of page 1

    // to Resources and back, the first preview destroyed (the clock past the fades), and Share again:
    // the organization logo, Picasso's cached bitmap, is drawn again
    click(home.findViewById(R.id.questionnaire_intro_resources));
    shown(home, ResourcesFragment.class, null);
    click(home.findViewById(R.id.questionnaire_intro_self_assessment));
    QuestionnaireCompleteFragment back = shown(home, QuestionnaireCompleteFragment.class, complete);
    // A null host shows the first preview has been detached. The share button must be enabled
    // again before it is clicked a second time.
    waitUntil(() -> first.getHost() == null && view(back, R.id.questionnaire_complete_share).isEnabled(), 10000);
    click(view(back, R.id.questionnaire_complete_share));
    // The patient summary is expected to fill one page.
    PDFPreviewFragment second = preview(home, 1);
    // The same pixel inside the logo must come out the same on the second drawing.
    assertEquals(logo, page(second).getPixel(135, 292));

    File pdf = continueSharing(home, second);
    assertTrue(pdf.getName(), pdf.getName().startsWith("PatientSummary-"));
    String text = AppDriver.pdfText(pdf);
    assertTrue(text, text.contains("Patient summary") && text.contains("Name: Pat Local") && text.contains("Local Heart Clinic"));
    LiveData<Result> stored = observe(results.getResult(resultId));
    // The result is marked shared some time after the chooser opens, so the test polls the stored
    // row.
    waitUntil(() -> stored.getValue() != null && stored.getValue().isShared(), 10000);
    // Passing back as the earlier fragment makes shown() wait for a new instance of the complete
    // screen.
    QuestionnaireCompleteFragment again = shown(home, QuestionnaireCompleteFragment.class, back);
    waitUntil(() -> ((TextView) view(again, R.id.questionnaire_complete_date)).getText().toString().startsWith("Shared on"), 10000);
  }

  @Test
  public void withMyHealthcareProviderClonesTheResultIntoTheReviewOfRisksScoreAnswersAndQuestions() {
    QuestionnaireIntroActivity home = home();
    HCPReviewFragment review = confirmWithMyHealthcareProvider(home);
    // The review is opened on a clone, whose id comes from the fragment's arguments; the original
    // is expected as its parent.
    String cloneId = review.requireArguments().getString("internal_id");
    assertEquals(resultId, review.requireArguments().getString("parent_internal_id"));
    RecyclerView list = view(review, R.id.hcp_review_recycler);
    // Row type 301 is the score row; until it is confirmed it shows the unknown-score picture.
    assertEquals(R.drawable.img_score_unknown, drawn(row(list, 301), R.id.hcp_review_score_image));
    String risks = texts(list);
    assertTrue(risks, risks.contains("Risk factors for Pat Local") && risks.contains("7 risk factors you do not have"));
    click(row(list, 301).findViewById(R.id.hcp_review_score_confirm));
    // Confirming reveals the percentage picture, and the test waits for it before reading the row.
    waitUntil(() -> row(list, 301).findViewById(R.id.hcp_review_score_percentage).getVisibility() == View.VISIBLE, 10000);
    // The row is looked up again after the change instead of reusing the earlier reference.
    View score = row(list, 301);
    assertEquals(R.drawable.img_score_0, drawn(score, R.id.hcp_review_score_image));
    assertEquals(R.drawable.img_hcp_percentage_0, drawn(score, R.id.hcp_review_score_percentage));
    String scoreText = texts(score);
    assertTrue(scoreText, scoreText.contains("0.0% chance of stroke per year") && scoreText.contains("About 0 in 20 people")
        && scoreText.contains("A score of 0 does not mean there is no risk of stroke."));

    click(score.findViewById(R.id.risk_factors_footer_answers));
    ReviewFragment answers = shown(home, ReviewFragment.class, null);
    // More than 9 rows means the answers have loaded before Continue is pressed.
    waitUntil(() -> ((RecyclerView) view(answers, R.id.review_recycler)).getAdapter().getItemCount() > 9, 10000);
    click(view(answers, R.id.review_continue));
    // Waits for a new review fragment, not the first one. Its internal_id must still be the same
    // clone, so returning from the answers keeps the clone it already had.
    HCPReviewFragment back = shown(home, HCPReviewFragment.class, review);
    assertEquals(cloneId, back.requireArguments().getString("internal_id"));

    // The clone's doctor questions are read by the clone id, so they must have been copied over
    // with the clone.
    LiveData<List<QuestionForDoctorSelected>> stored = observe(doctors.getQuestionsForDoctorsResult(cloneId));
    // The first pass marks the first question discussed and the second pass unmarks it.
    for (boolean discussed : new boolean[] {true, false}) {
      // Type 700 is a doctor question row; row() returns the first one, which is the first saved
      // question.
      View question = row(view(back, R.id.hcp_review_recycler), 700);
      assertTrue(texts(question), texts(question).contains("What is my chance of having a stroke?"));
      // The row's root must be back at translation 0 before it is clicked.
      waitUntil(() -> question.findViewById(R.id.questions_for_doctors_question_root).getTranslationX() == 0, 5000);
      click(question.findViewById(R.id.questions_for_doctors_question_root));
      click(question.findViewById(discussed ? R.id.hcp_review_question_mark : R.id.hcp_review_question_unmark));
      // The overlay shows only while the question is marked discussed.
      assertEquals(discussed, question.findViewById(R.id.rl_overlay).getVisibility() == View.VISIBLE);
      // Only the first question's stored flag follows the clicks; the second stays false both
      // times.
      waitUntil(() -> stored.getValue() != null && stored.getValue().get(0).isQuestionDiscussed() == discussed
          && !stored.getValue().get(1).isQuestionDiscussed(), 10000);
    }
  }

  /** At the start command's density, xhdpi, where the pictures' densities show. */
  @Test
  @Config(qualifiers = "+xhdpi")
  public void generateAndShareDrawsWritesAndSharesTheReviewPdfAndCompletesTheResult() throws Exception {
    QuestionnaireIntroActivity home = home();
    HCPReviewFragment review = confirmWithMyHealthcareProvider(home);
    String cloneId = review.requireArguments().getString("internal_id");
    // Row type 300 holds the footer with the generate-and-share button.
    click(row(view(review, R.id.hcp_review_recycler), 300).findViewById(R.id.hcp_review_footer_generate_share));

    // the score section starts a page of its own; the PDF must break where the preview and the counter did
    File pdf = continueSharing(home, preview(home, 2));
    assertTrue(pdf.getName(), pdf.getName().startsWith("HCPReviewSummary-"));
    String text = AppDriver.pdfText(pdf);
    assertTrue(text, text.contains("Review with a doctor") && text.contains("Name: Pat Local")
        && text.contains("What is my chance of having a stroke?") && text.contains("Page 2 of 2")
        && text.contains("0.0% chance of stroke per year") && text.contains("About 0 in 20 people"));
    // page 2 as a reader draws it, a pixel a point, and its words' boxes: no picture runs off the page or covers a word
    // (each word shows paper), no line runs into another, the score picture is whole (its four rounded corners show),
    // and the disclaimer is centred
    new ProcessBuilder("pdftoppm", "-r", "72", "-f", "2", "-singlefile", "-png", pdf.getPath(), pdf.getPath()).start().waitFor();
    BufferedImage page = ImageIO.read(new File(pdf.getPath() + ".png"));
    // Walks the right column, x = 611, and the bottom row, y = 791. i * 611 / 791 spreads the 792
    // steps across x 0 to 611; for example i = 791 gives x = 611. Every edge pixel must be paper.
    for (int i = 0; i < 792; i++) {
      assertTrue("page edge at " + i, paper(page, 611, i) && paper(page, i * 611 / 791, 791));
    }
    List<int[]> boxes = new ArrayList<>();
    Map<String, int[]> words = new HashMap<>();
    // Each match is one word of pdftotext's bbox output: groups 1 to 4 are xMin, yMin, xMax and
    // yMax in points, and group 5 is the word.
    Matcher word = Pattern.compile("xMin=\"([\\d.]+)\" yMin=\"([\\d.]+)\" xMax=\"([\\d.]+)\" yMax=\"([\\d.]+)\">([^<]*)<")
        .matcher(new String(new ProcessBuilder("pdftotext", "-bbox", "-f", "2", "-l", "2", pdf.getPath(), "-").start().getInputStream().readAllBytes()));
    while (word.find()) {
      int[] box = new int[4];
      for (int i = 0; i < 4; i++) {
        // Coordinates are cut down to whole points, the same unit as the page image's pixels.
        box[i] = (int) Float.parseFloat(word.group(i + 1));
      }
      // At least one paper pixel must show inside the word's box.
      assertTrue(word.group(5) + " covered", extent(page, box[0], box[1], box[2], box[3], true) != null);
      for (int[] other : boxes) {
        // a word of another line within 3 points across, and more than a point down into it
        assertTrue(word.group(5) + " overlaps", other[1] == box[1] || Math.min(box[2], other[2]) - Math.max(box[0], other[0]) < -3
            || Math.min(box[3], other[3]) - Math.max(box[1], other[1]) < 2);
      }
      boxes.add(box);
      // putIfAbsent keeps the first place each word appears, which the picture and centring checks
      // rely on.
      words.putIfAbsent(word.group(5), box);
    }
    // the score picture: what is not paper left of the notice, between the heading and the percentage line
    int[] picture = extent(page, 40, words.get("Stroke")[3] + 1, 300, words.get("chance")[1] - 1, false);
    // The four corners of the picture's bounding box must be paper; rounded corners leave paper
    // there, and a picture with a square edge would not.
    assertTrue(Arrays.toString(picture), paper(page, picture[0], picture[1]) && paper(page, picture[2], picture[1])
        && paper(page, picture[0], picture[3]) && paper(page, picture[2], picture[3]));
    // The line from the left of "This" to the right of "diagnosis." must centre within 2 points of
    // 306, half the page width. For example, 100 and 512 give 306.
    assertEquals(306, (words.get("This")[0] + words.get("diagnosis.")[2]) / 2, 2);
    LiveData<Result> stored = observe(results.getResult(cloneId));
    // Finishing the share sets the clone's complete date.
    waitUntil(() -> stored.getValue() != null && stored.getValue().getCompleteDate() != null, 10000);
    QuestionnaireCompleteFragment complete = shown(home, QuestionnaireCompleteFragment.class, null);
    waitUntil(() -> view(complete, R.id.questionnaire_complete_hcp_review).getVisibility() == View.VISIBLE, 10000);
  }

  @Test
  public void homeShowsTheReviewedResultsDateAndScoreAndContinueReopensItsSummary() {
    // Clones through the repository without the UI; the clone counts as the result reviewed with a
    // doctor.
    String cloneId = results.cloneResult(resultId);
    LiveData<Result> clone = observe(results.getResult(cloneId));
    waitUntil(() -> clone.getValue() != null, 10000);

    QuestionnaireIntroActivity home = home();
    QuestionnaireCompleteFragment complete = shown(home, QuestionnaireCompleteFragment.class, null);
    waitUntil(() -> view(complete, R.id.questionnaire_complete_hcp_review).getVisibility() == View.VISIBLE, 10000);
    assertTrue(((TextView) view(complete, R.id.questionnaire_complete_date_hcp)).getText().toString().startsWith("Reviewed with a doctor on "));
    assertEquals(R.drawable.img_score_0, drawn(complete.requireView(), R.id.questionnaire_complete_score));
    // Opening home on a score-0 result shows a dialog whose text is the score-0 disclaimer.
    assertEquals(context.getString(R.string.disclaimer_score_0_dialog), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).trim());
    // a later change to the result shows the notice once more, not once for every earlier showing
    ShadowDialog.getLatestDialog().dismiss();
    results.setResultShared(cloneId);
    waitUntil(() -> clone.getValue().isShared(), 10000);
    // After the earlier dialog is dismissed and the result changes, exactly one dialog must be
    // showing.
    assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

    click(view(complete, R.id.questionnaire_complete_continue_hcp));
    // Continue reopens the review for the clone, not for the original result.
    assertEquals(cloneId, shown(home, HCPReviewFragment.class, null).requireArguments().getString("internal_id"));
  }

  private static QuestionnaireIntroActivity home() {
    // Launches the app through AppDriver and returns the activity that follow() yields, as the
    // home activity.
    return AppDriver.<QuestionnaireIntroActivity>follow(AppDriver.launch()).get();
  }

  private static HCPReviewFragment confirmWithMyHealthcareProvider(QuestionnaireIntroActivity home) {
    QuestionnaireCompleteFragment complete = shown(home, QuestionnaireCompleteFragment.class, null);
    // The button is waited on until it is enabled, since the result loads asynchronously.
    waitUntil(() -> view(complete, R.id.questionnaire_complete_with_hcp).isEnabled(), 10000);
    click(view(complete, R.id.questionnaire_complete_with_hcp));
    waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000);
    // The positive button of the confirmation dialog opens the review.
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    return shown(home, HCPReviewFragment.class, null);
  }

  /** Waits for the document drawn into the zoomable preview: US Letter (612 x 792, as PrintedPdfDocument pages) at 1.5. */
  private static PDFPreviewFragment preview(QuestionnaireIntroActivity home, int pages) {
    PDFPreviewFragment preview = shown(home, PDFPreviewFragment.class, null);
    waitUntil(() -> view(preview, R.id.pdf_preview_continue).isEnabled() && view(preview, R.id.pdf_preview_image).getVisibility() == View.VISIBLE, 20000);
    // 612 points at 1.5 is 918 pixels wide, and each page adds 792 at 1.5, which is 1188 pixels; a
    // 2-page preview is 2376 tall.
    assertEquals(918, page(preview).getWidth());
    assertEquals(1188 * pages, page(preview).getHeight());
    return preview;
  }

  private static boolean paper(BufferedImage page, int x, int y) {
    // Keeps the high four bits of each of red, green and blue, so a pixel is paper only when every
    // channel is at least 0xf0. For example, 0xf5f5f5 is paper but 0xeaffff is not.
    return (page.getRGB(x, y) & 0xf0f0f0) == 0xf0f0f0;
  }

  /** The bounds {left, top, right, bottom} of the paper (or else of what is not paper) in a box of the page; null if none. */
  private static int[] extent(BufferedImage page, int left, int top, int right, int bottom, boolean ofPaper) {
    // Bounds are inclusive and grow one matching pixel at a time; they stay null when no pixel in
    // the box matches.
    int[] bounds = null;
    for (int y = top; y <= bottom; y++) {
      for (int x = left; x <= right; x++) {
        if (paper(page, x, y) == ofPaper) {
          bounds = bounds == null ? new int[] {x, y, x, y}
              : new int[] {Math.min(bounds[0], x), Math.min(bounds[1], y), Math.max(bounds[2], x), Math.max(bounds[3], y)};
        }
      }
    }
    return bounds;
  }

  private static Bitmap page(PDFPreviewFragment preview) {
    // Works only while the preview image holds a BitmapDrawable; any other drawable throws
    // ClassCastException.
    return ((BitmapDrawable) ((ImageView) view(preview, R.id.pdf_preview_image)).getDrawable()).getBitmap();
  }

  /** Continue: the PDF goes to files/pdf/ and its FileProvider URI to the share chooser. */
  private File continueSharing(QuestionnaireIntroActivity home, PDFPreviewFragment preview) {
    click(view(preview, R.id.pdf_preview_continue));
    // The chooser is started for a result, so it is read from the activity shadow's
    // started-for-result queue.
    Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.pelletix.us.AfibTogether.provider", uri.getAuthority());
    // Rebuilds the file's path from the URI's last segment under files/pdf, then checks that it
    // exists.
    File file = new File(new File(context.getFilesDir(), "pdf"), uri.getLastPathSegment());
    assertTrue(file.getPath(), file.isFile());
    return file;
  }

  private static <T extends Fragment> T shown(QuestionnaireIntroActivity home, Class<T> type, Fragment before) {
    Fragment[] shown = new Fragment[1];
    // Waits for the fragment in the intro frame to be of the wanted type, differ from before (null
    // accepts any), and have its view created.
    waitUntil(() -> type.isInstance(shown[0] = home.getSupportFragmentManager().findFragmentById(R.id.questionnaire_intro_frame))
        && shown[0] != before && shown[0].getView() != null, 20000);
    return type.cast(shown[0]);
  }

  private static <T extends View> T view(Fragment fragment, int id) {
    // requireView throws if the fragment has no view yet.
    return fragment.requireView().findViewById(id);
  }

  /** The first row of a view type (the screen is tall enough for the whole list). */
  private static View row(RecyclerView list, int type) {
    View[] row = new View[1];
    // Only attached children are scanned, which is why the screen is tall. row[0] ends on the
    // matching child, because the loop returns as soon as it finds it.
    waitUntil(() -> {
      for (int i = 0; i < list.getChildCount(); i++) {
        if (list.getChildViewHolder(row[0] = list.getChildAt(i)).getItemViewType() == type) {
          return true;
        }
      }
      return false;
    }, 10000);
    return row[0];
  }

  /** A click, then a pass of the main looper (ButterKnife takes one click per pass). */
  private static void click(View view) {
    view.performClick();
    waitUntil(() -> true, 0);
  }

  private static int drawn(View root, int id) {
    // The resource id the drawable was created from, as recorded by Robolectric's shadow.
    return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  private static String texts(View view) {
    // Any view that is not VISIBLE contributes nothing, and neither does anything beneath it.
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    if (view instanceof TextView) {
      // Each text ends with a newline. Buttons are TextViews too, so their labels are included.
      return ((TextView) view).getText() + "\n";
    }
    StringBuilder texts = new StringBuilder();
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts.append(texts(((ViewGroup) view).getChildAt(i)));
    }
    return texts.toString();
  }

  private static <T> LiveData<T> observe(LiveData<T> liveData) {
    // The empty observer is never removed, so the LiveData stays active for the rest of the test.
    liveData.observeForever(value -> { });
    return liveData;
  }

  /** A repository from the App's Dagger component, which has no provision method for them. */
  private static <T> T repository(ActivityComponent component, Class<T> type) throws Exception {
    for (Field field : component.getClass().getDeclaredFields()) {
      // Matches the generated component's field whose generic type is javax.inject.Provider of the
      // wanted class, and returns the first such field's value. If no field matches, it throws an
      // AssertionError naming the class.
      if (field.getGenericType().getTypeName().equals(Provider.class.getName() + "<" + type.getName() + ">")) {
        field.setAccessible(true);
        return type.cast(((Provider<?>) field.get(component)).get());
      }
    }
    throw new AssertionError(type.getName());
  }
}
