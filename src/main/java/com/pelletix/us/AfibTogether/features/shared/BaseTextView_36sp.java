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

public class BaseTextView_36sp extends AppCompatTextView {

	/**
	 * The initializer runs after super() returns, so getContext() is usable and the field is set
	 * before applyFontSize reads it.
	 */
	public final MiscPreferences miscPreferences = new MiscPreferences(getContext());

	public BaseTextView_36sp(Context context) {
		super(context);
		applyFontSize();
	}

	public BaseTextView_36sp(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		applyFontSize();
	}

	public BaseTextView_36sp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyFontSize();
	}

	private void applyFontSize() {
		int fontSizeSetting = miscPreferences.getFontSize();
		// Integer.parseInt throws NumberFormatException unless the resource holds a plain integer.
		int baseSize = Integer.parseInt(getContext().getString(R.string.fontSize_36));
		int fontSize;

		// Steps of 2 around the base: 0 gives base minus 2, 1 the base, 2 plus 2, 3 plus 4, and
		// any other value the base; a base of 36 with setting 0 gives 34.
		switch (fontSizeSetting) {
			case 0:
				fontSize = baseSize - 2;
				break;
			case 1:
				fontSize = baseSize;
				break;
			case 2:
				fontSize = baseSize + 2;
				break;
			case 3:
				fontSize = baseSize + 4;
				break;
			default:
				fontSize = baseSize;
				break;
		}
		setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
	}
}
