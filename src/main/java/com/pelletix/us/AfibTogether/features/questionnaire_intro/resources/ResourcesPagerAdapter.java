package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

// Adapts position to Category
class ResourcesPagerAdapter extends FragmentStateAdapter {
    private final Context appContext;

    /**
     * One tab per Category. Position i maps to Category.values()[i], so enum order is tab order.
     */
    ResourcesPagerAdapter(Context context, @NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        appContext = context.getApplicationContext();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Builds a fresh instance for that position. Position must be below the category
        // count.
        return ResourcesTabFragment.newInstance(Category.values()[position]);
    }

    @Override
    public int getItemCount() {
        return Category.values().length;
    }
}
