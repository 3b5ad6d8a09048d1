/*
 * Text field with a regular-weight font whose size comes from the fontSize_24 string resource and
 * shifts with the user's font-size preference. It also fixes the input type to plain text without
 * suggestions. Each constructor applies all of this after the superclass has processed the layout
 * attributes.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;

public class BaseEditText_24sp extends AppCompatEditText {

    public BaseEditText_24sp(Context context) {
        super(context);
        applyFontStyle();
    }

    public BaseEditText_24sp(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle();
    }


    public BaseEditText_24sp(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        applyFontStyle();
    }


    /**
     * Set up by Java right after the super constructor returns, ahead of the applyFontStyle call.
     */
    public final MiscPreferences miscPreferences = new MiscPreferences(getContext());

    private void applyFontStyle() {
        // parseInt throws NumberFormatException unless the resource holds a plain integer.
        int defaultFontSize = Integer.parseInt(getContext().getString(R.string.fontSize_24));
        int userFontSize = miscPreferences.getFontSize();

        // Settings 0 through 3 yield base minus 2, base, base plus 2 and base plus 4; a base of 24
        // with setting 3 gives 28. Any other value leaves 24.
        switch (userFontSize){
            case 0:
                defaultFontSize -= 2;
                break;
            case 1:
                defaultFontSize = Integer.parseInt(getContext().getString(R.string.fontSize_24));
                break;
            case 2:
                defaultFontSize += 2;
                break;
            case 3:
                defaultFontSize += 4;
                break;
        }
        // Set after the layout attributes, so this replaces any inputType given in the layout for
        // every instance.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.titilliumweb_regular));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,defaultFontSize);
    }
}
