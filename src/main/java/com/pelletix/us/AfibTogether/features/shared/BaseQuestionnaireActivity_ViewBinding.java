/*
 * Sets BaseQuestionnaireActivity's action bar elevation from a dimension resource of the given
 * context. It holds no views, so unbind has nothing to clear.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelletix.us.AfibTogether.R;

public class BaseQuestionnaireActivity_ViewBinding implements Unbinder {
  @UiThread
  public BaseQuestionnaireActivity_ViewBinding(BaseQuestionnaireActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public BaseQuestionnaireActivity_ViewBinding(BaseQuestionnaireActivity target, View source) {
    // Looks up the dimension through the source view's context.
    this(target, source.getContext());
  }

  @UiThread
  public BaseQuestionnaireActivity_ViewBinding(BaseQuestionnaireActivity target, Context context) {
    Resources res = context.getResources();
    target.mActionBarElevation = res.getDimension(R.dimen.action_bar_elevation);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
