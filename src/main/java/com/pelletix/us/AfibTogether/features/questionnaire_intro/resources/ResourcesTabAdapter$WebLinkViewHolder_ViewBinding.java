/*
 * Connects a web link row holder to its layout. The image, name and description views are found by
 * id and stored in the holder. A click anywhere on the row root calls the holder's onClick. unbind
 * clears the fields and removes that listener, and a second call throws.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class ResourcesTabAdapter$WebLinkViewHolder_ViewBinding implements Unbinder {
  private ResourcesTabAdapter.WebLinkViewHolder target;

  /**
   * The row root, held so unbind can detach the listener from it.
   */
  private View itemView;

  @UiThread
  public ResourcesTabAdapter$WebLinkViewHolder_ViewBinding(
      final ResourcesTabAdapter.WebLinkViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.resources_tab_web_link_image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.resources_tab_web_link_name, "field 'mName'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.resources_tab_web_link_description, "field 'mDescription'", TextView.class);
    itemView = source;
    // Debouncing drops rapid repeat taps, so one tap leads to one onClickWebLink call.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesTabAdapter.WebLinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mDescription = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
