/*
 * Paints an opaque rectangle filling the bounds with a two-color radial gradient, rebuilding the
 * shader from the current bounds on each draw so it follows size changes; past the radius the edge
 * color is kept.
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

class OnBoardingBackgroundDrawable extends Drawable {
    private final Paint gradientPaint;
    private final int centerColor;
    private final int edgeColor;


    OnBoardingBackgroundDrawable(int centerColor, int edgeColor) {
        this.centerColor = centerColor;
        this.edgeColor = edgeColor;
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        Rect drawBounds = copyBounds();

        // Center and radius come from raw bound edges: for bounds (0,0,1080,1920), x is 0, y is
        // -540 and radius is 1920 + 270 = 2190, so the center sits above the top edge.
        float x = -drawBounds.left / 2;
        float y = -drawBounds.right / 2;
        float radius = drawBounds.bottom - (y / 2);

        Shader shader = new RadialGradient(x, y, radius, centerColor, edgeColor,
         Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);

        canvas.drawRect(drawBounds, gradientPaint);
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
