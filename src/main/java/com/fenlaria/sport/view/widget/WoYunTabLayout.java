/*
 * Horizontal row of WoYunTabView tabs with one selected tab, optionally kept in step with a
 * ViewPager2. The views list mirrors the children in order. Together with currentSelectedTab and
 * currentSelectedIndex it holds the selection, which addView, setSelected, the page callback and
 * the removal overrides all update. Tapping a tab or calling setSelected moves the highlight,
 * moves the pager and notifies the listener, while a page change coming from the pager moves only
 * the highlight. With autoSetup and an adapter implementing TabAdapter, every whole-data change
 * rebuilds the tabs from the adapter's titles.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenlaria.sport.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class WoYunTabLayout extends LinearLayout {
    private static final String TAG = "WoYunTabLayout";
    /**
     * Mode 1 gives every tab weight 1 so the tabs share the width; the wytl_layoutMode attribute
     * may change it.
     */
    private int layoutMode = 1;
    private List<View> views =new ArrayList<>();
    private WoYunTabView currentSelectedTab;
    private int currentSelectedIndex=0;

    private onTabSelectedListener listener;
    private ViewPager2 viewPager;

    public interface TabAdapter {
        String getTitle(int position);
    }

    public void setListener(onTabSelectedListener listener) {
        this.listener = listener;
        // Reports the current selection at once; with no selected tab, indexOf(null) gives -1.
        listener.onSelected(views.indexOf(currentSelectedTab));
    }

    public void setViewPager(ViewPager2 viewPager, boolean autoSetup) {
        // Requires the pager's current item to equal the number of tabs already added, for example
        // item 0 with no tabs yet; otherwise it throws.
        if (viewPager.getCurrentItem() != views.size())
            throw new RuntimeException("viewPager.getCurrentItem()!=views.size()");
        this.viewPager = viewPager;

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: " + position+"--"+views.size() );
                // Pages without a tab and the page already selected are ignored.
                if(position>=views.size())
                    return;
                if (position==currentSelectedIndex) {
                    return;
                }

                // Unlike setSelected, this path neither notifies the listener nor sets the pager
                // item, since the pager is the source of the change.
                WoYunTabView newTabView = (WoYunTabView) views.get(position);

                if (currentSelectedTab != null)
                    currentSelectedTab.updateSelected(false);
                newTabView.updateSelected(true);

                currentSelectedTab = newTabView;
                currentSelectedIndex=views.indexOf(newTabView);
                // Scrolls an enclosing HorizontalScrollView so the new tab's left edge sits at the
                // start.
                if (getParent() instanceof HorizontalScrollView)
                    ((HorizontalScrollView) getParent()).smoothScrollTo(currentSelectedTab.getLeft(), 0);
            }
        });
        if (autoSetup) {
            RecyclerView.Adapter adapter = viewPager.getAdapter();
            if (adapter instanceof TabAdapter) {
                // onChanged fires for whole-data changes: the tabs are cleared and re-added, and
                // each addView reapplies the stored index. For example, if index 4 is selected and
                // the adapter shrinks to 3 items, removeAllViews clamps the index to 2.
                // setSelected(2) then returns early until the third tab is added, and at that
                // point it selects that tab.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        removeAllViews();
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            String title = ((TabAdapter) adapter).getTitle(i);
                            addViewTab(new SimpleTabView(getContext()).set(title));
                        }
                    }
                });
            }
        }
    }

    public void setViewPager(ViewPager2 viewPager) {
        setViewPager(viewPager, false);
    }


    public WoYunTabLayout (Context context) {
        this(context, null);
    }

    public WoYunTabLayout (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WoYunTabLayout (Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WoYunTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Without attributes, layoutMode stays 1.
        if (attrs == null)
            return;
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.WoYunTabLayout);
        layoutMode = array.getInt(R.styleable.WoYunTabLayout_wytl_layoutMode, layoutMode);

        array.recycle();
    }


    public void addViewTab(WoYunTabView view) {
        addView(view);
    }

    public void addViewTab(int index, WoYunTabView view) {
        addView(view, index);
    }

    public interface onTabSelectedListener {
        public void onSelected(int index);
    }

    @Override
    public void addView(final View child, final int index, ViewGroup.LayoutParams params) {
        // mode 1: tabs share the width equally
        if (layoutMode == 1) {
            ((LayoutParams) params).weight = 1;
        }
        // Checked before the child enters views or the layout, so a non-tab child is rejected
        // without changing either.
        if(!(child instanceof WoYunTabView)){
            throw new RuntimeException("child not is WoYunTabView");
        }
        if(index!=-1) {
            views.add(index,child);
        }else{
            views.add(child);
        }
        super.addView(child, index, params);

        // The index is looked up at click time, so it stays correct after tabs are inserted or
        // removed.
        child.setOnClickListener(v->{
            WoYunTabLayout.this.setSelected(views.indexOf(child));
        });
        // Reapplies the stored index, so adding the first tab selects index 0, and pushes that
        // index to the pager. A tab inserted before the selected one moves its index.
        if (currentSelectedTab != null) currentSelectedIndex = views.indexOf(currentSelectedTab);
        setSelected(currentSelectedIndex);
        if(viewPager!=null)
            this.viewPager.setCurrentItem(currentSelectedIndex, false);
    }

    public void setSelected(int index) {
        Log.e(TAG, "setSelected: "+index );

        // Indexes past the last tab are ignored, but a negative index makes views.get throw.
        if(index>views.size()-1)
            return;
        WoYunTabView newTabView = (WoYunTabView) views.get(index);
        // Reselecting the current tab does nothing and fires no listener.
        if (currentSelectedTab == newTabView) {
            return;
        }
        if (currentSelectedTab != null) {
            currentSelectedTab.updateSelected(false);
        }
        newTabView.updateSelected(true);

        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
        if (listener != null) {
            listener.onSelected(index);
        }
        // The fields are updated last, after the pager and listener calls.
        this.currentSelectedTab = newTabView;
        this.currentSelectedIndex=index;
    }


    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        View removed = views.remove(index);
        // A removed selection keeps its index, so a tab put back there (addPage replacing a page)
        // is selected by addView.
        if (removed == currentSelectedTab) {
            currentSelectedTab = null;
        } else if (index < currentSelectedIndex) {
            currentSelectedIndex--;
        }
    }

    @Override
    public void removeAllViews() {
        // The index is kept but clamped to the range 0 through the adapter's last item, so the
        // rebuilt tabs reselect the same page when it still exists.
        super.removeAllViews();
        views.clear();
        currentSelectedTab = null;
        if (viewPager != null && viewPager.getAdapter() != null)
            currentSelectedIndex = Math.max(0, Math.min(currentSelectedIndex, viewPager.getAdapter().getItemCount() - 1));
    }
}
