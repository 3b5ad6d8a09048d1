/*
 * Binds chatBubbleLeft on top of the base page binding, whose super constructor runs first to fill
 * desc and imageContainer. The one-argument constructor searches the view's own children. unbind
 * clears this field, then lets the base clear the shared ones, and throws if called twice.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pelletix.us.AfibTogether.R;

public class OnBoardingPagerItemChatBubblesView_ViewBinding extends OnBoardingPagerItemView_ViewBinding {
  private OnBoardingPagerItemChatBubblesView target;

  @UiThread
  public OnBoardingPagerItemChatBubblesView_ViewBinding(OnBoardingPagerItemChatBubblesView target) {
    this(target, target);
  }

  @UiThread
  public OnBoardingPagerItemChatBubblesView_ViewBinding(OnBoardingPagerItemChatBubblesView target,
      View source) {
    super(target, source);

    this.target = target;

    target.chatBubbleLeft = Utils.findRequiredViewAsType(source, R.id.on_boarding_chat_bubble_left, "field 'chatBubbleLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardingPagerItemChatBubblesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatBubbleLeft = null;

    super.unbind();
  }
}
