/*
 * Exercises the persistence layer on the real Room database that RoomModule builds, opened fresh
 * before each test and closed after it. It covers storing and cloning a result with its answer and
 * names, saving fetched questionnaire lists through QuestionnaireRepository, and the since-time
 * that ResourcesRepository sends when fetching resources. Network replies come from FakeNewton,
 * which parses fixed JSON with Moshi and records its arguments. Repositories are given null for
 * their other constructor arguments. Every DAO call goes through write or read, which run the work
 * on an io thread and block until it ends.
 */
package com.pelletix.us.AfibTogether.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.pelletix.us.AfibTogether.api.Newton;
import com.pelletix.us.AfibTogether.di.RoomModule;
import com.pelletix.us.AfibTogether.di.RoomModule_ProvideAppDatabaseFactory;
import com.pelletix.us.AfibTogether.model.Asset;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.QuestionnaireAsset;
import com.pelletix.us.AfibTogether.model.ResourceAsset;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultExcluded;
import com.pelletix.us.AfibTogether.model.ResultItem;
import com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors;
import com.pelletix.us.AfibTogether.pref.AuthPreferences;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.repository.ResourcesRepository;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The database as RoomModule builds it, with the DAOs and repositories that write and read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {

    private AppDatabase db;

    @Before
    public void openDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // Going through the generated factory gives the database the same setup the app's
        // component would give it.
        db = RoomModule_ProvideAppDatabaseFactory.provideAppDatabase(new RoomModule(context), new AuthPreferences(context));
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void storesResultWithAnswerAndNamesAndClonesThem() {
        QuestionnaireDAO dao = db.questionnaireDAO();
        // This result has no doctor questionnaire: its id is null and its version is 0.
        Result result = newResult("main", 1, null, 0);
        ResultExcluded names = new ResultExcluded();
        names.setInternalId(result.getInternalId());
        names.setFirstName("Ada");
        names.setLastName("Byron");
        // Within one write, the names row follows the result because its foreign key points at the
        // Result row; the answer is inserted later, once the question and option it references
        // exist.
        write(() -> {
            Questionnaire questionnaire = new Questionnaire();
            questionnaire.setQuestionnaireId("main");
            questionnaire.setVersion(1);
            Question question = new Question();
            question.setQuestionId("q1");
            question.setQuestionnaireId("main");
            question.setVersion(1);
            ResponseItem option = new ResponseItem();
            option.setOptionId("o1");
            option.setQuestionId("q1");
            option.setVersion(1);
            dao.insert(questionnaire);
            dao.insertAll(question);
            dao.insertAll(option);
            dao.insert(result);
            dao.insert(names);
        });
        // Only the database is passed. insertResultItem emits the result's item count, and one
        // answer to the only question makes it complete.
        QuestionnaireRepository repository = new QuestionnaireRepository(null, null, db, null);
        assertTrue(repository.insertResultItem(answer(result, "q1", "o1", 1)).blockingFirst().isQuestionnaireComplete());

        // Copies the result under the new internal id "copy".
        write(() -> dao.cloneResult(result.getInternalId(), "copy"));

        // The clone records the original's internal id as its parent.
        assertEquals(result.getInternalId(), read(() -> dao.getResultSync("copy")).getParentInternalId());
        // Both the original and the clone must show the chosen option and the names, which shows
        // that cloning copied the answer and names rows too.
        for (String id : Arrays.asList(result.getInternalId(), "copy")) {
            assertEquals("o1", read(() -> dao.getQuestionsSync(id)).get(0).getSelectedOptionId());
            PatientInfo info = read(() -> dao.getPatientInfoSync(id));
            assertEquals("Ada Byron", info.getFirstName() + " " + info.getLastName());
        }
    }

    /** Both lists are fetched and stored, though the second has a lower version than the first. */
    @Test
    public void fetchStoresBothQuestionnaireLists() throws Exception {
        Type listType = Types.newParameterizedType(List.class, QuestionnaireAsset.class);
        FakeNewton newton = new FakeNewton();
        // The main list, at version 2, has one question q1 with a single option o1.
        newton.questionnaires = new Moshi.Builder().build().<List<QuestionnaireAsset>>adapter(listType).fromJson(
                "[{\"type\":\"" + Asset.TYPE_QUESTIONNAIRE + "\",\"attributes\":{\"questionnaireId\":\"main\",\"version\":2,"
                        + "\"questions\":[{\"questionId\":\"q1\",\"responseItems\":[{\"optionId\":\"o1\"}]}]}}]");
        newton.questionsForDoctors = new Moshi.Builder().build().<List<QuestionnaireAsset>>adapter(listType).fromJson(
                "[{\"type\":\"" + Asset.TYPE_QUESTIONS_FOR_DOCTORS + "\",\"attributes\":{\"questionnaireId\":\"doctors\",\"version\":1,"
                        + "\"questions\":[{\"questionId\":\"d1\"}]}}]");

        // Subscribed on one thread, the main list is saved first.
        new QuestionnaireRepository(newton, null, db, null).fetchQuestionnaires().subscribeOn(Schedulers.io()).blockingSubscribe();

        // Points at version 2 of the main list and version 1 of the doctors list, matching what
        // was fetched, so the pick and the answer below find their questions.
        Result result = newResult("main", 2, "doctors", 1);
        ResultQuestionForDoctors pick = new ResultQuestionForDoctors();
        pick.setInternalId(result.getInternalId());
        pick.setQuestionId("d1");
        pick.setVersion(1);
        write(() -> {
            db.questionnaireDAO().insert(result);
            // Replaces whatever picks this result has with the single pick d1.
            db.questionsForDoctorsDAO().replaceAll(result.getInternalId(), Collections.singletonList(pick));
        });
        QuestionnaireRepository repository = new QuestionnaireRepository(null, null, db, null);
        // The answer's version 2 must match the stored q1 and o1, or the ResultItem foreign keys
        // reject it.
        assertTrue(repository.insertResultItem(answer(result, "q1", "o1", 2)).blockingFirst().isQuestionnaireComplete());
        // Reading the pick back shows that the doctors list was stored alongside the main one.
        List<QuestionForDoctorSelected> picked = read(() -> db.questionsForDoctorsDAO().getQuestionsForDoctorsResultSync(result.getInternalId()));
        assertEquals("d1", picked.get(0).getQuestionId());
    }

    /** Each fetch asks only for resources changed since the newest one stored. */
    @Test
    public void fetchResourcesAsksSinceNewestStored() {
        FakeNewton newton = new FakeNewton();
        ResourcesRepository repository = new ResourcesRepository(newton, db);

        // The first fetch runs with an empty table, and the fake's resource r1 then becomes the
        // newest one stored.
        repository.fetchResources().blockingSubscribe();
        repository.fetchResources().blockingSubscribe();

        // The first value is what the repository sends when nothing is stored; the second is r1's
        // lastModifiedTime from the first fetch.
        assertEquals(Arrays.asList("2010-01-01T00:00:00.000Z", "2021-03-04T05:06:07.000Z"), newton.since);
    }

    private static Result newResult(String questionnaireId, int version, String doctorsId, int doctorsVersion) {
        Result result = new Result();
        result.setQuestionnaireId(questionnaireId);
        result.setQuestionnaireVersion(version);
        result.setQuestionnaireIdDoctors(doctorsId);
        result.setQuestionnaireVersionDoctors(doctorsVersion);
        return result;
    }

    private static ResultItem answer(Result result, String questionId, String optionId, int version) {
        ResultItem resultItem = new ResultItem();
        resultItem.setInternalId(result.getInternalId());
        resultItem.setQuestionId(questionId);
        resultItem.setOptionId(optionId);
        resultItem.setVersion(version);
        return resultItem;
    }

    // Room refuses database work on the main thread, which is the test's thread.
    private static void write(Action work) {
        // blockingAwait rethrows any error from the work, so a constraint failure fails the test
        // at this point.
        Completable.fromAction(work).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static <T> T read(Callable<T> work) {
        // blockingGet returns the callable's value, or rethrows its error, on the test thread.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * A Newton implementation that answers from its fields and records arguments instead of
     * calling a server.
     */
    private static class FakeNewton implements Newton {
        List<QuestionnaireAsset> questionnaires;
        List<QuestionnaireAsset> questionsForDoctors;
        /**
         * Holds each lastModifiedTimeSince argument in the order the calls arrived.
         */
        final List<String> since = new ArrayList<>();

        @Override
        public Flowable<List<QuestionnaireAsset>> getQuestionnaire() {
            // RxJava's just rejects null, so a test must set this list before it fetches.
            return Flowable.just(questionnaires);
        }

        @Override
        public Flowable<List<ResourceAsset>> getResources(String lastModifiedTimeSince, int limit) {
            since.add(lastModifiedTimeSince);
            // fromCallable parses at subscription, so every call returns a fresh list holding the
            // one active resource r1 with a fixed time.
            return Flowable.fromCallable(() -> new Moshi.Builder().build()
                    .<List<ResourceAsset>>adapter(Types.newParameterizedType(List.class, ResourceAsset.class))
                    .fromJson("[{\"id\":\"r1\",\"isActive\":true,\"lastModifiedTime\":\"2021-03-04T05:06:07.000Z\","
                            + "\"attributes\":{\"type\":\"fact\",\"featuredFlag\":true}}]"));
        }

        @Override
        public Flowable<List<QuestionnaireAsset>> getQuestionsForDoctors() {
            return Flowable.just(questionsForDoctors);
        }

        @Override
        public Flowable<List<Asset<Organization>>> getOrganizationByFilter(String filter) {
            // Fails any call, so a path here that reached organization lookup would end in an
            // error.
            throw new UnsupportedOperationException();
        }
    }
}
