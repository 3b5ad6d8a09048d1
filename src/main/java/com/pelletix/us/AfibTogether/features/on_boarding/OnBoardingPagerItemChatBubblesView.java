/*
 * One onboarding page that inflates its own layout into itself, binds its views, and records a
 * tracking event for this page in addition to the base class's generic one. bindModel sets the
 * shared description and scale first, then shows the decision-making icon in the left bubble.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

public class OnBoardingPagerItemChatBubblesView extends OnBoardingPagerItemView
{
    @BindView(R.id.on_boarding_chat_bubble_left) ImageView chatBubbleLeft;

    public OnBoardingPagerItemChatBubblesView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, because the bound views exist only once the
        // layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.view_on_boarding_pager_item_chat_bubbles, this, true);

        ButterKnife.bind(this);
        AdobeUtil.trackActivity(context, "OnBoarding|Chat Bubble");
    }

    @Override
    void stopAnimation()
    {

    }

    @Override
    public void bindModel(OnBoardingPage page)
    {
        super.bindModel(page);

        Drawable left = ContextCompat.getDrawable(getContext(), R.drawable.decision_making_icon);

        chatBubbleLeft.setImageDrawable(left);
    }

    @Override
    public void startAnimation()
    {

    }
}
