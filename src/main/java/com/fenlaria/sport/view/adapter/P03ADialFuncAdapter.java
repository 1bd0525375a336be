/*
 * Lists the dial functions from a P03ACustomDialViewModel, binding each entry and the model into a
 * data-binding item layout. setModel must be called before items appear, since the count is 0
 * while the model is null. An optional listener is told of each click with its position. Every
 * item uses view type 0.
 */
package com.fenlaria.sport.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotItemP03aDialFunBinding;
import com.fenlaria.sport.viewmodel.P03ACustomDialViewModel;

public class P03ADialFuncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private P03ACustomDialViewModel model;

    public void setModel(P03ACustomDialViewModel model) {
        this.model = model;
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // Inflates with attachToParent false because RecyclerView adds the view itself. DialHolder
       // then casts the binding to the item's generated binding class.
       return new DialHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.iot_item_p03a_dial_fun,parent,false));
    }

    public static class DialHolder extends RecyclerView.ViewHolder{

        public ViewDataBinding getBinding() {
            return binding;
        }

        IotItemP03aDialFunBinding binding;

        public DialHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            // The cast throws ClassCastException if the binding of any other layout is passed.
            this.binding = (IotItemP03aDialFunBinding) binding;
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click handler captures the position from this bind and reads the model again each
        // time it runs.
        if (holder instanceof DialHolder){
            ((DialHolder) holder).binding.setFun(model.getFunctions().get(position));
            ((DialHolder) holder).binding.setModel(model);
            ((DialHolder) holder).binding.getRoot().setOnClickListener( v -> {
                // The listener runs before the function changes, so it sees the entry's old value.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
                // The first entry is fixed; the others cycle to the next function on click
                if (position > 0){
                    // nextFunction receives the function currently at this position. Reading the
                    // same index again afterwards gets whatever the model now holds there.
                    model.nextFunction(model.getFunctions().get(position));
                    ((DialHolder) holder).binding.setFun(model.getFunctions().get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return model == null? 0 : model.getFunctions().size();
    }
}
