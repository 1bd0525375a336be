/*
 * Shows a view model's data list as rows of two kinds. An element that is an Integer becomes a
 * header row with an add button, and any other element is cast to P03ADial and becomes a dial row.
 * getItemViewType picks the kind for each position, onCreateViewHolder inflates the matching
 * data-binding layout, and onBindViewHolder fills it from the same list at that position. The
 * model must be set through setModel before rows are shown; until then the count is zero. Tapping
 * a dial row hands that dial to the model's setDial, and tapping the add button goes to the header
 * listener, if one is set.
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
import com.fenlaria.sport.sdk.databinding.IotFragmentP03aDialIndexHeaderBinding;
import com.fenlaria.sport.sdk.databinding.IotItemP03aSysDialBinding;
import com.fenlaria.sport.viewmodel.P03ADialViewModel;
import com.fenlaria.sport.viewmodel.bean.P03ADial;
import com.fenlaria.watch.adapter.impl.appscom.P03A;

/**
 * 表盘主界面展示项适配器
 */

public class P03AIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of the row list and receiver of dial selections; null until setModel is called.
     */
    private P03ADialViewModel model;

    public void setModel(P03ADialViewModel model) {
        this.model = model;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the header layout is inflated only for an
        // Integer element.
        if (viewType == HEADER) {
            ViewDataBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.iot_fragment_p03a_dial_index_header, parent, false);
            return new HeaderHolder(headerBinding);
        }
        ViewDataBinding main = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.iot_item_p03a_sys_dial, parent, false);
        return new DialHolder(main);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header element's value is not bound; only the add button's click is wired. A dial
        // row gets its dial and the model, and its whole row passes the dial at this position to
        // model.setDial.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).binding.ivAdd.setOnClickListener(v -> {
                if (headerClickListener != null) {
                    // Taps do nothing while no header listener has been set.
                    headerClickListener.onHeaderClick(v);
                }
            });
        } else if (holder instanceof DialHolder) {
            ((DialHolder) holder).binding.setDial((P03ADial) model.getData().get(position));
            ((DialHolder) holder).binding.setModel(model);
            ((DialHolder) holder).binding.getRoot().setOnClickListener(v -> model.setDial((P03ADial) model.getData().get(position)));
        }

    }

    @Override
    public int getItemCount() {
        // A null model gives no rows, so getItemViewType and onBindViewHolder, which read the
        // model without a check, are not reached before setModel.
        return model == null ? 0 : model.getData().size();
    }

    /**
     * Row kinds returned by getItemViewType; any element that is not an Integer counts as a dial.
     */
    private static final int HEADER = 1;
    private static final int DIAL = 2;

    @Override
    public int getItemViewType(int position) {
        // Example: a list [1, dialA, dialB] gives HEADER for position 0 and DIAL for positions 1
        // and 2.
        if (model.getData().get(position) instanceof Integer) {
            return HEADER;
        }
        return DIAL;
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        IotFragmentP03aDialIndexHeaderBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public HeaderHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // The cast holds because onCreateViewHolder passes only the header layout's binding
            // here.
            this.binding = (IotFragmentP03aDialIndexHeaderBinding) binding;
        }
    }

    public static class DialHolder extends RecyclerView.ViewHolder {

        IotItemP03aSysDialBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public DialHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // The cast holds because onCreateViewHolder passes only the dial item layout's binding
            // here.
            this.binding = (IotItemP03aSysDialBinding) binding;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(P03A watch, View view);
    }


    /**
     * Receives taps on the header's add button; may stay null.
     */
    private HeaderClickListener headerClickListener;

    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public interface HeaderClickListener {
        void onHeaderClick(View v);
    }
}
