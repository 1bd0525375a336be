/*
 * Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), which no registry serves: a layout around
 * an androidx ViewPager whose pages the BaseBannerAdapter makes from the data. create() starts it;
 * with auto-play it turns to the next page every interval (pausing while touched, while the given
 * lifecycle is paused and after stopLoop), a tap on a page reaches the OnPageClickListener, and a
 * row of dashes at the bottom marks the current page. Pages slide horizontally only, at the
 * pager's own speed.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dash = new RectF();
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener onPageClickListener;
    private boolean autoPlay;
    private boolean looping;
    private int interval = 3000;
    private int indicatorGap;
    private int indicatorHeight;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            if (count > 1) {
                // Going past the last page, this stub slides back across every page to the first.
                // The library's BannerViewPager has looping on by default and instead carries on
                // smoothly to the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorGap = (int) (4 * density);
        indicatorHeight = (int) (3 * density);
        // Pages here live in an androidx ViewPager, whereas the library's 3.x BannerViewPager is
        // built on ViewPager2.
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Pages slide at the pager's own speed. */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        return this;
    }

    /** Pauses the loop while the lifecycle is paused and stops it when it is destroyed. */
    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        });
        return this;
    }

    /** The indicator is always a row of rounded dashes. */
    public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int indicatorSlideMode) {
        // The slide mode is ignored here, so the marked dash just jumps when the page changes. The
        // library uses the mode to choose how its indicator moves between pages, such as smooth or
        // worm.
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        indicatorGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        indicatorHeight = height;
        return this;
    }

    /** Pages slide horizontally only. */
    public BannerViewPager<T, VH> setOrientation(int orientation) {
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Width of the neighbouring pages left visible at each side. */
    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        viewPager.setPadding(revealWidth, 0, revealWidth, 0);
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        viewPager.setPageMargin(pageMargin);
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
        return this;
    }

    /** Shows the adapter's pages and starts the loop when auto-play is on. */
    public void create() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = adapter.createPage(container, position);
                page.setOnClickListener(v -> {
                    if (onPageClickListener != null) onPageClickListener.onPageClick(position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? Collections.emptyList() : adapter.getData();
    }

    /** Replaces every page with the given data and starts again at the first. */
    public void refreshData(List<T> list) {
        if (adapter == null) return;
        stopLoop();
        adapter.setData(list);
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0, false);
            startLoop();
        }
        invalidate();
    }

    public void startLoop() {
        if (!autoPlay || looping || pageCount() < 2) return;
        looping = true;
        handler.postDelayed(loopTask, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    private int pageCount() {
        return adapter == null ? 0 : adapter.getData().size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pageCount();
        if (count < 2 || indicatorHeight <= 0) return;
        float dashWidth = indicatorHeight * 4f;
        float total = count * dashWidth + (count - 1) * indicatorGap;
        float left = (getWidth() - total) / 2f;
        float top = getHeight() - indicatorHeight * 4f;
        for (int i = 0; i < count; i++) {
            // This stub fixes the dash colours to white for the current page and half-transparent
            // white for the others. The library takes both colours from setIndicatorSliderColor.
            indicatorPaint.setColor(i == viewPager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            dash.set(left, top, left + dashWidth, top + indicatorHeight);
            canvas.drawRoundRect(dash, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
            left += dashWidth + indicatorGap;
        }
    }
}
