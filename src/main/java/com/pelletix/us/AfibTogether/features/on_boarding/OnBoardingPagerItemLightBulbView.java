/*
 * A page of the onboarding pager that inflates its light-bulb layout into itself, binds the
 * stroke-risk image and records its own tracking event after the base class's generic one.
 * bindModel applies only the base behaviour, leaving the image as the layout defines it.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

public class OnBoardingPagerItemLightBulbView extends OnBoardingPagerItemView
{

    @BindView(R.id.on_boarding_stroke_risk) ImageView iv_stoke_icon;

    public OnBoardingPagerItemLightBulbView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_on_boarding_pager_item_light_bulb, this, true);
        ButterKnife.bind(this);

        AdobeUtil.trackActivity(context, "OnBoarding|Light Bulb");
    }

    @Override
    void stopAnimation()
    {
    }

    @Override
    public void bindModel(OnBoardingPage page)
    {
        super.bindModel(page);
    }

    @Override
    public void startAnimation()
    {

    }
}
