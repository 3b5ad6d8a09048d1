/*
 * Supplies ViewPager pages, one per question in the list given at construction. instantiateItem
 * builds a page through createPage and adds it to the container. createPage picks the view class
 * by question type and wires in the click listener, dependency injection and shared view model
 * before binding the question. destroyItem removes the page again, and the page view itself serves
 * as the key object.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.model.Question;

import java.util.List;

class QuestionnairePagerAdapter extends PagerAdapter
{
    private final Context context;
    private final QuestionnaireViewModel viewModel;
    private final ActivityComponent activityComponent;
    /**
     * Read each time a page is created, so it must be set before pages are instantiated. Pages
     * made earlier keep the listener they were given.
     */
    private QuestionClickListener questionLinkClickListener;
    private final List<Question> questions;

    QuestionnairePagerAdapter( Context applicationContext, QuestionnaireViewModel viewModel, ActivityComponent activityComponent, List<Question> questions )
    {
        this.context = applicationContext;
        this.viewModel = viewModel;
        this.activityComponent = activityComponent;
        this.questions = questions;
    }

    private View createPage( int position )
    {
        Question question = questions.get( position );
        /**
         * Instantiate the correct view depending on the question type.
         */
        if( "PATIENT".equals( question.getQuestionType() ) )
        {
            QuestionnairePatientPageView page = new QuestionnairePatientPageView( context );
            page.setQuestionLinkClickListener(questionLinkClickListener);
            page.injectVia( activityComponent );
            // The patient page's bindModel posts to mViewModel, so the view model is handed over
            // before binding.
            page.setViewModel( viewModel );
            page.bindModel( question );
            return page;
        }

        // GATE questions get the gate page, and every other non-PATIENT type gets the plain mutex
        // page. Both are bound through the mutex page API.
        QuestionnaireMutexPageView page;
        if( question.getQuestionType().equals( "GATE" ))
        {
            page = new QuestionnaireGatePageView( context );
        }
        else
        {
            page = new QuestionnaireMutexPageView( context );
        }
        page.setQuestionLinkClickListener(questionLinkClickListener);
        page.injectVia( activityComponent );
        page.setViewModel( viewModel );
        // The first flag is true only at index 1 and the second only at the last index. With five
        // questions, position 1 passes (true, false) and position 4 passes (false, true).
        page.bindModel( question, position == 1, position == questions.size() - 1 );
        return page;
    }

    void setQuestionClickListener(QuestionClickListener listener)
    {
        this.questionLinkClickListener = listener;
    }
    // BEGIN PagerAdapter overrides

    @Override
    public void destroyItem( @NonNull ViewGroup container, int position, @NonNull Object object )
    {
        // Removing the view is enough because the key returned by instantiateItem is the view
        // itself.
        container.removeView( (View)object );
    }

    @Override
    public int getCount()
    {
        return questions.size();
    }

    @Override
    public boolean isViewFromObject( @NonNull View view, @NonNull Object object )
    {
        // An identity check works because instantiateItem returns the page view as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem( @NonNull ViewGroup container, int position )
    {
        View page = createPage( position );
        container.addView( page );
        return page;
    }

    // END PagerAdapter overrides
}
