/*
 * Connects a SettingsFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in a field on the fragment, and attaches debounced click
 * listeners that call the fragment's handler methods. Views that carry a listener are also kept in
 * this object's own fields so that unbind() can detach those listeners later. unbind() may run at
 * most once after construction: it nulls the view fields it set on the fragment and clears the
 * listeners, and a second call throws.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

/**
 * Holds the fragment being bound and the clickable views whose listeners must be removed on
 * unbind. A null target marks that unbinding is done.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(), so a null value means the bindings are
   * already released.
   */
  private SettingsFragment target;

  /**
   * Kept because unbind() needs this view to detach its listener, and the fragment's own button
   * field is nulled before that happens.
   */
  private View continueButtonView;

  private View changeReferralCodeButtonView;

  private View removeReferralCodeButtonView;

  private View contactUsUrlView;

  /**
   * This and the next five option containers have no field on the fragment. This reference is the
   * only one the binding keeps, and it is used only to clear the listener in unbind().
   */
  private View referralCodeOptionContainer;

  private View termsPolicyOptionContainer;

  private View onboardingOptionContainer;

  private View contactUsOptionContainer;

  private View disclaimerOptionContainer;

  private View fontSizeOptionContainer;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root. If an id is not
   * found under source, or is found with the wrong type, the lookup throws and names the field or
   * method in its message, so a layout change that drops an id fails here rather than later with a
   * null.
   */
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets both a field and a click listener, or a
    // listener only.
    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class in one step; the
    // string is used only in the error message.
    target.settings_scrollView = Utils.findRequiredViewAsType(source, R.id.settings_scrollView, "field 'settings_scrollView'", NestedScrollView.class);
    target.referral_code_container = Utils.findRequiredViewAsType(source, R.id.referral_code_container, "field 'referral_code_container'", FrameLayout.class);
    target.lv_referral_code_entry = Utils.findRequiredViewAsType(source, R.id.lv_referral_code, "field 'lv_referral_code_entry'", LinearLayout.class);
    target.lv_organization_details = Utils.findRequiredViewAsType(source, R.id.lv_organization, "field 'lv_organization_details'", LinearLayout.class);
    target.tv_page_heading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tv_page_heading'", TextView.class);
    target.tv_settings_heading = Utils.findRequiredViewAsType(source, R.id.tv_setting_heading, "field 'tv_settings_heading'", TextView.class);
    target.tv_set1 = Utils.findRequiredViewAsType(source, R.id.tv_set1, "field 'tv_set1'", TextView.class);
    target.tv_set2 = Utils.findRequiredViewAsType(source, R.id.tv_set2, "field 'tv_set2'", TextView.class);
    target.tv_fontSize_heading = Utils.findRequiredViewAsType(source, R.id.tv_fontSize, "field 'tv_fontSize_heading'", TextView.class);
    target.tv_fontsmall = Utils.findRequiredViewAsType(source, R.id.tv_fontsmall, "field 'tv_fontsmall'", TextView.class);
    target.tv_fontmedium = Utils.findRequiredViewAsType(source, R.id.tv_fontmedium, "field 'tv_fontmedium'", TextView.class);
    target.tv_fontlarge = Utils.findRequiredViewAsType(source, R.id.tv_fontlarge, "field 'tv_fontlarge'", TextView.class);
    target.tv_fontlarger = Utils.findRequiredViewAsType(source, R.id.tv_fontlarger, "field 'tv_fontlarger'", TextView.class);
    target.tv_referralCode_heading = Utils.findRequiredViewAsType(source, R.id.tv_referralCode, "field 'tv_referralCode_heading'", TextView.class);
    target.et_referralCode = Utils.findRequiredViewAsType(source, R.id.et_referral_code, "field 'et_referralCode'", EditText.class);
    // For clickable views the lookup and cast are split: findRequiredView gets the raw View,
    // castView narrows it for the fragment field, and the raw reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'onClickContinueReferralCode'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself after a handled
    // click, so a quick double tap calls onClickContinueReferralCode once. The anonymous class
    // captures target, which is why unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinueReferralCode();
      }
    });
    // Same pattern as btn_continue: the change and remove buttons each get their own listener and
    // their own stored View for unbind().
    view = Utils.findRequiredView(source, R.id.btn_change_referral_code, "field 'btn_change_ref_code' and method 'onClickChangeReferralCode'");
    target.btn_change_ref_code = Utils.castView(view, R.id.btn_change_referral_code, "field 'btn_change_ref_code'", Button.class);
    changeReferralCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeReferralCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_referral_code, "field 'btn_remove_ref_code' and method 'onClickRemoveReferralCode'");
    target.btn_remove_ref_code = Utils.castView(view, R.id.btn_remove_referral_code, "field 'btn_remove_ref_code'", Button.class);
    removeReferralCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveReferralCode();
      }
    });
    target.tv_organization_code = Utils.findRequiredViewAsType(source, R.id.tv_org_code, "field 'tv_organization_code'", TextView.class);
    target.tv_organization_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_organization_name'", TextView.class);
    target.iv_expand_referral_code = Utils.findRequiredViewAsType(source, R.id.iv_expand_referral_code, "field 'iv_expand_referral_code'", ImageView.class);
    target.tv_general_heading = Utils.findRequiredViewAsType(source, R.id.tv_general_heading, "field 'tv_general_heading'", TextView.class);
    target.tv_termspolicy_heading = Utils.findRequiredViewAsType(source, R.id.tv_termspolicy, "field 'tv_termspolicy_heading'", TextView.class);
    target.tv_disclaimer_heading = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer_heading'", TextView.class);
    target.ll_contactus = Utils.findRequiredViewAsType(source, R.id.ll_contactUs, "field 'll_contactus'", LinearLayout.class);
    target.tv_contactus_desc = Utils.findRequiredViewAsType(source, R.id.tv_contactUsDesc, "field 'tv_contactus_desc'", TextView.class);
    // The contact URL text is itself clickable, so it is bound like the buttons: a field on the
    // fragment, a listener that calls onClickContactUrl, and a stored View.
    view = Utils.findRequiredView(source, R.id.tv_contactUsUrl, "field 'tv_contactus_url' and method 'onClickContactUrl'");
    target.tv_contactus_url = Utils.castView(view, R.id.tv_contactUsUrl, "field 'tv_contactus_url'", TextView.class);
    contactUsUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactUrl();
      }
    });
    target.iv_expand_contactus = Utils.findRequiredViewAsType(source, R.id.iv_expand_contact_us, "field 'iv_expand_contactus'", ImageView.class);
    target.tv_disclaimer_desc = Utils.findRequiredViewAsType(source, R.id.tv_disclaimerDesc, "field 'tv_disclaimer_desc'", TextView.class);
    target.tv_onboarding_heading = Utils.findRequiredViewAsType(source, R.id.tv_onboarding, "field 'tv_onboarding_heading'", TextView.class);
    target.tv_contactus_heading = Utils.findRequiredViewAsType(source, R.id.tv_contactUs, "field 'tv_contactus_heading'", TextView.class);
    target.iv_expand_disclaimer = Utils.findRequiredViewAsType(source, R.id.iv_expand_disclaimer, "field 'iv_expand_disclaimer'", ImageView.class);
    target.fontSizeSeekbar = Utils.findRequiredViewAsType(source, R.id.fontSizeSeekbar, "field 'fontSizeSeekbar'", SeekBar.class);
    target.iv_expand_fontsize = Utils.findRequiredViewAsType(source, R.id.iv_expand_font_size, "field 'iv_expand_fontsize'", ImageView.class);
    target.fontsize_grp = Utils.findRequiredViewAsType(source, R.id.fontSize_group, "field 'fontsize_grp'", Group.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_continue, "field 'mProgressBar'", ProgressBar.class);
    target.tv_org_code_error = Utils.findRequiredViewAsType(source, R.id.tv_org_code_error, "field 'tv_org_code_error'", TextView.class);
    // Only a handler is bound here, and the fragment has no field for the container, which matches
    // the description string naming just the method.
    view = Utils.findRequiredView(source, R.id.referral_code_option_container, "method 'onClickOptionReferralCode'");
    referralCodeOptionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOptionReferralCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.termspolicy_option_container, "method 'onClickOptionTermsAndConditions'");
    termsPolicyOptionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOptionTermsAndConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_option_container, "method 'onClickOptionOnBoarding'");
    onboardingOptionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOptionOnBoarding();
      }
    });
    view = Utils.findRequiredView(source, R.id.contactus_option_container, "method 'onClickOptionContactUs'");
    contactUsOptionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOptionContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.disclaimer_option_container, "method 'onClickOptionDisclaimer'");
    disclaimerOptionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOptionDisclaimer();
      }
    });
    // Last binding. If any earlier lookup threw, the later listeners are never attached and no
    // binding object is returned, so unbind() cannot be reached for a half-built binding.
    view = Utils.findRequiredView(source, R.id.fontsize_option_container, "method 'onClickOptionAdjustFontSize'");
    fontSizeOptionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOptionAdjustFontSize();
      }
    });
  }

  /**
   * Releases the view references once the fragment's view is torn down. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the steps below makes any later call fail at the check above,
    // even if one of those steps throws.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment lives
    // on. Any later access to these fields then fails with a NullPointerException instead of
    // touching stale views.
    target.settings_scrollView = null;
    target.referral_code_container = null;
    target.lv_referral_code_entry = null;
    target.lv_organization_details = null;
    target.tv_page_heading = null;
    target.tv_settings_heading = null;
    target.tv_set1 = null;
    target.tv_set2 = null;
    target.tv_fontSize_heading = null;
    target.tv_fontsmall = null;
    target.tv_fontmedium = null;
    target.tv_fontlarge = null;
    target.tv_fontlarger = null;
    target.tv_referralCode_heading = null;
    target.et_referralCode = null;
    target.btn_continue = null;
    target.btn_change_ref_code = null;
    target.btn_remove_ref_code = null;
    target.tv_organization_code = null;
    target.tv_organization_name = null;
    target.iv_expand_referral_code = null;
    target.tv_general_heading = null;
    target.tv_termspolicy_heading = null;
    target.tv_disclaimer_heading = null;
    target.ll_contactus = null;
    target.tv_contactus_desc = null;
    target.tv_contactus_url = null;
    target.iv_expand_contactus = null;
    target.tv_disclaimer_desc = null;
    target.tv_onboarding_heading = null;
    target.tv_contactus_heading = null;
    target.iv_expand_disclaimer = null;
    target.fontSizeSeekbar = null;
    target.iv_expand_fontsize = null;
    target.fontsize_grp = null;
    target.mProgressBar = null;
    target.tv_org_code_error = null;

    // Each listener captures target, so leaving them set would keep the fragment reachable from
    // the old views. After each listener is removed, the binding's own reference to that view is
    // nulled.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    changeReferralCodeButtonView.setOnClickListener(null);
    changeReferralCodeButtonView = null;
    removeReferralCodeButtonView.setOnClickListener(null);
    removeReferralCodeButtonView = null;
    contactUsUrlView.setOnClickListener(null);
    contactUsUrlView = null;
    referralCodeOptionContainer.setOnClickListener(null);
    referralCodeOptionContainer = null;
    termsPolicyOptionContainer.setOnClickListener(null);
    termsPolicyOptionContainer = null;
    onboardingOptionContainer.setOnClickListener(null);
    onboardingOptionContainer = null;
    contactUsOptionContainer.setOnClickListener(null);
    contactUsOptionContainer = null;
    disclaimerOptionContainer.setOnClickListener(null);
    disclaimerOptionContainer = null;
    fontSizeOptionContainer.setOnClickListener(null);
    fontSizeOptionContainer = null;
  }
}
