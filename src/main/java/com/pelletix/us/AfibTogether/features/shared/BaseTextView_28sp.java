/*
 * Text view that sets its own text size in scaled pixels while it is constructed, from a base size
 * parsed from a string resource and the font size setting in MiscPreferences.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelletix.us.AfibTogether.R;
import com.pelletix.us.AfibTogether.pref.MiscPreferences;

public class BaseTextView_28sp extends AppCompatTextView {

	/**
	 * Field initializers run after super() returns and before the rest of each constructor, so
	 * getContext() is already set here and the field is ready when applyFontSize runs.
	 */
	public final MiscPreferences miscPreferences = new MiscPreferences(getContext());

	public BaseTextView_28sp(Context context) {
		super(context);
		applyFontSize();
	}

	public BaseTextView_28sp(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		applyFontSize();
	}

	public BaseTextView_28sp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyFontSize();
	}

	private void applyFontSize() {
		int fontSizeSetting = miscPreferences.getFontSize();
		int baseSize = Integer.parseInt(getContext().getString(R.string.fontSize_28));
		int fontSize;

		// Settings 0 and 1 keep the base, 2 adds 4, 3 adds 8, and any other value falls back to
		// the base; for example, a base of 28 with setting 3 gives 36.
		switch (fontSizeSetting) {
			case 0:
			case 1:
				fontSize = baseSize;
				break;
			case 2:
				fontSize = baseSize + 4;
				break;
			case 3:
				fontSize = baseSize + 8;
				break;
			default:
				fontSize = baseSize;
				break;
		}
		setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
	}
}
