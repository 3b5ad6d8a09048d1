package com.pelletix.us.AfibTogether.features.questions_for_doctors;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.adobe.mobile.Analytics;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.QuestionForDoctorSelected;
import com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors;
import com.pelletix.us.AfibTogether.repository.QuestionsForDoctorsRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Builds the list for the questions-for-doctors screen and saves the questions the user picks.
 * init must run first: it stores the internal id and observes the repository's questions forever,
 * and each update is split into standard and custom questions and posted to items. Saving and
 * adding a custom question write through the repository and send analytics actions, and saving
 * uses the id stored by init. onCleared removes the observer and disposes any pending save.
 */
public class QuestionsForDoctorsViewModel extends ViewModel {

    // region Fields
    // region Public Fields
    public static final int MAX_QUESTIONS = 3;
    // endregion

    // region Non-Public Fields
    private final ResourceProvider resourceProvider;

    private final QuestionsForDoctorsRepository repository;
    /**
     * Holds mixed row types (questions, one HeadingItem, one NoticeItem), so consumers tell rows
     * apart by element type.
     */
    final private MutableLiveData<List<Object>> items = new MutableLiveData<>();
    private LiveData<List<QuestionForDoctorSelected>> questionsSource;
    private String internalId;
    /**
     * One LiveData shared by every save call; each outcome is posted here, so observers see the
     * latest save's result.
     */
    private final MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    private Disposable saveSubscription;
    /**
     * Stored in a field so the same observer instance can be removed in onCleared.
     */
    private final Observer<List<QuestionForDoctorSelected>> questionsObserver = this::onQuestionsLoaded;
    // endregion
    // endregion

    // region Constructors
    @Inject
    public QuestionsForDoctorsViewModel(QuestionsForDoctorsRepository repository,
                                        ResourceProvider resourceProvider) {
        this.repository = repository;
        this.resourceProvider = resourceProvider;
    }
    // endregion

    // region Non-Public Methods
    private void onQuestionsLoaded(List<QuestionForDoctorSelected> loadedItems) {
        // A null list posts nothing and leaves items at its previous value.
        if (null != loadedItems) {
            List<QuestionForDoctorSelected> standardQuestions = new ArrayList<>();
            List<QuestionForDoctorSelected> customQuestions = new ArrayList<>();

            for (QuestionForDoctorSelected question : loadedItems) {
                if (question.isCustom()) {
                    customQuestions.add(question);
                    continue;
                }

                standardQuestions.add(question);
            }

            String additionalQuestionsTitle = resourceProvider.getString(R.string.questions_for_doctors_additional_questions);
            String additionalQuestionsNotice = resourceProvider.getString(R.string.questions_for_doctors_notice);

            // Rows go standard questions, heading, custom questions, then the notice. For example,
            // loaded [S1, C1, S2] with C1 custom gives [S1, S2, heading, C1, notice].
            ArrayList<Object> listItems = new ArrayList<>();
            listItems.addAll(standardQuestions);
            listItems.add(new HeadingItem(additionalQuestionsTitle));
            listItems.addAll(customQuestions);
            listItems.add(new NoticeItem(null, additionalQuestionsNotice));
            // postValue may be called from any thread; observers receive the list later on the
            // main thread.
            items.postValue(listItems);
        }
    }

    private void trackPotentialQuestion(String questionText){
        // For question text "Q" this gives "question|Q|Potential Questions", used both as the
        // action name and as the linkname context value.
        String linkName = "question|" + questionText + "|Potential Questions";
        Map<String, Object> contextData = new HashMap<>();
        contextData.put("pcc.content.pagename", "Risk Questinnare|Potential Question ");
        contextData.put("pcc.content.linktype", "internal");
        contextData.put("pcc.content.appname", resourceProvider.getString(R.string.appname_value));
        contextData.put("pcc.content.linkname", linkName);
        Analytics.trackAction(linkName, contextData);
    }
    // endregion

    // region Getters
    MutableLiveData<List<Object>> getItems() {
        return items;
    }
    // endregion

    // region Actions
    void addCustomQuestion(QuestionForDoctorSelected question) {
        repository.saveCustomQuestionForDoctor(question);
        String questionName = "Custom Question|" + question.getQuestionText() + "|Potential Questions";
        trackPotentialQuestion(questionName);
    }

    void init(String internalId) {
        // Only the first call subscribes; later calls are ignored even with a different id, so one
        // ViewModel never observes two sources.
        if (null == this.internalId) {
            this.internalId = internalId;
            questionsSource = repository.getQuestionsForDoctors(internalId);
            questionsSource.observeForever(questionsObserver);
        }
    }

    LiveData<Boolean> saveSelectedQuestions(List<QuestionForDoctorSelected> selectedQuestions) {
        List<ResultQuestionForDoctors> results = new ArrayList<>();

        for (QuestionForDoctorSelected question : selectedQuestions) {

            String questionText = question.getQuestionText();

            ResultQuestionForDoctors questionResult = new ResultQuestionForDoctors();

            questionResult.setInternalId(internalId);
            questionResult.setQuestionId(question.getQuestionId());
            questionResult.setVersion(question.getVersion());

            results.add(questionResult);

            //Track each potential question
            trackPotentialQuestion(questionText);
        }

        Completable queryMethod = repository.saveQuestionsForDoctors(internalId,results);

        // A still-running earlier save is disposed so its result cannot be posted after this
        // one's.
        if (null != saveSubscription && !saveSubscription.isDisposed()) {
            saveSubscription.dispose();
        }

        // Completion posts true and any error posts false; the same saveSuccess instance is
        // returned whatever the outcome.
        saveSubscription = queryMethod.subscribe(() -> {
            saveSuccess.postValue(true);
        }, exFile -> {
            saveSuccess.postValue(false);
        });

        return saveSuccess;
    }
    // endregion

    // region Lifecycle Events
    @Override
    protected void onCleared() {
        super.onCleared();

        // questionsSource is null if init never ran; an observeForever subscription is not tied to
        // a lifecycle, so without this removal the source would keep calling this cleared
        // ViewModel.
        if (null != questionsSource) {
            questionsSource.removeObserver(questionsObserver);
        }

        if (null != saveSubscription) {
            saveSubscription.dispose();
        }
    }
    // endregion
}
