/*
 * Shows questionnaire progress as text over a ProgressDrawable background. setProgress formats the
 * answered and total counts into the text and converts them to a drawable level. The first call
 * sets the level directly, and later calls animate from the previous level over 350 ms. Detaching
 * from the window drops the drawable and cancels any running animation.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.ResultItemCount;

/**
 * Card that shows the current question's position ("Question 4 of 9") over a bar whose width
 * follows the drawable level (0..10000).
 */
public class QuestionnaireProgressView extends CardView
{
    @Nullable
    private Drawable levelDrawable;
    /**
     * Null until the first setProgress, which is how that call knows to jump instead of animate.
     */
    @Nullable
    private Integer lastLevel;
    @Nullable
    private ValueAnimator levelAnimator;

    private final TextView textView;

    public QuestionnaireProgressView( Context context, @Nullable AttributeSet attrs )
    {
        super (context, attrs );
        LayoutInflater.from( context ).inflate( R.layout.view_questionnaire_progress, this, true );

        levelDrawable = new ProgressDrawable( context );
        levelDrawable.setLevel( 0 );

        // The inflated layout's first child must be a TextView, or the cast throws.
        textView = (TextView) getChildAt( 0 );
        // As the background, the bar is drawn behind the text.
        textView.setBackground( levelDrawable );
    }

    private void animateLevel( int from, int to )
    {
        levelAnimator = ValueAnimator.ofInt( from, to );
        levelAnimator.setDuration( 350 );
        levelAnimator.setInterpolator( new DecelerateInterpolator() );
        levelAnimator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int animatedValue = (Integer) animation.getAnimatedValue();
                // Each animation frame sets an intermediate level. The decelerate curve makes the
                // bar slow as it nears the target.
                setDrawableLevel( animatedValue );
            }
        } );
        levelAnimator.start();
    }

    private void setDrawableLevel( int level )
    {
        // Null after detach, so late animation frames or setProgress calls leave the bar
        // unchanged.
        if( levelDrawable != null )
        {
            levelDrawable.setLevel( level );
            // Requests a redraw at the new level.
            levelDrawable.invalidateSelf();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        levelDrawable = null;
        if( levelAnimator != null )
        {
            levelAnimator.cancel();
        }
    }

    public void setProgress( ResultItemCount resultItemCount )
    {
        textView.setText( getContext().getString( R.string.questionnaire_progress, resultItemCount.getResultItemCount(), resultItemCount.getQuestionCount() ) );

        // The integer division happens first. With 9 questions and 4 answered, 10000/9 = 1111 and
        // the level is 4444, so 9 of 9 gives 9999. A zero question count gives level 0 instead of
        // dividing by zero.
        int level = resultItemCount.getQuestionCount() > 0 ? ( 10000 / resultItemCount.getQuestionCount() ) * resultItemCount.getResultItemCount() : 0;
        if( lastLevel != null )
        {
            animateLevel( lastLevel, level );
        }
        else
        {
            setDrawableLevel( level );
        }
        // Stored even when no drawable exists, so the next call animates from here.
        lastLevel = level;
    }
}
