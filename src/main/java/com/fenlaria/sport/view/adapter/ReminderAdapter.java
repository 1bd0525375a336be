/*
 * Lists the view model's remind types, one data-bound row each. Each new row is given the view
 * model once in onCreateViewHolder, and only the row's remind type is rebound when a row is shown
 * or reused.
 */
package com.fenlaria.sport.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotLayoutItemRemindTypeBinding;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;
import com.fenlaria.sport.viewmodel.bean.RemindType;

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ViewHolder> {

    private final AlarmRemindersViewModel model;

    public ReminderAdapter(AlarmRemindersViewModel model) {
        this.model = model;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //提醒项布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iot_layout_item_remind_type, parent, false);
        // The model is the same for every row, so it is set once per holder; only the item changes
        // when a row is recycled.
        return new ViewHolder(view).model(model);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes straight into getRemindTypes, so the row count and this list must
        // stay in step.
        holder.item(model.getRemindTypes().get(position));
    }

    @Override
    public int getItemCount() {
        // The count is read from the model on each call, so the adapter keeps no copy of the list.
        return model.getRemindTypes().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        IotLayoutItemRemindTypeBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding is taken from the inflated row, so its type holds only for the remind
            // type layout.
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Returns the holder so creation can chain the model and item calls.
         */
        public ViewHolder model(AlarmRemindersViewModel model) {
            binding.setModel(model);
            return this;
        }

        public ViewHolder item(RemindType remindType) {
            binding.setItem(remindType);
            return this;
        }

    }
}
