/*
 * Draws a horizontal progress fill from the drawable's level, which runs from 0 to 10000. The fill
 * spans level/10000 of the bounds' width, and its colour blends from straw at 0 toward steel blue
 * at 10000.
 */
package com.pelletix.us.AfibTogether.features.questionnaire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.pelletix.us.AfibTogether.R;

class QuestionnaireProgressDrawable extends Drawable {

  private final Paint mPaint = new Paint();
  private final RectF mRectF = new RectF();
  private final int mStraw;
  private final int mSteelBlue;

  public QuestionnaireProgressDrawable(Context context) {
    mStraw = ContextCompat.getColor(context, R.color.straw);
    mSteelBlue = ContextCompat.getColor(context, R.color.steelBlue);
  }

  @Override public void draw(@NonNull Canvas canvas) {
    Rect bounds = getBounds();
    float intrinsicWidth = bounds.right - bounds.left;
    float level = getLevel();
    mRectF.left = bounds.left;
    // For example, bounds 400 wide at level 2500 give right = left + 100, and the colour is 25% of
    // the way from straw to steel blue.
    mRectF.right = bounds.left + (intrinsicWidth / 10000.0f) * level;
    mRectF.top = bounds.top;
    mRectF.bottom = bounds.bottom;
    mPaint.setColor(ColorUtils.blendARGB(mStraw, mSteelBlue, level / 10000.0f));
    canvas.drawRect(mRectF, mPaint);
  }

  @Override public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

  }

  @Override public void setColorFilter(@Nullable ColorFilter colorFilter) {

  }

  /**
   * Reports the drawable as fully opaque to the framework.
   */
  @Override public int getOpacity() {
    return PixelFormat.OPAQUE;
  }

  /**
   * Returning true tells setLevel that the appearance changed, so the drawable is invalidated and
   * redrawn with the new width and colour.
   */
  @Override protected boolean onLevelChange(int level) {
    return true;
  }
}
