/*
 * A card holding a play button that reports clicks for one video resource, sized to a 16:9 shape
 * in onMeasure. Callers must call setResource and setListener before the button can be clicked,
 * because onClickPlay hands the stored resource and its video id straight to the listener.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.model.Resource;

public class ResourceVideoThumbnailView extends CardView {

  interface VideoClickListener {
    void onClickPlay(Resource resource, String videoId);
  }

  @BindDimen(R.dimen.resources_video_radius) int videoRadius;

  @BindView(R.id.resource_video_play) ImageButton mYTPlayButton;

  private VideoClickListener listener;

  private Resource resource;
  private String videoId;

  public ResourceVideoThumbnailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.view_resource_video_thumbnail, this, true);
    ButterKnife.bind(this);
    String keys[] = {context.getString(R.string.ykey_1), context.getString(R.string.ykey_2),
        context.getString((R.string.ykey_3)), context.getString(R.string.ykey_4)};

    setCardElevation(0f);
    // videoRadius has been filled by ButterKnife.bind above, so the radius can only be applied
    // after binding.
    setRadius(videoRadius);
  }

  void setResource(Resource resource) {
    this.resource = resource;
    videoId = resource.getVideoID();
  }

  // Keeps the view at a 16:9 aspect ratio based on the available width
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int adjustedWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart() - getPaddingEnd();
    // Example: a 640 px width spec with 10 px padding on each side gives 620, and 620 / 1.7777778
    // ≈ 348.75, which is truncated to an exact height of 348 px.
    float ytHeight = adjustedWidth / 1.7777778F;
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) ytHeight, MeasureSpec.EXACTLY));
  }

  void setListener(VideoClickListener listener) {
    this.listener = listener;
  }

  @OnClick(R.id.resource_video_play) void onClickPlay() {
    listener.onClickPlay(resource, videoId);
  }
}
