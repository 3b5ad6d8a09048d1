/*
 * Drives the app's network paths end to end under Robolectric against the local server, which is
 * started once for the whole class. The tests cover questionnaire fetching through the
 * self-assessment view model, referral-code lookup, posting a completed result through its
 * scheduled job, and the token refresh job. Each test takes the Dagger component from the
 * Robolectric application and waits on LiveData or view-model values with AppDriver.waitUntil,
 * which keeps the main looper running. Scheduled android-job requests are executed directly on a
 * separate thread. After each test the JobManager singleton is cleared.
 */
package com.pelletix.us.AfibTogether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeViewModel;
import com.pelletix.us.AfibTogether.features.organization_code.OrganizationCodeViewModel.UIState;
import com.pelletix.us.AfibTogether.features.questionnaire.QuestionnaireViewModel;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.self_assessment.SelfAssessmentViewModel;
import com.pelletix.us.AfibTogether.job.AppJobScheduler;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.pref.OauthPreferences;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's network jobs, through its own view models, repositories, Retrofit services and jobs, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

  private Context context;
  private ActivityComponent component;

  @BeforeClass
  public static void startServer() {
    LocalServer.start();
  }

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    // The component hands out the same view models the screens use, so calls run through the real
    // repositories and services.
    component = ((App) context).getComponent();
  }

  @After
  public void releaseJobManager() throws Exception {
    // android-job keeps one JobManager per process: let the next test's App make its own.
    Field instance = JobManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    // The field is static, so the target object passed is null.
    instance.set(null, null);
  }

  @Test
  public void fetchesAndStoresBothQuestionnaires() {
    Result result = createResult();

    assertEquals("local-risk-questionnaire", result.getQuestionnaireId());
    assertEquals("local-doctor-questions", result.getQuestionnaireIdDoctors());
    // the first call went without a bearer token: the 401 made the app fetch one
    assertFalse(new OauthPreferences(context).getOauthAccessToken().isEmpty());
  }

  @Test
  public void findsAnOrganizationByItsReferralCodeAndNoneForAWrongCode() {
    OrganizationCodeViewModel viewModel = component.provideOrganizationCodeViewModel();
    LiveData<Organization> stored = component.provideSettingsViewModel().getOrganization();
    // An empty observer keeps the LiveData active; without any observer, its value would not be
    // loaded and would stay null.
    stored.observeForever(organization -> { });

    viewModel.submitCode("LOCAL2");
    AppDriver.waitUntil(() -> viewModel.getUiState().getValue().getState() == UIState.STATE_ORGANIZATION, 20000);
    assertEquals("local-org-2", viewModel.getUiState().getValue().getOrganization().getOrganizationId());
    // The stored organization is checked with its own wait rather than assumed ready when the UI
    // state changes.
    AppDriver.waitUntil(() -> stored.getValue() != null, 10000);
    assertEquals("LOCAL2", stored.getValue().getReferralCode());

    // The same view model is reused, so the state must move from STATE_ORGANIZATION to
    // STATE_WELCOME_ERROR.
    viewModel.submitCode("NOSUCHCODE");
    AppDriver.waitUntil(() -> viewModel.getUiState().getValue().getState() == UIState.STATE_WELCOME_ERROR, 20000);
    assertEquals(context.getString(R.string.organization_code_error_code), viewModel.getUiState().getValue().getErrorMessage());
  }

  @Test
  public void postResultJobPostsTheResultAndStoresTheReturnedId() throws Exception {
    String id = createResult().getInternalId();
    QuestionnaireViewModel questionnaire = component.provideQuestionnaireViewModel();
    questionnaire.init(id);
    LiveData<PatientInfo> patient = questionnaire.getPatientInfo();
    // As above, the observer is what makes the patient info load.
    patient.observeForever(info -> { });
    AppDriver.waitUntil(() -> patient.getValue() != null, 10000);
    // The names are written only after the patient info has loaded.
    questionnaire.updateResultExcluded("Pat", "Local");
    LiveData<List<Question>> questions = questionnaire.getQuestionsAndResponseItems();
    AppDriver.waitUntil(() -> questions.getValue() != null, 10000);
    // Running total of each chosen option's SCORE_CHADS_VASC_VALUE entry, where a missing entry
    // counts as "0". For example, first options worth 1, 0 and 2 give 3, and the posted
    // chadsVascTotalValue must equal that.
    int chadsVasc = 0;
    for (Question question : questions.getValue()) {
      // Questions of type PATIENT get no option here; every other question is answered with its
      // first response item.
      if (!"PATIENT".equals(question.getQuestionType())) {
        ResponseItem first = question.getResponseItems().get(0);
        questionnaire.insertResultItem(question, first);
        chadsVasc += Integer.parseInt(first.getResponseScoreValues().getOrDefault(ResponseItem.SCORE_CHADS_VASC_VALUE, "0"));
      }
    }
    // Waits until every answer has been stored and the count reports completion, before the post
    // job is scheduled.
    AppDriver.waitUntil(() -> questionnaire.getResultItemCount().getValue() != null
        && questionnaire.getResultItemCount().getValue().isQuestionnaireComplete(), 10000);

    // Scheduling only records a request with android-job; runScheduledJob then executes it instead
    // of waiting for the platform.
    new AppJobScheduler().schedulePostResultJob(id);
    assertEquals(Job.Result.SUCCESS, runScheduledJob("job_post_result"));

    JsonObject posted = null;
    // If several events carry this result's id, the last one wins.
    for (JsonObject event : LocalServer.getEvents()) {
      if (new JsonPrimitive(id).equals(event.getAsJsonObject("attributes").get("questionnaireResponseId"))) {
        posted = event;
      }
    }
    assertNotNull(posted);
    assertEquals("78673856-acd8-4d1b-b3b0-510e03851a31", posted.get("eventType").getAsString());
    assertTrue(chadsVasc > 0);
    assertEquals(chadsVasc, posted.getAsJsonObject("attributes").getAsJsonObject("questionnaireAggregateScores")
        .get("chadsVascTotalValue").getAsInt());
    // The id the server gave the event must be the resultSetId written back to the Result row,
    // which is read straight from the database file.
    assertEquals(posted.get("id").getAsString(), AppDriver.stored("SELECT resultSetId FROM Result WHERE internalId = ?", id));
  }

  @Test
  public void theAppsStartSignsInStoresTheTokenAndContentRequestsCarryIt() throws Exception {
    // the start scheduled the job; with the server down it asks to run again
    LocalServer.stop();
    // The server is restarted in finally, so a failed assertion cannot leave it down for later
    // tests that share it through @BeforeClass.
    try {
      assertEquals(Job.Result.RESCHEDULE, runScheduledJob("job_refresh_access_token"));
    } finally {
      LocalServer.start();
    }
    // runScheduledJob asserts there is exactly one request with this tag, so the rescheduled
    // request is the one that now succeeds.
    assertEquals(Job.Result.SUCCESS, runScheduledJob("job_refresh_access_token"));
    String token = new AuthPreferences(context).getAccessToken();
    assertTrue(token != null && !token.isEmpty());
    createResult();
    // The local server keeps the bearer token of its latest request, and the content request made
    // inside createResult must carry the token the job stored.
    assertEquals(token, LocalServer.getLastAccessToken());
  }

  private Result createResult() {
    SelfAssessmentViewModel selfAssessment = component.provideSelfAssessmentViewModel();
    Result[] result = new Result[1];
    // Calls createResult on each pass until it returns non-null, for up to 20 seconds; the
    // one-element array lets the lambda pass the value out.
    AppDriver.waitUntil(() -> (result[0] = selfAssessment.createResult()) != null, 20000);
    return result[0];
  }

  /** Runs the scheduled request as the platform's job service would, off the main thread. */
  private Job.Result runScheduledJob(String tag) throws Exception {
    Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(tag);
    // Exactly one pending request per tag; zero or a duplicate fails the test here instead of
    // running the wrong one.
    assertEquals(1, requests.size());
    JobProxy.Common common = new JobProxy.Common(context, new JobCat(tag), requests.iterator().next().getJobId());
    // The job runs inside a FutureTask on its own thread, so the main looper stays free for
    // waitUntil to pump while the job works.
    FutureTask<Job.Result> run = new FutureTask<>(() -> common.executeJobRequest(common.getPendingRequest(true, true), null));
    new Thread(run).start();
    AppDriver.waitUntil(run::isDone, 30000);
    // get rethrows an exception from the job wrapped in ExecutionException, which fails the test.
    return run.get();
  }
}
