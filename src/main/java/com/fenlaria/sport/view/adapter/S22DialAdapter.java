/*
 * Shows the view model's data list as title rows and dial rows. An Integer element becomes a title
 * row whose number is passed to its layout as the ref variable, and any other element is cast to
 * S22Dial and shown as a dial. getItemViewType chooses the kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder binds the element at that position. Tapping a dial row
 * passes that dial to the model's setDial. setModel must be called first; until then there are no
 * rows.
 */
package com.fenlaria.sport.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotItemS22DialBinding;
import com.fenlaria.sport.viewmodel.S22DialViewModel;
import com.fenlaria.sport.viewmodel.bean.S22Dial;

/**
 * 表盘主界面展示项适配器
 */

public class S22DialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private S22DialViewModel model;

    public void setModel(S22DialViewModel model) {
        this.model = model;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE) {
            ViewDataBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.iot_item_s22_dial_title, parent, false);
            return new TitleHolder(headerBinding);
        }
        ViewDataBinding main = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.iot_item_s22_dial, parent, false);
        return new DialHolder(main);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Title rows go through the generic setVariable with BR.ref, because TitleHolder keeps
        // only a ViewDataBinding; the element is unboxed from Integer to int.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).getBinding().setVariable(BR.ref, (int) model.getData().get(position));
        } else if (holder instanceof DialHolder) {
            ((DialHolder) holder).binding.setDial((S22Dial) model.getData().get(position));
            ((DialHolder) holder).binding.setModel(model);
            ((DialHolder) holder).binding.getRoot().setOnClickListener(v -> model.setDial((S22Dial) model.getData().get(position)));
        }

    }

    @Override
    public int getItemCount() {
        // A null model gives no rows, so the model is not read elsewhere before setModel.
        return model == null ? 0 : model.getData().size();
    }

    /**
     * Row kinds returned by getItemViewType; any element that is not an Integer counts as a dial.
     */
    private static final int TITLE = 1;
    private static final int DIAL = 2;

    @Override
    public int getItemViewType(int position) {
        // Example: a list [1, dialA, 2, dialB] gives TITLE at positions 0 and 2 and DIAL at 1 and
        // 3.
        if (model.getData().get(position) instanceof Integer) {
            return TITLE;
        }
        return DIAL;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {

        /**
         * Kept untyped, so the title layout is filled through setVariable rather than a generated
         * setter.
         */
        ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public TitleHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class DialHolder extends RecyclerView.ViewHolder {

        IotItemS22DialBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public DialHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // The cast holds because onCreateViewHolder passes only the dial item layout's binding
            // here.
            this.binding = (IotItemS22DialBinding) binding;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(S22Dial watch, View view);
    }
}
