/*
 * Fills its bounds with a three-stop radial gradient whose center lies up and to the left of the
 * drawable, recomputed from the bounds on each draw. The middle color sits at 57% of the radius,
 * and CLAMP keeps the edge color beyond it.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class QuestionnaireBackgroundDrawable extends Drawable {
    private final Paint mGradientPaint;

    private final int mCenterColor;
    private final int mMidCenterColor;
    private final int mEdgeColor;

    QuestionnaireBackgroundDrawable(int centerColor, int midCenterColor, int edgeColor) {
        this.mCenterColor = centerColor;
        this.mMidCenterColor = midCenterColor;
        this.mEdgeColor = edgeColor;
        mGradientPaint = new Paint();
        mGradientPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect drawBounds = copyBounds();
        // Scales the right and bottom edges, which equal width and height only when the bounds
        // start at zero.
        final float radiusFactor = 0.3f;
        // For bounds (0,0,1000,2000) the center is (-300,-600) and the radius is the diagonal 2236
        // times 1.4, about 3130, so the whole rectangle lies inside the gradient.
        float centerX = -drawBounds.right  * radiusFactor;
        float centerY = -drawBounds.bottom * radiusFactor;
        float radius = (float) (Math.sqrt(Math.pow(drawBounds.right, 2) + Math.pow(drawBounds.bottom, 2)) * 1.4);

        Shader shader = new RadialGradient(centerX, centerY, radius,
                new int[] { mCenterColor, mMidCenterColor, mEdgeColor },
                new float[] { 0.0f, 0.57f, 1.0f },
                Shader.TileMode.CLAMP);
        mGradientPaint.setShader(shader);
        canvas.drawRect(drawBounds, mGradientPaint);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
