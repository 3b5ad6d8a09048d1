/*
 * Binds the image view of a patient question page on top of the base question bindings, and clears
 * it on unbind. The two-argument constructor searches source for the views. The one-argument form
 * uses the page itself.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionView_ViewBinding;

public class QuestionnairePatientPageView_ViewBinding extends BaseQuestionView_ViewBinding
{
    private QuestionnairePatientPageView target;

    @UiThread
    public QuestionnairePatientPageView_ViewBinding( QuestionnairePatientPageView target )
    {
        this( target, target );
    }

    @UiThread
    public QuestionnairePatientPageView_ViewBinding( QuestionnairePatientPageView target, View source )
    {
        super( target, source );

        this.target = target;

        // Throws an exception naming mImage if question_base_image is absent or not an ImageView.
        target.mImage = Utils.findRequiredViewAsType( source, R.id.question_base_image, "field 'mImage'", ImageView.class );
    }

    @Override
    public void unbind()
    {
        QuestionnairePatientPageView target = this.target;
        // The first unbind nulls target, so any later call throws here.
        if( target==null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        // This class's field is cleared before the base binding clears the fields it set.
        target.mImage = null;

        super.unbind();
    }
}
