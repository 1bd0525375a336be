/*
 * Base MultiType binder: a subclass supplies a layout resource id and binds one item. Each row it
 * creates is wrapped in the shared ViewHolder, so binders can use its cached view lookups.
 */
package com.pelririx.base.widget.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 按 getItemLayoutId 加载条目布局的 MultiType 绑定器
 */
public abstract class MyItemViewBinder<T> extends ItemViewBinder<T, ViewHolder> {

    protected abstract int getItemLayoutId();

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the inflated root gets its layout params.
        return new ViewHolder(inflater.inflate(getItemLayoutId(), parent, false));
    }

    @Override
    protected abstract void onBindViewHolder(@NonNull ViewHolder holder, @NonNull T item);
}
