/*
 * Turns a questionnaire's result summaries into the rows of the risk-factors screen. init
 * subscribes once to the repository's LiveData for one questionnaire id. Each emission is wrapped
 * in a ResultSummaryList and expanded into a header, the rows from the inherited
 * getRiskSummaryAdapterItems, and a footer, and the result is posted to items. onCleared drops the
 * subscription, so getItems only yields data after init has run.
 */
package com.pelletix.us.AfibTogether.features.risk_factors;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseRiskFactorsViewModel;
import com.pelletix.us.AfibTogether.model.ResultSummary;
import com.pelletix.us.AfibTogether.model.ResultSummaryList;
import com.pelletix.us.AfibTogether.repository.QuestionnaireRepository;
import com.pelletix.us.AfibTogether.util.ResourceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RiskFactorsViewModel extends BaseRiskFactorsViewModel {
    private final MutableLiveData<List<Object>> items = new MutableLiveData<>();
    private final QuestionnaireRepository repository;
    /**
     * Null until init runs; once it is set, later init calls do nothing.
     */
    private LiveData<List<ResultSummary>> resultSummary;
    private final Observer<List<ResultSummary>> resultSummaryObserver = new Observer<List<ResultSummary>>() {
        @Override
        public void onChanged(@Nullable List<ResultSummary> resultSummaries) {
            // A null emission is skipped, and the last posted list stays in place.
            if (resultSummaries != null) {
                ResultSummaryList resultSummaryList = new ResultSummaryList(resultSummaries);
                Map<String, List<String>> riskFactorsMap = resultSummaryList.getMap();
                List<Object> summaryItems = new ArrayList<>();
                String headerText = mResProvider.getString(R.string.risk_factors_header);
                summaryItems.add(new HeaderItem(headerText, null));
                summaryItems.addAll(getRiskSummaryAdapterItems(riskFactorsMap, resultSummaryList.getBleedingRisk()));
                String footerText = mResProvider.getString(R.string.risk_factors_footer);
                summaryItems.add(new FooterItem(footerText));
                // postValue can be called from any thread, and observers of items receive the list
                // on the main thread.
                items.postValue(summaryItems);
            }
        }
    };

    @Inject
    public RiskFactorsViewModel(QuestionnaireRepository repository, ResourceProvider resProvider) {
        super(resProvider);
        this.repository = repository;
    }

    public void init(String questionnaireId) {
        // Only the first call subscribes; a later call with a different questionnaire id keeps the
        // first subscription.
        if (resultSummary == null) {
            resultSummary = repository.getResultSummary(questionnaireId);
            // observeForever has no lifecycle owner, which is why onCleared must remove this
            // observer.
            resultSummary.observeForever(resultSummaryObserver);
        }
    }

    LiveData<List<Object>> getItems() {
        return items;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (resultSummary != null) {
            resultSummary.removeObserver(resultSummaryObserver);
        }
    }
}
