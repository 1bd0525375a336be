/*
 * Shows a reorderable list of menu entries, each row with a title, a toggle image and a drag
 * handle. The constructor copies the given entries into the adapter's own list, and moves and
 * removals then change only that list. A touch-down on a handle passes the row's holder to the
 * drag listener. The IItemTouchHelperAdapter callbacks then swap or remove entries while a drag
 * runs. onItemStop writes each entry's final position as its sort value, on the bean and in
 * MenuManager, then tells the stop listener.
 */
package com.fenlaria.sport.view.widget;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.menu.MenuManager;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.sport.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder> implements IItemTouchHelperAdapter {
    private final static String TAG = "RecyclerViewAdapter";
    /**
     * Order in this list is both the display order and, after onItemStop, the saved sort order.
     */
    private List<MenuBean> mList = new ArrayList<>();
    private OnStartDragListener mDragListener;
    private OnClickSwitchListener mOnClickSwitchListener;
    private OnClickViewStopListener onClickViewStopListener;

    public RecyclerViewAdapter(List<MenuBean> data) {
        // addAll throws a NullPointerException on a null list, so callers must pass a list, which
        // may be empty.
        mList.addAll(data);
    }

    public void setDragListener(OnStartDragListener dragListener) {
        mDragListener = dragListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iot_layout_cardmanage_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The row view carries its bean as its tag, so code that holds the row view can get the
        // entry back.
        holder.itemView.setTag(mList.get(position));
        holder.text.setText(mList.get(position).getTitle());
        holder.switchView.setSelected(mList.get(position).isEnable());
        // The entry with this component code never shows a toggle. The else branch is needed
        // because holders are recycled, and a reused row could otherwise keep GONE from an earlier
        // entry.
        if ("ITM_GOAL_STEP_V1".equals(mList.get(position).getComponentCode())) {
            holder.switchView.setVisibility(View.GONE);
        } else {
            holder.switchView.setVisibility(View.VISIBLE);
        }
        // The click listener is attached only if it was set before this row was bound. Rows bound
        // earlier keep whatever listener they had.
        if (mOnClickSwitchListener != null) {
            holder.switchView.setOnClickListener(view -> mOnClickSwitchListener.onClick(view));
        }
        // mDragListener must be set before any touch-down on a handle, or this throws a
        // NullPointerException. Returning false leaves the event to other handlers.
        holder.dragHandle.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDragListener.onStartDrag(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Keeps the data in step with the moved rows. notifyItemMoved animates the move without
     * rebinding the rows.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        //交换数据位置
        Collections.swap(mList, fromPosition, toPosition);
        //刷新位置交换
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Later entries shift down one index, so their positions change until they are rebound.
     */
    @Override
    public void onItemDismiss(int position) {
        //移除数据
        mList.remove(position);
        //刷新数据移除
        notifyItemRemoved(position);
    }

    /**
     * Sort values are plain indexes. For example, dragging C to the top of A, B, C swaps it past
     * B, then past A, giving C, A, B with sorts "0", "1", "2".
     */
    @Override
    public void onItemStop() {
        for (int index = 0; index < mList.size(); index++) {
            MenuBean menuBean = mList.get(index);
            menuBean.setSort(String.valueOf(index));
            MenuManager.getInstance().setSort(menuBean.getMenuCode(), index);
            Log.d(TAG, "onItemStop: " + menuBean.getTitle() + " - " + menuBean.getSort());
        }
        if (onClickViewStopListener != null) onClickViewStopListener.onChange();
    }

    /**
     * Raises the row while it is dragged, so it casts a shadow over the others. onItemClear puts
     * it back flat.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {
        private TextView text;
        private ImageView dragHandle;
        private ImageView switchView;

        ItemViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_title);
            dragHandle = itemView.findViewById(R.id.iv_handler);
            switchView = itemView.findViewById(R.id.iv_btn);
        }

        @Override
        public void onItemSelected() {
            // translationZ exists only from API 21, so older devices skip the lift.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(10f);
            }
        }

        @Override
        public void onItemClear() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.setTranslationZ(0f);
            }
        }
    }

    public void setOnClickSwitchListener(OnClickSwitchListener mOnClickSwitchListener) {
        this.mOnClickSwitchListener = mOnClickSwitchListener;
    }

    public void setOnClickViewStopListener(OnClickViewStopListener onClickViewStopListener) {
        this.onClickViewStopListener = onClickViewStopListener;
    }

    public interface OnClickSwitchListener {
        void onClick(View view);
    }

    public interface OnClickViewStopListener {
        void onChange();
    }
}
