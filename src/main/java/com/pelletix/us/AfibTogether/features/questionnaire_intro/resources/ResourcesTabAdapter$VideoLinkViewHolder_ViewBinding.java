/*
 * Connects a video row holder to its layout by finding the thumbnail, name, description and
 * disclaimer views by id and storing them in the holder's fields; unbind clears them again. No
 * click listener is set here: taps are left to the thumbnail view, which the holder gives a
 * listener.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class ResourcesTabAdapter$VideoLinkViewHolder_ViewBinding implements Unbinder {
  private ResourcesTabAdapter.VideoLinkViewHolder target;

  @UiThread
  public ResourcesTabAdapter$VideoLinkViewHolder_ViewBinding(
      ResourcesTabAdapter.VideoLinkViewHolder target, View source) {
    this.target = target;

    // The thumbnail view must be a ResourceVideoThumbnailView, or the lookup fails.
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.resources_tab_video_link_thumbnail, "field 'mThumbnail'", ResourceVideoThumbnailView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.resources_tab_video_link_name, "field 'mName'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.resources_tab_video_link_description, "field 'mDescription'", TextView.class);
    target.mDisclaimer = Utils.findRequiredViewAsType(source, R.id.resources_tab_video_link_disclaimer, "field 'mDisclaimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesTabAdapter.VideoLinkViewHolder target = this.target;
    // Clearing target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.mName = null;
    target.mDescription = null;
    target.mDisclaimer = null;
  }
}
