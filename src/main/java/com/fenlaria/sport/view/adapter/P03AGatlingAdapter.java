/*
 * Builds one dial page for each entry of the model's gatlings array. Each page inflates a dial
 * layout and places that entry's count of function views on a circle around the view with id
 * center. getItemViewType returns the position, so every position has its own view type and its
 * own holder, which lets onCreateViewHolder read gatlings[viewType] to size the page. setModel
 * must run before the adapter is attached, because getItemCount reads the model directly.
 */
package com.fenlaria.sport.view.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.P03ACustomDialViewModel;

public class P03AGatlingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "P03AGatlingAdapter";
    // View ids assigned to the function items placed around the dial center
    private final int[] functions = new int[]{
      16776961,16776962,16776963,16776964,16776965
    };
    private P03ACustomDialViewModel model;

    public void setModel(P03ACustomDialViewModel model) {
        this.model = model;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder() called with: parent = [" + parent + "], viewType = [" + viewType + "]");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.iot_layout_p03a_cus_dial5,parent,false);

        // viewType equals the position, so this is the count for that page. It must not exceed the
        // five ids in functions.
        int count = model.getGatlings()[viewType].getCount();

        ViewDataBinding[] gatlings = new ViewDataBinding[count];
        for (int i=0;i<count;i++){
            // Inflated without attaching, so the view gets its id before addView.
            ViewDataBinding root = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.iot_layout_item_dial_func,(ConstraintLayout)binding.getRoot(),false);
            // Each child needs a distinct id for constrainCircle to target it.
            root.getRoot().setId(functions[i]);
            root.setVariable(BR.index,i);
            root.setVariable(BR.model,model);
            gatlings[i] = root;
            ((ConstraintLayout)binding.getRoot()).addView(root.getRoot());
            ConstraintSet set = new ConstraintSet();
            // Cloning after addView includes the new child. The set is applied on each pass, so
            // each child sits at radius 53dp and angle getAngle(i), e.g. 106 px on a 2.0 density
            // screen.
            set.clone((ConstraintLayout) binding.getRoot());
            set.constrainCircle(functions[i],R.id.center, ConvertUtils.dp2px(53),model.getGatlings()[viewType].getAngle(i));
            set.applyTo((ConstraintLayout) binding.getRoot());
        }
        // The holder keeps the child bindings alongside the page binding.
        return new GatlingHolder(binding).setGatlings(gatlings);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        // Binding sets the model and this position's gatling on the page binding; the child views
        // already got model and index when they were created.
        if (holder instanceof GatlingHolder){
            ((GatlingHolder) holder).binding.setVariable(BR.model,model);
            ((GatlingHolder) holder).binding.setVariable(BR.gat,model.getGatlings()[position]);
        }
    }

    @Override
    public int getItemCount() {
        return model.getGatlings().length;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class GatlingHolder extends RecyclerView.ViewHolder{

        public ViewDataBinding[] getGatlings() {
            return gatlings;
        }

        ViewDataBinding[] gatlings;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public GatlingHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public GatlingHolder setGatlings(ViewDataBinding[] gatlings) {
            this.gatlings = gatlings;
            return this;
        }

        ViewDataBinding binding;
    }
}
