/*
 * Shows the intro screen with scrolling text and holds the user there until the end of the text is
 * reached. A layout listener enables the begin button when the content fits the scroll view, and
 * the scroll listener enables it once the bottom is reached. Both set scrolledToEnd, which the
 * shared begin/forward click handler checks before it marks the user onboarded and opens
 * OnBoardingActivity.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pelletix.us.AfibTogether.util.AdobeUtil;

public class OnBoardingStartActivity extends BaseActivity implements View.OnTouchListener, ViewTreeObserver.OnScrollChangedListener {

    private OnBoardingViewModel viewModel;
    /**
     * Once true it stays true, because the layout listener assigns false only while the flag is
     * already false.
     */
    private boolean scrolledToEnd = false;
    @BindView(R.id.iv_afib_icon)
    ImageView iv_afib_icon;
    @BindView(R.id.iv_back_button)
    ImageView iv_back_button;
    @BindView(R.id.btn_begin_app)
    Button btn_beginApp;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.iv_forward_button)
    ImageView iv_forward_button;

    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, false);
    }

    /**
     * The flag is stored under "view_only" and read by applyViewOnlyMode, which hides the back
     * button when it is true.
     */
    public static Intent getStartIntent(Context context, boolean viewOnly) {
        Intent intent = new Intent(context.getApplicationContext(), OnBoardingStartActivity.class);
        intent.putExtra("view_only", viewOnly);
        return intent;
    }

    private void startHeartAnimation() {
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(
                OnBoardingStartActivity.this, R.animator.on_boarding_heart);
        animator.setTarget(iv_afib_icon);
        animator.setStartDelay(500);
        animator.start();
    }

    private void updateBeginButtonState() {
        // The listener stays registered, so every later layout pass recomputes both the flag and
        // the button from the heights until the end has been reached.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Content that fits without scrolling counts as read to the end
                if (!scrolledToEnd && scrollView.getMeasuredHeight() - scrollView.getChildAt(0).getHeight() < 0) {
                    scrolledToEnd = false;
                    btn_beginApp.setEnabled(false);
                } else {
                    btn_beginApp.setEnabled(true);
                    scrolledToEnd = true;
                }
            }
        });
    }

    private void initViewModel() {
        viewModel = getViewModel(OnBoardingViewModel.class);
    }

    private void applyViewOnlyMode() {
        boolean viewOnly = getIntent().getBooleanExtra("view_only", false);
        iv_back_button.setVisibility(viewOnly ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_back_button)
    public void onClickBackButton() {
        finish();
    }

    @OnClick({R.id.btn_begin_app, R.id.iv_forward_button})
    public void onClickBeginApp() {
        // Clicks are ignored until scrolledToEnd has been set.
        if (scrolledToEnd) {
            AdobeUtil.trackActivityAction(getApplicationContext(), "OnBoardingStart", "OnBoardingStart",
                    "internal");
            // The onboarded flag is saved before the next screen starts. This activity does not
            // call finish here, so it stays on the back stack.
            viewModel.setUserOnboarded(true);
            startActivity(OnBoardingActivity.getStartIntent(getApplicationContext()));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out_delay);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_on_boarding_start);

        ButterKnife.bind(this);

        AdobeUtil.trackActivity(this, "OnBoardingStart");

        applyViewOnlyMode();
        startHeartAnimation();
        initViewModel();

        scrollView.setOnTouchListener(this);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        // Listeners are registered after ButterKnife.bind, since both read the bound views.
        updateBeginButtonState();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns false so touches are not consumed and the ScrollView still scrolls.
        return false;
    }

    @Override
    public void onScrollChanged() {
        // A ScrollView holds one child, so the last child is the scrolled content.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        // Only an exact match counts: with child bottom 2000, height 1200 and scrollY 800, diff is
        // 0. A positive diff means content remains below the visible area.
        if (diff == 0) {
            scrolledToEnd = true;
            iv_forward_button.setAlpha(1.0f);
            btn_beginApp.setEnabled(scrolledToEnd);
        }
    }
}
