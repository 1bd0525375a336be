/*
 * Shows a list of elements with one data-binding layout, setting each element into the layout
 * variable given by variableId, with an optional footer row of a plain layout after the last
 * element. When a footer layout id is set, getItemCount adds one row and getItemViewType marks the
 * last row as the footer, which onCreateViewHolder inflates without data binding and
 * onBindViewHolder leaves untouched. The list passed in is the one held, and the add, update and
 * clear methods change it in place and send the matching change notices. A click listener, for the
 * whole row or for one view inside it, receives the element of the tapped row.
 */
package com.fenlaria.sport.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> datas;
    private int layoutId;
    private int variableId;
    /**
     * -1 means no footer; any other value is the footer's layout resource and adds one row.
     */
    private int footerLayoutId = -1;
    private OnClickListener<T> onClickListener;
    //如果设置为-1则是点击整项
    private int clickViewId = -1;

    /**
     * Leaves the list null, so no rows show until update supplies one; addData, addDatas and
     * clearData expect a list to be held.
     */
    public SimpleRecyclerViewAdapter(int layoutId, int variableId) {
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public SimpleRecyclerViewAdapter(List<T> datas, int layoutId, int variableId) {
        this.datas = datas;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public SimpleRecyclerViewAdapter(List<T> datas, int layoutId, int variableId, int footerLayoutId) {
        this.datas = datas;
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.footerLayoutId = footerLayoutId;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Ignores null and any element already present by equals; the new row is announced at the last
     * index, e.g. a third element is inserted at position 2.
     */
    public synchronized void addData(T data) {
        if (data == null) {
            return;
        }
        if (datas.contains(data)) {
            return;
        }
        datas.add(data);
        notifyItemInserted(datas.size() - 1);
    }

    public void addDatas(List<T> list) {
        if (list == null) {
            return;
        }
        // The batch is skipped only when every element is already held, an empty list included;
        // otherwise all are appended. Example: held [a, b] and list [b, c] give [a, b, b, c] and
        // an insert notice for positions 2 and 3.
        if (datas.containsAll(list)) {
            return;
        }
        datas.addAll(list);
        notifyItemRangeInserted(datas.size() - list.size(), list.size());
    }

    /**
     * Redraws the row of the first element equal to t; an element not in the list is ignored.
     */
    public void updateItem(T t) {
        if (!datas.contains(t)) {
            return;
        }
        int index = datas.indexOf(t);
        notifyItemChanged(index);
    }

    /**
     * Null input is ignored. With no list held, the given list itself becomes the held list.
     */
    public void update(List<T> datas) {
        if (datas == null) {
            return;
        }
        if (this.datas == null) {
            this.datas = datas;
            notifyDataSetChanged();
            return;
        }
        // When the new list holds the same number of elements, all already held (the held list
        // itself, for one), the held list is kept unchanged and only redrawn.
        if (this.datas.size() == datas.size() && this.datas.containsAll(datas)) {
            notifyDataSetChanged();
            return;
        }
        // Otherwise the contents are copied into the held list, which keeps its identity, and
        // every row is redrawn.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Footer view type; data rows use the superclass default type.
     */
    private final int FOOTER_VIEW = 1001;

    @Override
    public int getItemViewType(int position) {
        if (footerLayoutId != -1) {
            // The footer is always the last row because getItemCount counts it after the data:
            // with three elements it is position 3.
            if (position == getItemCount() - 1) {
                return FOOTER_VIEW;
            }
            return super.getItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setOnClickListener(OnClickListener<T> onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * clickViewId names a view inside the row that takes the click; -1 keeps the whole row.
     */
    public void setOnClickListener(int clickViewId, OnClickListener<T> onClickListener) {
        this.onClickListener = onClickListener;
        this.clickViewId = clickViewId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(footerLayoutId, parent, false);
            return new MyFooterViewHolder(itemView);
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            return new MyViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Footer holders are not MyViewHolder, so they get no data and no click listener.
        if (holder instanceof MyViewHolder) {
            ViewDataBinding binding = ((MyViewHolder) holder).getBinding();
            binding.setVariable(variableId, datas.get(position));
            // Applies the element at once instead of on the next frame, so a recycled row does not
            // briefly show its previous element.
            binding.executePendingBindings();
            if (onClickListener != null) {
                View v = holder.itemView;
                if (clickViewId != -1) {
                    // The lookup is limited to this row's own views.
                    v = holder.itemView.findViewById(clickViewId);
                }
                // The element is read from the held list at the position captured when the row was
                // bound.
                v.setOnClickListener(v1 -> onClickListener.onClick(datas.get(position)));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (footerLayoutId != -1) {
            // Example: three elements with a footer give 4 rows, and no list with a footer gives
            // 1, the footer alone.
            return datas != null ? datas.size() + 1 : 1;
        } else {
            return datas == null ? 0 : datas.size();
        }
    }

    /**
     * The footer row after the data is inserted, or redrawn when a footer is already shown.
     */
    public void addFooter(int footerLayoutId) {
        // The footer's position equals the data size, so the notice goes there: with five elements
        // it is position 5.
        boolean hadFooter = this.footerLayoutId != -1;
        this.footerLayoutId = footerLayoutId;
        if (hadFooter) this.notifyItemChanged(datas.size());
        else this.notifyItemInserted(datas.size());
    }

    /**
     * Removes the footer row, if one is shown.
     */
    public void removeFooter() {
        if (this.footerLayoutId == -1) return;
        // The id is cleared before the removal notice, so the count reported at that point already
        // lacks the footer row.
        this.footerLayoutId = -1;
        this.notifyItemRemoved(datas.size());
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public MyViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public static class MyFooterViewHolder extends RecyclerView.ViewHolder {

        public MyFooterViewHolder(View itemView) {
            super(itemView);
        }

    }

    public interface OnClickListener<T> {
        void onClick(T t);
    }


}
