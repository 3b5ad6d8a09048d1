/*
 * A questionnaire page for a PATIENT-type question. It inflates its own layout, loads the question
 * image and builds the patient-info response controls of the base view. bindModel resets the view
 * model's canBegin flag to false before the patient fields are shown. Checking the caregiver
 * option shows or hides a response description with a fade. The adapter calls injectVia and
 * setViewModel before bindModel.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionPatientView;
import com.pelletix.us.AfibTogether.model.Question;
import com.pelletix.us.AfibTogether.model.ResponseItem;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class QuestionnairePatientPageView extends BaseQuestionPatientView
{
    @Inject
    Picasso picasso;

    @BindView( R.id.question_base_image )
    ImageView mImage;

    public QuestionnairePatientPageView( Context context )
    {
        super( context );
        // attachToRoot true makes the layout's views children of this page. ButterKnife.bind must
        // come after it so it can find them.
        LayoutInflater.from( context ).inflate( R.layout.view_questionnaire_page, this, true );
        ButterKnife.bind( this );
        // Every page construction reports the Questionnaire screen through AdobeUtil.
        AdobeUtil.trackActivity(context,"Questionnaire");
    }

    @Override
    public void bindModel( Question question )
    {
        super.bindModel( question );

        // postValue delivers on the main thread later, so observers see false after this method
        // returns, not during it.
        mViewModel.getCanBegin().postValue( false );

        Glide.with(getContext())
                .load( question.getImageURL() )
                .fitCenter()
                .centerInside()
                .into( mImage );


        // Response items are added before the fields are loaded from the question.
        addPatientInfoResponseItems( question );
        loadPatientInfoFields( question );
    }

    @Override
    protected FrameLayout inflateResponseControlTypeCheck()
    {
        // The layout root must be a FrameLayout or the cast throws. Passing mResponseItems with
        // attachToRoot false gives the control that parent's layout params but leaves adding it to
        // the caller.
        return (FrameLayout)LayoutInflater.from( getContext() ).inflate( R.layout.view_questionnaire_response_control_check, mResponseItems, false );
    }

    @Override
    protected EditText inflateResponseControlTypeInput()
    {
        // Same pattern as above. The input layout's root must be an EditText.
        return (EditText)LayoutInflater.from( getContext() ).inflate( R.layout.view_questionnaire_response_control_input, mResponseItems, false );
    }

    public void injectVia( ActivityComponent component )
    {
        // Fills this page's @Inject fields, here picasso.
        component.injectInto( this );
    }

    @Override
    protected void onCheckCareGiver( ResponseItem responseItem, boolean checked )
    {
        super.onCheckCareGiver( responseItem, checked );

        // The description is touched only when the layout has the view below and the response
        // carries non-empty text. Otherwise its visibility stays as it was.
        if( mResponseDescriptionBelow != null )
        {
            String responseDesc = responseItem.getResponseDesc();
            if( responseDesc != null && !responseDesc.isEmpty() )
            {
                // Animates the coming visibility change as a fade.
                TransitionManager.beginDelayedTransition( this, new Fade() );
                if( checked )
                {
                    mResponseDescriptionBelow.setText( responseDesc );
                    mResponseDescriptionBelow.setVisibility( VISIBLE );
                }
                else
                {
                    mResponseDescriptionBelow.setVisibility( GONE );
                }
            }
        }
    }

    @Override
    protected void onEditTextChanged( EditText editText )
    {

    }
}
