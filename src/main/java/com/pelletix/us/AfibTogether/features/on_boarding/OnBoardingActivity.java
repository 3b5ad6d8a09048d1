/*
 * Shows the onboarding walkthrough as a swipeable pager whose pages come from OnBoardingViewModel,
 * with a dot indicator and a title kept in step with the current page. onCreate binds views, reads
 * the view-only flag, gets the view model and then builds the pager, in that order because each
 * step needs the one before. Next and back move one page at a time. Past the last page the
 * activity either skips ahead to the questionnaire intro or, in view-only mode, just closes. When
 * a page settles, the listener stops the animation on the page left and starts it on the page
 * shown.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.features.shared.PagerIndicatorView;
import com.pelletix.us.AfibTogether.features.shared.ViewPagerOnPageSettledListener;
import com.pelletix.us.AfibTogether.util.AFibLog;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

import java.util.List;

public class OnBoardingActivity extends BaseActivity
{
    @BindView(R.id.on_boarding_pager) ViewPager pager;
    @BindView(R.id.on_boarding_indicator) PagerIndicatorView indicator;
    @BindView(R.id.tv_onboarding_title) TextView tv_onBoarding_title;
    @BindView(R.id.iv_background) ImageView iv_background;
    @BindView(R.id.btn_skip) Button btn_skip;

    private OnBoardingViewModel viewModel;
    private OnBoardingPagerAdapter adapter;
    private List<OnBoardingPage> pages;
    private Unbinder unbinder;

    private boolean viewOnly = false;

    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, false);
    }

    /**
     * The view_only extra is read back by applyViewOnlyMode, which hides the skip button when it
     * is true.
     */
    public static Intent getStartIntent(Context context, boolean viewOnly){
        return new Intent(context.getApplicationContext(), OnBoardingActivity.class)
                .putExtra("view_only", viewOnly);
    }

    private final ViewPagerOnPageSettledListener pageSettledListener =
            new ViewPagerOnPageSettledListener()
            {
                @Override
                public void onPageSelected(int index)
                {
                    super.onPageSelected(index);
                    indicator.setSelected(index);
                }

                @Override
                public void onPageSettled(int previousIndex, int index)
                {
                    tv_onBoarding_title.setText(pages.get(index).getTitleRes());
                    // stop previous pages animation
                    String previousTag = adapter.tagForPosition(previousIndex);
                    OnBoardingPagerItemView previous =
                            (OnBoardingPagerItemView) pager.findViewWithTag(previousTag);

                    if(previous != null) previous.stopAnimation();

                    // set the active page animation
                    String activeTag = adapter.tagForPosition(index);
                    OnBoardingPagerItemView active =
                            (OnBoardingPagerItemView) pager.findViewWithTag(activeTag);

                    if(active != null) active.startAnimation();
                }
            };

    private void finishSetup(){
    }

    private void setupViewModel(){
        viewModel = getViewModel(OnBoardingViewModel.class);
    }

    private void applyViewOnlyMode(){
        // Needs btn_skip already bound, so this must run after ButterKnife.bind.
        viewOnly = getIntent().getBooleanExtra("view_only", false);

        if(viewOnly){
            btn_skip.setVisibility(View.GONE);
        }
    }

    private int getOffsetPage(int offset){
        return pager.getCurrentItem() + offset;
    }
    private void setupPager(Context context){
        pages = viewModel.createPages();
        adapter = new OnBoardingPagerAdapter(this, pages);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageSettledListener);
        indicator.init(pages.size());
        indicator.setSelected(0);
        tv_onBoarding_title.setText(pages.get(0).getTitleRes());
        AFibLog.e(tv_onBoarding_title.getTextSize() + ".."+ Float.parseFloat(context.getResources().getString(R.string.fontSize_28)));
        // getTextSize is in pixels and is compared exactly with the number parsed from
        // fontSize_28. The taller minimum height of 330 applies only when they match; otherwise
        // 220 is used.
        if(tv_onBoarding_title.getTextSize() == Float.parseFloat(context.getResources().getString(R.string.fontSize_28)))
        {
            iv_background.setMinimumHeight(330);
        }else iv_background.setMinimumHeight(220);
    }

    @OnClick({R.id.btn_next, R.id.iv_forward})
    public void onClickNext(){
        // Index 2 is treated as the last page. From 0 or 1 the pager moves forward one, so from 1
        // it goes to 2; at 2 it skips ahead normally, or closes in view-only mode.
        if(pager.getCurrentItem() < 2){
            pager.setCurrentItem(getOffsetPage(1));
        } else {
            if(!viewOnly && pager.getCurrentItem() == 2) {
                onClickSkip();
            } else if(viewOnly && pager.getCurrentItem() == 2) {
                finish();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickPreviousOrBack(){
        // On the first page, back closes the activity; on pages 1 and 2 it steps back one.
        if(pager.getCurrentItem() == 0){
            finish();
        } else if(pager.getCurrentItem() <= 2 && pager.getCurrentItem() > 0){
            pager.setCurrentItem(getOffsetPage(-1));
        }
    }

    @OnClick(R.id.btn_skip)
    public void onClickSkip(){
        AdobeUtil.trackActivityAction(getApplicationContext(),
                "OnBoarding", " Onboarding|button|skip", "internal");
        // A null calling activity means this was not started for a result, so the questionnaire
        // intro starts in a fresh task that replaces the current one. Otherwise finishing simply
        // returns to the caller.
        if(getCallingActivity() == null) {
            Intent intent = new Intent(this, QuestionnaireIntroActivity.class);
            intent.setFlags((Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK));

            startActivity(intent);
        }
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out_delay);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        unbinder = ButterKnife.bind(this);
        AdobeUtil.trackActivity(OnBoardingActivity.this, "OnBoarding");

        applyViewOnlyMode();
        setupViewModel();
        setupPager(this);

        finishSetup();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the bound views and click listeners once the activity is gone.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
