/*
 * Connects SettingsContactUsFragment to its inflated layout. The constructor finds the contact
 * link view, stores it in the fragment's contactUrl field and routes clicks to onClickContactUrl;
 * unbind undoes both. unbind may run once, and a second call throws IllegalStateException.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class SettingsContactUsFragment_ViewBinding implements Unbinder {
  private SettingsContactUsFragment target;

  private View contactUrlView;

  public SettingsContactUsFragment_ViewBinding(SettingsContactUsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settings_text_contact_url, "field 'contactUrl' and method 'onClickContactUrl'");
    target.contactUrl = Utils.castView(view, R.id.settings_text_contact_url, "field 'contactUrl'", TextView.class);
    contactUrlView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactUrl();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsContactUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactUrl = null;

    contactUrlView.setOnClickListener(null);
    contactUrlView = null;
  }
}
