/*
 * Binds ResourceActivity's player view field from the inflated layout and clears it again on
 * unbind; the one-argument constructor searches the window's decor view.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ResourceActivity_ViewBinding implements Unbinder {
  private ResourceActivity target;

  @UiThread public ResourceActivity_ViewBinding(ResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ResourceActivity_ViewBinding(ResourceActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a YouTubePlayerView, so a layout mismatch
    // fails during onCreate.
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
  }

  @Override @CallSuper public void unbind() {
    ResourceActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;
  }
}
