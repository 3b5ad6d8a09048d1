/*
 * Supplies a ViewPager with one inflated item view per OnBoardingPage, picking the layout from the
 * page type. instantiateItem inflates, tags, binds and adds each view, and starts the animation
 * only for the first view this adapter ever creates. destroyItem clears the tag, stops the
 * animation and removes the view. The item view itself is the page key, so isViewFromObject
 * compares the view with that object.
 */
package com.pelletix.us.AfibTogether.features.on_boarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelletix.us.AfibTogether.R;

import java.util.List;

class OnBoardingPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<OnBoardingPage> pages;
    /**
     * Counts every instantiateItem call over the adapter's lifetime and is never reset, so a page
     * recreated after being destroyed does not start its animation on its own.
     */
    private int instantiationCount = 0;

    OnBoardingPagerAdapter(Context context, List<OnBoardingPage> pages) {
        // The application context is kept so the adapter holds no reference to the context passed
        // in.
        this.context = context.getApplicationContext();
        this.pages = pages;
    }

    @LayoutRes
    private int getLayoutResource(OnBoardingPage page) {
        switch (page.getPageType()) {
            case 0:
                return R.layout.activity_on_boarding_pager_item_heart;
            case 1:
                return R.layout.activity_on_boarding_pager_item_light_bulb;
            case 2:
                return R.layout.activity_on_boarding_pager_item_chat_bubbles;
            // Any other page type returns 0 instead of a layout.
            default:
                return 0;
        }
    }

    /**
     * Tag string for a position; position 2 gives "OnBoardingPagerAdapter2". instantiateItem sets
     * it and destroyItem clears it.
     */
    String tagForPosition(int position) {
        return "OnBoardingPagerAdapter" + position;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        OnBoardingPagerItemView itemView = (OnBoardingPagerItemView) object;
        itemView.setTag(null);
        itemView.stopAnimation();
        container.removeView(itemView);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        OnBoardingPage page = pages.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the view comes back unattached and is added below. The cast
        // requires the root of every one of the three layouts to be an OnBoardingPagerItemView.
        OnBoardingPagerItemView itemView =
                (OnBoardingPagerItemView) inflater.inflate(getLayoutResource(page), container, false);
        itemView.setTag(tagForPosition(position));
        itemView.bindModel(page);
        // Auto start first animation
        if (0 == instantiationCount) {
            itemView.startAnimation();
        }
        instantiationCount++;
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }
}
