/*
 * Base binder for home-screen items that adds an abstract click callback and a way to rebind one
 * item in place.
 */
package com.fenlaria.sport.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

public abstract class HomeItemViewBinder<T> extends MyItemViewBinder<T> {
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return super.onCreateViewHolder(layoutInflater, viewGroup);
    }

    public abstract void onItemClick(View view, T item);

    public void refreshItem(T item) {
        // indexOf finds the first equal item in the adapter's list, and 1 is passed as the change
        // payload.
        getAdapter().notifyItemChanged(getAdapter().getItems().indexOf(item), 1);
    }
}
