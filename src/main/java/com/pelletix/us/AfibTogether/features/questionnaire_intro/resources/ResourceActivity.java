/*
 * Shows a single YouTube video whose id arrives as the "videoId" intent extra. onCreate inflates
 * the layout, binds the player view, and registers a listener that loads the video only once the
 * player reports it is ready. onDestroy releases the player and then clears the bindings.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.features.shared.BaseActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ResourceActivity extends BaseActivity {

  @BindView(R.id.youtube_player_view)
   YouTubePlayerView youTubePlayerView;

  private Unbinder unbinder;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_resource);
    unbinder = ButterKnife.bind(this);

    String videoId = getIntent().getStringExtra("videoId");
    AbstractYouTubePlayerListener mListener = new AbstractYouTubePlayerListener() {
      @Override
      public void onReady(@NonNull YouTubePlayer youTubePlayer) {
        // String.valueOf turns a missing extra into the text "null" instead of passing null on;
        // playback starts at 0 seconds.
        youTubePlayer.loadVideo(String.valueOf(videoId), 0f);
      }
    };
    youTubePlayerView.addYouTubePlayerListener(mListener);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Release runs before unbind, because unbind sets youTubePlayerView to null.
    youTubePlayerView.release();
    unbinder.unbind();
  }
}
