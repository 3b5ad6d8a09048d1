/*
 * Draws a horizontal bar whose width follows the drawable level, used as a progress fill. draw
 * reads the current bounds and level, sizes a reused RectF from them, and fills it with a color
 * blended between two resource colors. The blend uses the same fraction of the 10000 maximum as
 * the width.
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

class ProgressDrawable extends Drawable
{
    private final int startColor;
    private final int endColor;

    private final Paint paint = new Paint();
    private final RectF rect = new RectF();

    public ProgressDrawable( Context context )
    {
        this.startColor = ContextCompat.getColor( context, R.color.unbrandedLightGreen );
        this.endColor = ContextCompat.getColor( context, R.color.unbrandedLightGreen );
    }

    @Override
    public void draw( @NonNull Canvas canvas )
    {
        final Rect bounds = getBounds();

        // Level runs 0..10000 as for any Drawable, so width / 10000 * level is the filled share.
        // With width 300 and level 5000, rect.right = left + 150.
        final float width = bounds.right - bounds.left;
        final float level = getLevel();

        rect.left = bounds.left;
        rect.right = rect.left + ( width / 10000f ) * level;
        rect.top = bounds.top;
        rect.bottom = bounds.bottom;

        // The blend ratio is that same fraction, from 0 at level 0 to 1 at level 10000.
        paint.setColor( ColorUtils.blendARGB( startColor, endColor, level / 10000f ) );

        canvas.drawRect( rect, paint );
    }

    @Override
    public void setAlpha( @IntRange( from = 0, to = 255 ) int alpha )
    {
    }

    @Override
    public void setColorFilter( @Nullable ColorFilter colorFilter )
    {
    }

    @Override
    public int getOpacity()
    {
        // Tells the framework this drawable has no transparent pixels.
        return PixelFormat.OPAQUE;
    }

    @Override
    protected boolean onLevelChange( int level )
    {
        // Returning true tells Drawable.setLevel that the appearance changed and a redraw is
        // needed.
        return true;
    }
}
