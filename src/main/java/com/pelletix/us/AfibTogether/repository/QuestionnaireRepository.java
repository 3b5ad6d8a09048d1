/*
 * Serves questionnaire data to the UI and moves answers between the local database, the job
 * scheduler and Newton. Plain reads come straight from QuestionnaireDAO as LiveData, while
 * computed values such as the resume point and grouped questions are built in a background
 * callable that posts into a fresh MutableLiveData. Completing a result stamps its date and
 * schedules posting jobs; postQuestionnaireResult then builds the payload from stored rows, sends
 * it through NewtonPost and saves the returned id on the result. Downloaded questionnaires are
 * stored through the inherited saveQuestionnaires.
 */
package com.pelletix.us.AfibTogether.repository;

import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelletix.us.AfibTogether.api.Newton;
import com.pelletix.us.AfibTogether.api.NewtonPost;
import com.pelletix.us.AfibTogether.database.AppDatabase;
import com.pelletix.us.AfibTogether.database.QuestionnaireDAO;
import com.pelletix.us.AfibTogether.features.shared.ResultNotFoundException;
import com.pelletix.us.AfibTogether.job.AppJobScheduler;
import com.pelletix.us.AfibTogether.model.Event;
import com.pelletix.us.AfibTogether.model.Organization;
import com.pelletix.us.AfibTogether.model.PatientInfo;
import com.pelletix.us.AfibTogether.model.PostResult;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.QuestionAnswered;
import com.pelletix.us.AfibTogether.model.Questionnaire;
import com.pelletix.us.AfibTogether.model.QuestionnaireAsset;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.model.Result;
import com.pelletix.us.AfibTogether.model.ResultExcluded;
import com.pelletix.us.AfibTogether.model.ResultItem;
import com.pelletix.us.AfibTogether.model.ResultItemCount;
import com.pelletix.us.AfibTogether.model.ResultSummary;
import com.pelletix.us.AfibTogether.model.Session;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.reactivestreams.Publisher;

import retrofit2.HttpException;

/**
 * Reads and writes questionnaire results in the local database and posts completed results to
 * Newton. The void write methods run on the io scheduler and return before the write finishes;
 * the two deletes share the single scheduler, so they run in the order they are called.
 */
@Singleton
public class QuestionnaireRepository extends QuestionnaireSaver {

    private final Newton newton;
    private final NewtonPost newtonPost;
    private final AppDatabase database;
    private final AppJobScheduler jobScheduler;

    @Inject
    public QuestionnaireRepository(Newton newton,
                                   NewtonPost newtonPost,
                                   AppDatabase database,
                                   AppJobScheduler jobScheduler) {
        this.newton = newton;
        this.newtonPost = newtonPost;
        this.database = database;
        this.jobScheduler = jobScheduler;
    }

    public LiveData<Questionnaire> getLatestQuestionnaire() {
        return database.questionnaireDAO().getLatestQuestionnaire();
    }

    public LiveData<Result> getLatestResult() {
        return database.questionnaireDAO().getLatestResult();
    }

    public LiveData<Result> getResult(String resultId) {
        return database.questionnaireDAO().getResult(resultId);
    }

    public LiveData<ResultItem> getResultItem(String resultInternalId, String resultItemInternalId) {
        return database.questionnaireDAO().getResultItem(resultInternalId, resultItemInternalId);
    }

    public LiveData<PatientInfo> getPatientInfo(String internalId) {
        return database.questionnaireDAO().getPatientInfo(internalId);
    }

    public Observable<ResultItemCount> getResultItemCount(String internalId) {
        return Observable.fromCallable(new Callable<ResultItemCount>() {
            @Override
            public ResultItemCount call() {
                ResultItemCount item = database.questionnaireDAO().getResultItemCountSync(internalId);
                // A missing count row becomes an empty ResultItemCount, because
                // Observable.fromCallable turns a null return into an error.
                return item == null ? new ResultItemCount() : item;
            }
        }).subscribeOn(Schedulers.io());
    }

