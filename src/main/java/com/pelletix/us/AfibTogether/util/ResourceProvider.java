/*
 * Wraps the Resources of the given context so strings and plurals can be looked up by ID while
 * holding only the Resources, not the Context.
 */
package com.pelletix.us.AfibTogether.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

public class ResourceProvider {

    private final Resources resources;

    public ResourceProvider(Context context) {
        this.resources = context.getResources();
    }
    public String getString(@StringRes int id){
        return resources.getString(id);
    }

    public String getString(@StringRes int id, Object... formatArgs) {
        return resources.getString(id, formatArgs);
    }

    /**
     * quantity selects the plural form, and formatArgs fill the placeholders in the chosen form.
     */
    public String getQuantityString(@PluralsRes int id, int quantity, Object... formatArgs) {
        return resources.getQuantityString(id, quantity, formatArgs);
    }
}
