/*
 * Backs a ViewPager2 with the WoYunTabPage list. The list stays sorted by sort, and WoYunTabLayout
 * holds each tab view at the same index as its page. Item ids come from key.hashCode(), so a
 * page's identity follows its key rather than its position. Pages must be added and removed
 * through addPage and removePages, which keep both the list and the layout aligned before they
 * call notifyDataSetChanged.
 */
package com.fenlaria.sport.view.adapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenlaria.sport.view.widget.WoYunTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WoYunTabPageAdapter extends FragmentStateAdapter {

    private static final String TAG = "WoYunViewPageAdapter";


    protected WoYunTabLayout woYunTabLayout;
    protected FragmentManager fragmentManager;

    /**
     * Returns the live list, so callers that edit it bypass the tab layout sync.
     */
    public List<WoYunTabPage> getPages() {
        return pages;
    }

    protected List<WoYunTabPage> pages = new ArrayList<>();

    public WoYunTabPageAdapter(Fragment fragment, WoYunTabLayout woYunTabLayout) {
        super(fragment);
        this.fragmentManager = fragment.getChildFragmentManager();
        this.woYunTabLayout = woYunTabLayout;
    }

    public WoYunTabPageAdapter(FragmentActivity activity, WoYunTabLayout woYunTabLayout) {
        super(activity);
        this.fragmentManager = activity.getSupportFragmentManager();
        this.woYunTabLayout = woYunTabLayout;
    }

    public void addPage(WoYunTabPage page) {
        if (page.key == null || page.fragment == null || page.tabView == null) {
            Log.e(TAG, "addPage: page.key==null||page.fragment==null||page.tabView==null");
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            // The key+"1" match lets a refreshed page be replaced again later. Example: "home"
            // with NeedToRefresh becomes "home1", and a later "home" matches "home1", keeps its
            // bare key, and gets a new id.
            if (TextUtils.equals(page.key, pages.get(i).key) || TextUtils.equals(page.key + "1", pages.get(i).key)) {
                woYunTabLayout.removeViewAt(i);

                // Switching between the bare key and the key with "1" appended gives the replacement
                // a new item id, so FragmentStateAdapter builds a fresh fragment instead of restoring
                // the old one's state.
                if ((page.fragment instanceof NeedToRefresh || this.pages.get(i).fragment instanceof NeedToRefresh)
                        && TextUtils.equals(page.key, this.pages.get(i).key)) {
                    page.key = page.key + "1";
                }

                pages.remove(i);
                break;
            }
        }
        pages.add(page);
        // Collections.sort is stable, so a page whose sort equals an existing one's is placed
        // after it.
        Collections.sort(pages, (o1, o2) -> o1.sort - o2.sort);
        // The tab is inserted at the page's post-sort index, keeping layout and list indices
        // equal.
        woYunTabLayout.addViewTab(pages.indexOf(page), page.tabView);
        notifyDataSetChanged();
    }

    public void removePages(List<String> pagesCode) {
        for (String code : pagesCode) {
            for (int i = 0; i < pages.size(); i++) {
                // Only exact keys match, and only the first match for each code is removed, so a
                // page stored as code+"1" stays.
                if (TextUtils.equals(code, pages.get(i).key)) {
                    pages.remove(pages.get(i));
                    woYunTabLayout.removeViewAt(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of creating a new one.
        return pages.get(position).fragment;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        // Two keys with the same hashCode would share one item id.
        return pages.get(position).key.hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // A linear scan that mirrors getItemId, so a page counts as present exactly when some
        // current key hashes to the id.
        for (WoYunTabPage page : pages) {
            if (page.key.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
