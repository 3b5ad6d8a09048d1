/*
 * A page of the onboarding pager that shows the heart icon. The constructor inflates the page
 * layout into this view, binds its fields and records a tracking event named for this page after
 * the base class's own. bindModel lets the base set the description and image scale, then sets the
 * heart drawable.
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

public class OnBoardingPagerItemHeartView extends OnBoardingPagerItemView
{
    @BindView(R.id.on_boarding_heart) ImageView heart;

    public OnBoardingPagerItemHeartView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_on_boarding_pager_item_heart, this, true);
        ButterKnife.bind(this);
        AdobeUtil.trackActivity(context, "OnBoarding|Heart");
    }

    @Override
    void stopAnimation()
    {

    }

    @Override
    public void bindModel(OnBoardingPage page)
    {
        super.bindModel(page);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.heart_afib_icon);


        heart.setImageDrawable(drawable);
    }

    @Override
    public void startAnimation()
    {

    }
}
