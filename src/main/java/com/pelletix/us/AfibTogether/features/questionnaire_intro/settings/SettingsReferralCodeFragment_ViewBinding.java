/*
 * Binds SettingsReferralCodeFragment to its layout. Three TextView fields are looked up by id, and
 * two views get click listeners that call onClickRemoveReferralCode and onClickChangeReferralCode.
 * The remove row is both a field and a click target. The change row has only a listener, so
 * changeReferralCodeView keeps it just for unbinding. A missing id makes the lookup throw at bind
 * time, naming the field or method in the message.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class SettingsReferralCodeFragment_ViewBinding implements Unbinder {
  private SettingsReferralCodeFragment target;

  private View removeReferralCodeView;

  private View changeReferralCodeView;

  public SettingsReferralCodeFragment_ViewBinding(final SettingsReferralCodeFragment target,
      View source) {
    this.target = target;

    View view;
    target.organizationCode = Utils.findRequiredViewAsType(source, R.id.settings_text_organization_code, "field 'organizationCode'", TextView.class);
    target.organizationName = Utils.findRequiredViewAsType(source, R.id.settings_text_organization_name, "field 'organizationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_option_remove_referral_code, "field 'removeReferralCode' and method 'onClickRemoveReferralCode'");
    target.removeReferralCode = Utils.castView(view, R.id.settings_option_remove_referral_code, "field 'removeReferralCode'", TextView.class);
    removeReferralCodeView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // shows one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveReferralCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_option_change_referral_code, "method 'onClickChangeReferralCode'");
    changeReferralCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeReferralCode();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsReferralCodeFragment target = this.target;
    // Guards against a second unbind; clearing target first leaves this binding unusable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organizationCode = null;
    target.organizationName = null;
    target.removeReferralCode = null;

    // Listeners are detached so the views stop calling into the fragment after its view is
    // destroyed.
    removeReferralCodeView.setOnClickListener(null);
    removeReferralCodeView = null;
    changeReferralCodeView.setOnClickListener(null);
    changeReferralCodeView = null;
  }
}
