/*
 * Binds a SimpleText, an id paired with a text, to a one-line text row, and reports taps on the
 * row, with the tapped SimpleText, to a listener set through setOnClickListener. Only the text is
 * shown; the id stays on the item for the listener to read.
 */
package com.fenlaria.sport.view.adapter;

import android.view.View;

import com.fenlaria.sport.R;
import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

public class SimpleTextItemBinder extends MyItemViewBinder<SimpleTextItemBinder.SimpleText> {

    public interface OnClickListener {
        void onClick(View v, SimpleText simpleText);
    }

    public static class SimpleText {
        public SimpleText() {
        }

        public SimpleText(int id, String text) {
            this.id = id;
            this.text = text;
        }

        /**
         * Public fields with no checks; the text goes as it is to the row's text view.
         */
        public int id;
        public String text;
    }

    private OnClickListener onClickListener;

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, SimpleText simpleText) {

        viewHolder.setText(R.id.text, simpleText.text);
        // The click handler is set on every bind so a reused row reports its current item; with no
        // listener, taps are ignored.
        viewHolder.getConvertView().setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, simpleText);
            }
        });
    }

    public SimpleTextItemBinder setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.iot_layout_simple_text;
    }
}
