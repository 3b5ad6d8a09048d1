/*
 * Checkbox whose text size follows the user's font-size preference, starting from the fontSize_16
 * string resource. Unlike the button variants it keeps the inherited typeface. Every constructor
 * calls applyFontStyle after the superclass has applied the layout attributes.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;

public class BaseCheckbox_16sp extends AppCompatCheckBox {

    public BaseCheckbox_16sp(Context context){
        super(context);
        applyFontStyle();
    }

    public BaseCheckbox_16sp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle();
    }

    public BaseCheckbox_16sp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontStyle();
    }
    /**
     * Ready before applyFontStyle runs, because instance initializers execute right after the
     * super constructor call.
     */
    public final MiscPreferences miscPreferences = new MiscPreferences(getContext());

    private void applyFontStyle(){
        int defaultFontSize = Integer.parseInt(getContext().getString(R.string.fontSize_16));
        int userFontSize = miscPreferences.getFontSize();

        // Maps 0, 1, 2 and 3 to base minus 2, base, plus 2 and plus 4; a base of 16 with setting 0
        // gives 14. Unknown values keep the base.
        switch (userFontSize){
            case 0:
                defaultFontSize -= 2;
                break;
            case 1:
                defaultFontSize = Integer.parseInt(getContext().getString(R.string.fontSize_16));
                break;
            case 2:
                defaultFontSize += 2;
                break;
            case 3:
                defaultFontSize += 4;
                break;
        }
        // Runs after the layout attributes are applied, so the box ends up enabled even when the
        // layout disabled it.
        setEnabled(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,defaultFontSize);
    }
}
