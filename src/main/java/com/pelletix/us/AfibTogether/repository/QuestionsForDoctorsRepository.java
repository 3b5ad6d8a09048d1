/*
 * Keeps a result's doctor questions in the local database and uploads them to the server. The
 * upload chain builds an event from the stored result, its selected questions and any stored
 * organization. It sends the event through the api, then writes the id the server returns back
 * onto the result row. The save and update methods run their DAO writes on the io scheduler.
 * saveQuestionsForDoctors returns a Completable that does nothing until subscribed, while the
 * other two subscribe themselves. The class also inherits saveQuestionnaires from
 * QuestionnaireSaver.
 */
package com.pelletix.us.AfibTogether.repository;

import androidx.lifecycle.LiveData;

import com.pelletix.us.AfibTogether.api.NewtonPost;
import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.features.shared.ResultNotFoundException;
import com.pelletix.us.AfibTogether.job.AppJobScheduler;
import com.pelletix.us.AfibTogether.model.Event;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.PostResultQuestionForDoctors;
import com.pelletix.us.AfibTogether.model.PostResultQuestionsForDoctors;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.reactivestreams.Publisher;

import retrofit2.HttpException;

@Singleton
public class QuestionsForDoctorsRepository extends QuestionnaireSaver {

    private final NewtonPost api;
    private final AppDatabase database;
    private final AppJobScheduler jobScheduler;

    @Inject
    public QuestionsForDoctorsRepository(NewtonPost api, AppDatabase database,
                                         AppJobScheduler jobScheduler) {
        this.api = api;
        this.database = database;
        this.jobScheduler = jobScheduler;
    }

    /**
     * The LiveData comes straight from the DAO, with no thread switch or caching here.
     */
    public LiveData<Questionnaire> getLatestQuestionnaire() {
        return database.questionsForDoctorsDAO().getLatestQuestionnaire();
    }

    public LiveData<List<QuestionForDoctorSelected>> getQuestionsForDoctors(
            final String resultId) {
        return database.questionsForDoctorsDAO().getQuestionsForDoctorsSelected(resultId);
    }

    public LiveData<List<QuestionForDoctorSelected>> getQuestionsForDoctorsResult(
            final String resultId) {
        return database.questionsForDoctorsDAO().getQuestionsForDoctorsResult(resultId);
    }

    /**
     * Cold Flowable: nothing is read or sent until a caller subscribes. subscribeOn(io) moves the
     * synchronous database reads in buildResultEvent off the subscribing thread.
     */
    public Flowable<Event<PostResultQuestionsForDoctors>> postQuestionsForDoctorsResult(
            final String resultId) {
        // If buildResultEvent throws ResultNotFoundException, the stream ends with that error and
        // no request is made.
        return Flowable.fromCallable(new Callable<Event<PostResultQuestionsForDoctors>>() {
            @Override
            public Event<PostResultQuestionsForDoctors> call() throws Exception {
                return buildResultEvent(resultId);
            }
        }).flatMap(new Function<Event<PostResultQuestionsForDoctors>, Publisher<Event<PostResultQuestionsForDoctors>>>() {
            @Override
            public Publisher<Event<PostResultQuestionsForDoctors>> apply(@NonNull Event<PostResultQuestionsForDoctors> event) {
                return api.postQuestionsForDoctorsResult(event);
            }
        }).flatMap(new Function<Event<PostResultQuestionsForDoctors>, Publisher<Event<PostResultQuestionsForDoctors>>>() {
            @Override
            public Publisher<Event<PostResultQuestionsForDoctors>> apply(@NonNull Event<PostResultQuestionsForDoctors> postResultEvent) {
                // The result row is read again rather than reused from buildResultEvent, and the
                // server's returned id is stored as resultSetIdDoctors.
                Result result = database.questionnaireDAO().getResultSync(resultId);
                result.setResultSetIdDoctors(postResultEvent.getId());
                database.questionnaireDAO().update(result);

                return Flowable.just(postResultEvent);
            }
        }, new Function<Throwable, Publisher<Event<PostResultQuestionsForDoctors>>>() {
            @Override
            public Publisher<Event<PostResultQuestionsForDoctors>> apply(@NonNull Throwable error) {
                if (error instanceof HttpException) {
                    HttpException exception = (HttpException) error;
                    exception.code();
                }
                return Flowable.error(error);
            }
        }, new Callable<Publisher<Event<PostResultQuestionsForDoctors>>>() {
            @Override
            public Publisher<Event<PostResultQuestionsForDoctors>> call() {
                return Flowable.empty();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Subscribed here with no error consumer, so a failure goes to RxJava's global error handler
     * and the caller gets no signal.
     */
    public void saveCustomQuestionForDoctor(final QuestionForDoctorSelected question) {
        Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                // A bare Questionnaire with a fixed id is passed with the question to the DAO's
                // two-argument insert.
                Questionnaire q = new Questionnaire();
                q.setQuestionnaireId("050efa1e-8ed8-40f4-b470-370f33af5dbc");
                database.questionnaireDAO().insert(q, question);
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * replaceAll is keyed by resultId. The write happens only when the returned Completable is
     * subscribed.
     */
    public Completable saveQuestionsForDoctors(final String resultId, final List<ResultQuestionForDoctors> questions) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.questionsForDoctorsDAO().replaceAll(resultId, questions);
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Fire-and-forget: the update runs on io and the caller cannot tell when it finishes or
     * whether it failed.
     */
    public void updateQuestionForDoctors(final ResultQuestionForDoctors question) {
        Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.questionsForDoctorsDAO().update(question);
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Throws when no result row exists for resultId, which aborts the upload chain before any
     * network call.
     */
    private Event<PostResultQuestionsForDoctors> buildResultEvent(String resultId) throws
            ResultNotFoundException {
        Result result = database.questionnaireDAO().getResultSync(resultId);
        if (result == null) {
            throw new ResultNotFoundException();
        }

        List<QuestionForDoctorSelected> questions = database.questionsForDoctorsDAO().getQuestionsForDoctorsResultSync(resultId);

        List<PostResultQuestionForDoctors> answers = new ArrayList<>();
        // Positions are 1-based in the DAO's return order, so three questions are numbered 1, 2,
        // 3.
        for (int i = 0; i < questions.size(); i++) {
            answers.add(new PostResultQuestionForDoctors(questions.get(i), i + 1));
        }

        PostResultQuestionsForDoctors rawResultsAttributes = new
                PostResultQuestionsForDoctors(result);
        rawResultsAttributes.setQuestionsAsked(answers);
        // The organization is optional. With none stored, the organization id stays unset on the
        // payload.
        Organization org = database.organizationDAO().getOrganizationSync();
        if (org != null) {
            rawResultsAttributes.setOrganizationId(org.getOrganizationId());
        }

        Event<PostResultQuestionsForDoctors> event = new Event<>();
        // The event type is one of two fixed strings, chosen only by whether the result has a
        // parent internal id.
        if (result.getParentInternalId() != null) {
            event.setEventType("af61824c-ab47-46b9-aba4-da0bab75d18f");
        } else {
            event.setEventType("db3e34b9-ce08-4d6b-bff5-247d518a0928");

        }
        event.setAttributes(rawResultsAttributes);

        return event;
    }
}
