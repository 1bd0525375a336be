/*
 * Popup that shows a ListView inside a bubble-shaped layout, sized to wrap its content. The
 * constructor inflates the layout and installs an internal item listener. That listener forwards
 * clicks to whatever outer listener is set at click time, so setOnItemClickListener may be called
 * before or after showing. Tapping outside dismisses the popup only after setOutsideTouchable has
 * been called, because that call installs the touch interceptor.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenlaria.sport.R;

public class BubbleListPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mPopView;
    /**
     * 列表选中监听器
     */
    private AdapterView.OnItemClickListener listener;

    /**
     * May be null or replaced at any time; the internal listener checks it on every click.
     */
    private AdapterView.OnItemClickListener outerItemListener;

    /**
     * 下拉列表
     */
    private ListView listView;

    public BubbleListPopupWindow(Context mContext) {
        super(mContext);
        init(mContext);
        setPopupWindow();
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的高
        // The popup does not take focus, so key input stays with the window underneath it.
        this.setFocusable(false);
        // A transparent ColorDrawable gives the popup a background with no visible fill.
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    private void init(Context mContext) {
        // Inflated without a parent, so layout params are set by hand on the next lines.
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.layout_bubble_top_left, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopView.setLayoutParams(params);


        listView = mPopView.findViewById(R.id.list_view);
        listener = (parent, view, position, id) -> {
            if(outerItemListener != null){
                outerItemListener.onItemClick(parent,view,position,id);
            }
        };
        listView.setOnItemClickListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        this.outerItemListener = onItemClickListener;
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        // The interceptor is installed whatever value is passed, and each call replaces the
        // previous one.
        setTouchInterceptor((v, event) -> onTouch(v,event));
    }

    private boolean onTouch(View v, MotionEvent event) {
        // Outside touches dismiss the popup and are consumed; any other event returns false, so
        // the popup handles it normally.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
            dismiss();
            return true;
        }
        return false;
    }

    public ListView getListView(){
        return listView;
    }

    @Override
    public void onClick(View v) {

    }

}
