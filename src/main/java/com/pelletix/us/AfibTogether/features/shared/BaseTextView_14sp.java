/*
 * Text view sized by the font-size level from MiscPreferences, with its base size read from the
 * fontSize_14 string resource. Each constructor applies the size after the superclass has handled
 * XML attributes, so it overrides any textSize set in the layout.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;

public class BaseTextView_14sp extends AppCompatTextView {
    /**
     * Field initializers run once super() returns, so this exists before applyFontSize is called.
     */
    public final MiscPreferences miscPreferences = new MiscPreferences(getContext());
    public BaseTextView_14sp(Context context) {
        super(context);
        applyFontSize();
    }

    public BaseTextView_14sp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFontSize();
    }

    public BaseTextView_14sp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontSize();
    }

    private void applyFontSize() {
        int fontSize = miscPreferences.getFontSize();
        int size= Integer.parseInt(getContext().getString(R.string.fontSize_14));
        // Level 0 is the base minus 2, level 1 the base, level 2 plus 2 and level 3 plus 4; any
        // other level keeps the base. For example, a base of 20 at level 0 gives 18sp.
        switch (fontSize) {

            case 0:
                size-=2;
                break;

            case 1:
                size= Integer.parseInt(getContext().getString(R.string.fontSize_14));
                break;

            case 2:
                size+=2;
                break;

            case 3:
                size+=4;
                break;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
