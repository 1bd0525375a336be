/*
 * Stand-in for BannerViewPager 3.x's BaseBannerAdapter (com.zhpan.bannerview), which no registry
 * serves: holds the pages' models and makes each page: inflates getLayoutId, wraps the view with
 * createViewHolder and binds the model with onBind.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> {
    protected final List<T> mList = new ArrayList<>();

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

    public abstract int getLayoutId(int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return mList;
    }

    public void setData(List<T> list) {
        mList.clear();
        if (list != null) mList.addAll(list);
    }

    View createPage(ViewGroup parent, int position) {
        int viewType = getViewType(position);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        VH holder = createViewHolder(parent, itemView, viewType);
        onBind(holder, mList.get(position), position, mList.size());
        return itemView;
    }
}
