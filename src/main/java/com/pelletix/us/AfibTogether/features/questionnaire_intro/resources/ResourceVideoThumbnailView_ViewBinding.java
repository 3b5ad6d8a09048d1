/*
 * Wires ResourceVideoThumbnailView's play button field, its click handler and its corner-radius
 * dimension, and undoes the field and the listener on unbind. The one-argument constructor uses
 * the view itself as the search root.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class ResourceVideoThumbnailView_ViewBinding implements Unbinder {
  private ResourceVideoThumbnailView target;

  private View view1;

  @UiThread public ResourceVideoThumbnailView_ViewBinding(ResourceVideoThumbnailView target) {
    this(target, target);
  }

  @UiThread public ResourceVideoThumbnailView_ViewBinding(final ResourceVideoThumbnailView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.resource_video_play, "field 'mYTPlayButton' and method 'onClickPlay'");
    target.mYTPlayButton = Utils.castView(view, R.id.resource_video_play, "field 'mYTPlayButton'", ImageButton.class);
    // view1 is kept so that unbind can detach the click listener.
    view1 = view;
    // The debouncing listener filters rapid repeat taps before it calls onClickPlay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlay();
      }
    });
    Resources res = source.getContext().getResources();
    // The value is converted to whole pixels, and the view's constructor reads it right after bind
    // returns.
    target.videoRadius = res.getDimensionPixelSize(R.dimen.resources_video_radius);
  }

  @Override @CallSuper public void unbind() {
    ResourceVideoThumbnailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYTPlayButton = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
