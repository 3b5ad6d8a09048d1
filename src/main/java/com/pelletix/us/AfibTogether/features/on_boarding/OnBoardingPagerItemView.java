/*
 * Common base for onboarding pages. Subclasses supply the layout, the binding, and the start and
 * stop animation hooks that the activity calls as pages settle. bindModel sets the description
 * from the page and scales the image container to 80 percent on both axes, and each subclass calls
 * it before setting its own image.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

abstract class OnBoardingPagerItemView extends LinearLayout
{
    @BindView(R.id.on_boarding_desc) TextView desc;
    @BindView(R.id.on_boarding_image_container) FrameLayout imageContainer;

    public OnBoardingPagerItemView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        AdobeUtil.trackActivity(context, "OnBoarding");
    }

    abstract void stopAnimation();
    abstract void startAnimation();

    public void bindModel(OnBoardingPage page)
    {
        desc.setText(page.getDescriptionRes());

        imageContainer.setScaleX(.8f);
        imageContainer.setScaleY(.8f);

    }
}