    public LiveData<Session> getSession(String resultId) {

        final MutableLiveData<Session> liveData = new MutableLiveData<>();

        // Each call starts its own lookup and returns a new LiveData that receives exactly one
        // value.
        Flowable.fromCallable(() -> buildSession(resultId))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Session>() {
                    @Override
                    public void accept(Session session) {
                        liveData.postValue(session);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any failure in buildSession, such as a missing patient info row making
                        // isValid() throw, falls back to the patient-name step, so the LiveData is
                        // never left empty.
                        liveData.postValue(new Session(Session.AT_PATIENT_NAME));
                    }
                });

        return liveData;
    }

    private Session buildSession(String internalId) throws Exception{

        QuestionnaireDAO dao = database.questionnaireDAO();

        PatientInfo info = dao.getPatientInfoSync(internalId);
        ResultItemCount count = dao.getResultItemCountSync(internalId);

        // With 9 or more answers but incomplete patient info, the user is sent back to the
        // patient-name step; this is checked before the all-answered case.
        if (!info.isValid() && count.getResultItemCount() >= 9) {
            return new Session(Session.AT_PATIENT_NAME);
        }
        // When every question is answered, for example 12 of 12, the session moves on to the
        // questions-for-doctors step.
        if (count.getQuestionCount() == count.getResultItemCount()) {
            return new Session(Session.AT_QUESTIONS_FOR_DOCTORS);
        }
        // Otherwise it resumes at the first unanswered question: 4 stored answers give question 5,
        // counting from 1.
        int nextQuestion = count.getResultItemCount()+1;
        return new Session(nextQuestion);
    }

    public LiveData<List<Question>> getQuestionsAndResponseItems(String resultId) {

        final MutableLiveData<List<Question>> liveData = new MutableLiveData<>();

        // The list reaches callers only through the LiveData; the Observable's own value is
        // dropped, and if the callable fails the LiveData never gets a value.
        Observable.fromCallable(new  Callable<List<Question>>() {
                            @Override
                            public List<Question> call() {

                            QuestionnaireDAO dao = database.questionnaireDAO();
                            List<QuestionAnswered> questions = dao.getQuestionsSync(resultId);
                            List<ResponseItem> responseItems = new ArrayList<>();

                            if (questions.size() > 0) {

                            // Response items are loaded once for the whole list, using the
                            // questionnaire id and version of the first question.
                            responseItems = dao.getResponseItemsSync(questions.get(0).getQuestionnaireId(),
                            questions.get(0).getVersion());

                            for (QuestionAnswered question : questions) {

                            // Only the first PATIENT question gets the patient info, because the
                            // loop stops there.
                            if (question.getQuestionType().equals("PATIENT")) {
                            PatientInfo info = dao.getPatientInfoSync(resultId);
                            question.setPatientInfo(info);
                            break;
                            }
                            }

                            }

                            HashMap<String, Question> map = new HashMap<>();

                            for (Question question : questions) {
                            // Each list is replaced with an empty one before grouping, so a
                            // question holds only items from this load.
                            question.setResponseItems(new ArrayList<>());
                            map.put(question.getQuestionId(), question);
                            }

                            for (ResponseItem item : responseItems) {
                            // Items whose question id matches no loaded question are dropped.
                            Question question = map.get(item.getQuestionId());
                            if (question != null) {
                            question.getResponseItems().add(item);
                            }
                            }

                            List<Question> localQuestions = new ArrayList<>();
                            localQuestions.addAll(questions);

                            // postValue is used because this runs on an io thread, where setValue
                            // is not allowed.
                            liveData.postValue(localQuestions);

                            return localQuestions;
                            }
                            })
                .subscribeOn(Schedulers.io())
                .subscribe();

        return liveData;
    }

    public Flowable<List<QuestionnaireAsset>> fetchQuestionnaires() {
        // Both requests run concurrently; mergeDelayError holds back an error from one until the
        // other finishes, so the working source's lists are still saved and emitted.
        return Flowable.mergeDelayError(newton.getQuestionnaire(), newton.getQuestionsForDoctors())
                .map(new Function<List<QuestionnaireAsset>, List<QuestionnaireAsset>>() {
                    @Override
                    public List<QuestionnaireAsset> apply(List<QuestionnaireAsset> list) throws Exception {
                        // Each list is saved before it is passed on, with each source's lists
                        // handled separately.
                        return prepareQuestionnaires(list);
                    }
                });
    }

    /**
     * On io, the steps run in this order: build the payload from the database, post it, then write
     * the returned id back to the local result.
     */
    public Flowable<Event<PostResult>> postQuestionnaireResult(final String resultId) {
        return Flowable.fromCallable(new Callable<Event<PostResult>>() {
                    @Override
                    public Event<PostResult> call() throws Exception {
                        return buildPostResult(resultId);
                    }
                })
                .flatMap(new Function<Event<PostResult>, Publisher<Event<PostResult>>>() {
                    @Override
                    public Publisher<Event<PostResult>> apply(@NonNull Event<PostResult> event) {
                        return newtonPost.postQuestionnaireResult(event);
                    }
                })
                .flatMap(new Function<Event<PostResult>, Publisher<Event<PostResult>>>() {
                    @Override
                    public Publisher<Event<PostResult>> apply(@NonNull Event<PostResult> postResultEvent) {
                        Result result = database.questionnaireDAO().getResultSync(resultId);
                        // The id from the post response becomes the result's set id, linking the
                        // local row to the posted event.
                        result.setResultSetId(postResultEvent.getId());
                        database.questionnaireDAO().update(result);
                        return Flowable.just(postResultEvent);
                    }
                }, new Function<Throwable, Publisher<Event<PostResult>>>() {
                    @Override
                    public Publisher<Event<PostResult>> apply(@NonNull Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            ((HttpException) throwable).code();
                        }
                        // The error is passed on unchanged, so nothing is written locally when the
                        // post fails.
                        return Flowable.error(throwable);
                    }
                }, new Callable<Publisher<Event<PostResult>>>() {
                    @Override
                    public Publisher<Event<PostResult>> call() {
                        // Completion adds no item.
                        return Flowable.empty();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public Observable<ResultItemCount> insertResultItem(final ResultItem resultItem) {
        return Observable.fromCallable(new Callable<ResultItemCount>() {
            @Override
            public ResultItemCount call() {
                // The count is looked up with the item's internal id, the same key
                // getResultItemCount uses.
                String internalId = resultItem.getInternalId();
                QuestionnaireDAO dao = database.questionnaireDAO();
                try {
                    dao.insert(resultItem);
                } catch (SQLiteConstraintException | net.sqlcipher.database.SQLiteConstraintException e) {
                    return new ResultItemCount();
                }
                ResultItemCount count = dao.getResultItemCountSync(internalId);
                return count == null ? new ResultItemCount() : count;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns before the insert runs, and a duplicate row is silently skipped.
     */
    public void insertResultExcluded(final ResultExcluded resultExcluded) {
        Observable.fromCallable(new Callable<ResultExcluded>() {
            @Override
            public ResultExcluded call() {
                try {
                    database.questionnaireDAO().insert(resultExcluded);
                } catch (SQLiteConstraintException | net.sqlcipher.database.SQLiteConstraintException e) {
                    // Already stored; ignore the duplicate
                }
                return resultExcluded;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void insertResult(final Result result) {
        Observable.fromCallable(new Callable<Result>() {
            @Override
            public Result call() {
                database.questionnaireDAO().insert(result);
                return result;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public LiveData<List<ResultSummary>> getResultSummary(String resultId) {
        return database.questionnaireDAO().getResultSummary(resultId);
    }

    public String cloneResult(String resultId) {
        // The id is created up front so it can be returned at once; the copy runs later on io, so
        // an immediate read with this id may find nothing yet.
        String newResultId = UUID.randomUUID().toString();
        Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.questionnaireDAO().cloneResult(resultId, newResultId);
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are ignored
                    }
                });
        return newResultId;
    }

    public void setResultShared(String resultId) {
        Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                Result result = database.questionnaireDAO().getResultSync(resultId);
                // An unknown id does nothing.
                if (result == null) {
                    return null;
                }
                // Sharing also sets the complete date to the current time, replacing any earlier
                // value.
                result.setCompleteDate(Calendar.getInstance().getTimeInMillis());
                result.setShared(true);
                database.questionnaireDAO().update(result);
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * The returned LiveData gets the updated Result, or null when no result has this id.
     */
    public LiveData<Result> completeQuestionnaire(final String resultId) {

        final MutableLiveData<Result> liveResult = new MutableLiveData<>();

        Completable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                Long completeDate = Calendar.getInstance().getTimeInMillis();
                Result result = database.questionnaireDAO().getResultSync(resultId);
                if (result != null) {
                    result.setCompleteDate(completeDate);
                    database.questionnaireDAO().update(result);
                    // The two posting jobs are scheduled only for an existing result, and only
                    // after its complete date has been saved.
                    jobScheduler.schedulePostResultJob(resultId);
                    jobScheduler.schedulePostResultQuestionsForDoctorsJob(resultId);
                }
                // Null is posted too, so observers always get one value.
                liveResult.postValue(result);
                return completeDate;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();

        return liveResult;
    }

    public void updateCareGiver(final boolean careGiver, final String resultId) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                database.questionnaireDAO().updateCareGiver(careGiver, resultId);
                return careGiver;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void deleteAllResult() {
        Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return clearResults();
            }
        })
                .subscribeOn(Schedulers.single())
                .subscribe();
    }

    public void deleteResult(String resultId) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                database.questionnaireDAO().deleteResult(resultId);
                return resultId;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * saveQuestionnaires comes from QuestionnaireSaver; the list is returned unchanged so the map
     * emits it after the save.
     */
    private List<QuestionnaireAsset> prepareQuestionnaires(List<QuestionnaireAsset> list) throws Exception {
        saveQuestionnaires(list, database);
        return list;
    }

    private Event<PostResult> buildPostResult(String resultId) throws ResultNotFoundException {

        QuestionnaireDAO dao = database.questionnaireDAO();
        Result result = dao.getResultSync(resultId);

        if (result == null) {
            // An unknown id fails the post stream here, before any request is sent.
            throw new ResultNotFoundException();
        }

        PostResult postResult = new PostResult(result);
        postResult.setResponses(dao.getPostResponseItemsSync(resultId));

        Organization organization = database.organizationDAO().getOrganizationSync();
        if (organization != null) {
            // The organization id is sent only when one is stored; otherwise it stays unset.
            postResult.setOrganizationId(organization.getOrganizationId());
        }

        Event<PostResult> event = new Event<>();
        // A result with a parent internal id is posted under a different fixed event type from a
        // result without one.
        if (result.getParentInternalId() != null) {
            event.setEventType("5b39938e-7094-4ace-903f-fd998e5bf443");
        } else {
            event.setEventType("78673856-acd8-4d1b-b3b0-510e03851a31");
        }
        event.setAttributes(postResult);

        return event;
    }

    public void deleteAdditionalQuestionsForDoctors(final String questionnaireId) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                database.questionnaireDAO().deleteAdditionalQuestionsForDoctors(questionnaireId);
                return questionnaireId;
            }
        })
                .subscribeOn(Schedulers.single())
                .subscribe();
    }

    private Object clearResults() throws Exception {
        database.questionnaireDAO().deleteAllResult();
        return null;
    }

}
