/*
 * MultiTypeAdapter subclass in which each overridden method logs its arguments through Log.d under
 * the tag "MyAdapter" and then delegates to the superclass. The adapter's behavior stays that of
 * the superclass. Binder registration, the item list, the type pool, stable ids, data observers
 * and RecyclerView attach and detach all pass through here.
 */
package com.fenlaria.sport.view.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.OneToManyFlow;
import me.drakeet.multitype.TypePool;

public class MyAdapter extends MultiTypeAdapter {
    private static final String TAG = "MyAdapter";


    public MyAdapter(@NonNull List<?> items) {
        super(items);
        // The log line concatenates the list, so the list's toString runs on every construction.
        Log.d(TAG, "MyAdapter() called with: items = [" + items + "]");
    }

    @Override
    public <T> void register(@NonNull Class<? extends T> type, @NonNull ItemViewBinder<T, ?> binder) {
        Log.d(TAG, "register() called with: clazz = [" + type + "], binder = [" + binder + "]");
        // Logged before delegating, so the log shows registrations in the order they happen.
        super.register(type, binder);
    }

    @NonNull
    @Override
    public <T> OneToManyFlow<T> register(@NonNull Class<? extends T> type) {
        Log.d(TAG, "register() called with: clazz = [" + type + "]");
        // The superclass's flow for one-to-many registration is returned unchanged.
        return super.register(type);
    }

    @Override
    public void registerAll(@NonNull TypePool pool) {
        Log.d(TAG, "registerAll() called with: pool = [" + pool + "]");
        super.registerAll(pool);
    }

    @Override
    public void setItems(@NonNull List<?> items) {
        // Same string building as the constructor, printing each element through the list's
        // toString.
        Log.d(TAG, "setItems() called with: items = [" + items + "]");
        super.setItems(items);
    }

    @NonNull
    @Override
    public List<?> getItems() {
        // Every call to getItems writes one log line.
        Log.d(TAG, "getItems() called");
        return super.getItems();
    }

    @Override
    public void setTypePool(@NonNull TypePool typePool) {
        Log.d(TAG, "setTypePool() called with: typePool = [" + typePool + "]");
        super.setTypePool(typePool);
    }

    @NonNull
    @Override
    public TypePool getTypePool() {
        Log.d(TAG, "getTypePool() called");
        return super.getTypePool();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        Log.d(TAG, "setHasStableIds() called with: hasStableIds = [" + hasStableIds + "]");
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        Log.d(TAG, "registerAdapterDataObserver() called with: observer = [" + observer + "]");
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        Log.d(TAG, "unregisterAdapterDataObserver() called with: observer = [" + observer + "]");
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        Log.d(TAG, "onAttachedToRecyclerView() called with: recyclerView = [" + recyclerView + "]");
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        Log.d(TAG, "onDetachedFromRecyclerView() called with: recyclerView = [" + recyclerView + "]");
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
