package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The project's own ViewPager whose page changes scroll more slowly than the stock ones. ViewPager
 * offers no setter for its scroller, so the private field is replaced; if that fails, the stock
 * speed stays.
 */
public class SlowViewPager extends ViewPager {

    private static final int SCROLL_DURATION_MS = 800;

    public SlowViewPager(Context context) {
        this(context, null);
    }

    public SlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(context, new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, SCROLL_DURATION_MS);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // stock scroll speed
        }
    }
}
