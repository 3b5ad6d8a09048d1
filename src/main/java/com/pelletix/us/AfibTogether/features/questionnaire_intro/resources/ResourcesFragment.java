/*
 * Shows resources in a ViewPager2 with back and next arrows. When hosted by
 * QuestionnaireIntroActivity, it also shows a tab row that stays in step with the pager.
 * onViewCreated binds views, then runs setupViews, observeViewModel and fetchResources in that
 * order, so viewModel exists before the first load. The view model's state toggles a loading bar,
 * and its error messages raise an indefinite snackbar whose Retry reloads. Tabs, page changes and
 * arrow clicks move the pager and adjust arrow visibility, with tab selections reported through
 * AdobeUtil.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.questionnaire_intro.QuestionnaireIntroActivity;
import com.pelletix.us.AfibTogether.features.shared.BaseFragment;
import com.pelletix.us.AfibTogether.features.shared.ProgressBar;
import com.pelletix.us.AfibTogether.features.shared.SimpleUIState;
import com.pelletix.us.AfibTogether.util.AdobeUtil;
import com.pelletix.us.AfibTogether.util.MiscUtilities;

public class ResourcesFragment extends BaseFragment {

  @BindView(R.id.resources_content) ConstraintLayout mContent;

  @BindView(R.id.resources_pager) ViewPager2 mPager;

  @BindView(R.id.resources_loading) ProgressBar mLoading;

  @BindView(R.id.questionnaire_intro_tab_layout)
  public TabLayout tabLayout;

  @BindView(R.id.iv_back)
  public ImageView iv_back;
  @BindView(R.id.iv_next)
  public ImageView iv_next;

  private Unbinder unbinder;
  private ResourcesViewModel viewModel;

  /**
   * Other state values and null leave the loading bar as it is.
   */
  private final Observer<SimpleUIState> stateObserver = new Observer<SimpleUIState>() {
    @Override public void onChanged(@Nullable SimpleUIState simpleUIState) {
      if (simpleUIState != null) {
        // 0: loading, 1: loaded
        switch (simpleUIState.getState()) {
          case 0:
            mLoading.setVisibility(View.VISIBLE);
            break;
          case 1:
            mLoading.setVisibility(View.GONE);
            break;
        }
      }
    }
  };

  /**
   * A null message shows nothing; each non-null message shows a new indefinite snackbar whose
   * Retry calls loadResources again.
   */
  private final Observer<String> errorObserver = new Observer<String>() {
    @Override public void onChanged(@Nullable String errorString) {
      if (errorString != null) {
        Snackbar snackbar = Snackbar.make(mContent, errorString, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.button_retry, v -> onRetryClick(v));
        snackbar.show();
        MiscUtilities.setLargeSnackbar(snackbar);
      }

    }

    private void onRetryClick(View v) {
      viewModel.loadResources();
    }
  };

  private void setupViews() {
    mPager.setAdapter(
        new ResourcesPagerAdapter(requireContext(), getChildFragmentManager(), getLifecycle()));
    // Tabs and the tab-to-pager sync exist only in QuestionnaireIntroActivity; in any other host,
    // only the arrows navigate.
    if (getActivity() instanceof QuestionnaireIntroActivity) {
      // Tabs are added in Category order, so tab position N maps to Category.values()[N].
      tabLayout.addTab(tabLayout.newTab().setText(requireContext().getString(R.string.resources_featured)));
      tabLayout.addTab(tabLayout.newTab().setText(requireContext().getString(R.string.resources_videos)));
      tabLayout.addTab(tabLayout.newTab().setText(requireContext().getString(R.string.resources_websites)));
      tabLayout.addTab(tabLayout.newTab().setText(requireContext().getString(R.string.resources_facts)));

      tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
          if (getActivity() != null) {
            // Example: tapping the third tab gives position 2, which is WEBSITES, so the pager
            // moves to item 2 and both arrows show.
            switch (Category.values()[tab.getPosition()]) {
              case FEATURED:
                mPager.setCurrentItem(0);
                // Back is hidden on the first page, next on the last.
                iv_back.setVisibility(View.INVISIBLE);
                iv_next.setVisibility(View.VISIBLE);
                AdobeUtil.trackActivityAction(getContext(), "Resources", "Resources|header|Featured", "internal");
                break;
              case VIDEOS:
                mPager.setCurrentItem(1);
                iv_back.setVisibility(View.VISIBLE);
                iv_next.setVisibility(View.VISIBLE);
                AdobeUtil.trackActivityAction(getContext(), "Resources", "Resources|header|Videos", "internal");
                break;
              case WEBSITES:
                mPager.setCurrentItem(2);
                iv_back.setVisibility(View.VISIBLE);
                iv_next.setVisibility(View.VISIBLE);
                AdobeUtil.trackActivityAction(getContext(), "Resources", "Resources|header|Websites", "internal");
                break;
              case FACTS:
                mPager.setCurrentItem(3);
                iv_back.setVisibility(View.VISIBLE);
                iv_next.setVisibility(View.INVISIBLE);
                AdobeUtil.trackActivityAction(getContext(), "Resources", "Resources|header|Facts", "internal");
                break;
            }
          }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
      });

      mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
          // A swipe selects the matching tab, so onTabSelected also updates arrows and tracking.
          // Selecting the tab that is already selected only reaches onTabReselected, which does
          // nothing, so the two listeners don't loop.
          tabLayout.selectTab(tabLayout.getTabAt(position));
        }
      });
    }



    // The first screen counts as Featured because ViewPager2 starts on item 0; the back arrow is
    // hidden to match.
    AdobeUtil.trackActivityAction(getContext(), "Resources", "Resources|header|Featured", "internal");
    iv_back.setVisibility(View.INVISIBLE);
    iv_back.setOnClickListener(this::onPreviousClick);
    iv_next.setOnClickListener(this::onNextClick);
  }

  public ResourcesFragment() {
  }

  public static ResourcesFragment newInstance() {
    return new ResourcesFragment();
  }

  private void observeViewModel() {
    viewModel = getViewModel(ResourcesViewModel.class);
    // The view lifecycle owner detaches both observers when the view is destroyed, and a recreated
    // view registers the same observer objects again.
    viewModel.getUiState().observe(getViewLifecycleOwner(), stateObserver);
    viewModel.getErrorMessage().observe(getViewLifecycleOwner(), errorObserver);
  }

  /**
   * Without tabs, arrows change only here and in onNextClick: reaching page 0 keeps back visible,
   * and one more press on page 0 hides it.
   */
  private void onPreviousClick(View v) {
    if (mPager.getCurrentItem() > 0) {
      iv_next.setVisibility(View.VISIBLE);
      mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    } else {
      iv_back.setVisibility(View.INVISIBLE);
    }
  }

  private void onNextClick(View v) {
    // Index 3 is taken as the last page, matching the four tabs; on that page a press hides next
    // instead of moving.
    if (mPager.getCurrentItem() < 3) {
      iv_back.setVisibility(View.VISIBLE);
      mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    } else {
      iv_next.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Does nothing until observeViewModel has assigned viewModel.
   */
  public void fetchResources() {
    if (viewModel != null) {
      viewModel.loadResources();
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstance) {
    // Injection runs before super.onCreate, so dependencies are in place before the base
    // fragment's setup.
    getComponent().injectInto(this);
    super.onCreate(savedInstance);
    AdobeUtil.trackActivity(getContext(), "Resources");
  }

  @Nullable @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
    return inflater.inflate(R.layout.fragment_resources, container, false);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The fragment can outlive its view, so view fields are cleared here and bound again in the
    // next onViewCreated.
    unbinder.unbind();
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before setupViews, which uses the bound views.
    unbinder = ButterKnife.bind(this, view);
    AdobeUtil.trackActivityAction(getContext(), "Risk Questionnaire",
            " Risk Questionnaire|footer menu|Resources", "internal");
    setupViews();
    observeViewModel();
    // Each new view triggers a new load.
    fetchResources();
  }
}
