/*
 * Supplies the resources pager with one tab per Category value, in enum order. The constructor
 * builds every tab fragment up front and keeps them in an array indexed by position. getItem,
 * getCount and getPageTitle all rely on a position matching the index into Category.values().
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelletix.us.AfibTogether.R;

class ResourcesTabFragmentAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private final Fragment[] mFragments;

    ResourcesTabFragmentAdapter(Context context, FragmentManager fm) {
        // Only the page in view is moved to RESUMED; the neighbouring pages the pager keeps stop
        // at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context.getApplicationContext();
        mFragments = new Fragment[Category.values().length];

        for (int i = 0; i < Category.values().length; i++) {
            mFragments[i] = ResourcesTabFragment.newInstance(Category.values()[i]);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Category category = Category.values()[position];
        switch (category) {
            case FEATURED: return mContext.getString(R.string.resources_featured);
            case VIDEOS: return mContext.getString(R.string.resources_videos);
            case WEBSITES: return mContext.getString(R.string.resources_websites);
            case FACTS: return mContext.getString(R.string.resources_facts);
        }

        // Reached only for a Category with no case above; the base adapter then returns null, so
        // that tab has no title.
        return super.getPageTitle(position);
    }
}
