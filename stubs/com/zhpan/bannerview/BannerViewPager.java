// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry here):
// the banner view: a ViewPager2 showing the adapter's pages, turning to the next page every
// interval while it is attached and has more than one page.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private int interval = 3000;
    private boolean created;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // From the last page, the modulo sends ViewPager2 back to page 0, which it
                // animates backwards across every page. BannerViewPager loops by default and keeps
                // turning forward, and it also stops turning while the user touches it, which this
                // stub does not do.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Time between page turns, in ms. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public void create() {
        create(null);
    }

    public void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        created = true;
        viewPager.setAdapter(adapter);
        adapter.setData(data);
        schedule();
    }

    public void refreshData(List<? extends T> list) {
        if (adapter == null) {
            return;
        }
        if (!created) {
            create();
        }
        adapter.setData(list);
        viewPager.setCurrentItem(0, false);
        schedule();
    }

    private void schedule() {
        removeCallbacks(turnPage);
        if (created && isAttachedToWindow() && adapter != null && adapter.getItemCount() > 1) {
            postDelayed(turnPage, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
