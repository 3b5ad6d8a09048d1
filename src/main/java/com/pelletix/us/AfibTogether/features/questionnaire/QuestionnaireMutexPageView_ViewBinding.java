/*
 * Binds the image view of a mutex question page on top of the base mutex bindings, and clears it
 * again on unbind. The two-argument constructor looks views up in source. The one-argument form
 * uses the page itself as the source.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseQuestionMutexView_ViewBinding;

public class QuestionnaireMutexPageView_ViewBinding extends BaseQuestionMutexView_ViewBinding
{
    private QuestionnaireMutexPageView target;

    @UiThread
    public QuestionnaireMutexPageView_ViewBinding( QuestionnaireMutexPageView target )
    {
        this( target, target );
    }

    @UiThread
    public QuestionnaireMutexPageView_ViewBinding( QuestionnaireMutexPageView target, View source )
    {
        super( target, source );

        this.target = target;

        // findRequiredViewAsType throws an exception naming mImage if the layout lacks
        // question_base_image or that view is not an ImageView.
        target.mImage = Utils.findRequiredViewAsType( source, R.id.question_base_image, "field 'mImage'", ImageView.class );
    }

    @Override
    public void unbind()
    {
        QuestionnaireMutexPageView target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if( target==null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.mImage = null;

        // This class's field is cleared before the base binding clears the fields it set.
        super.unbind();
    }
}
