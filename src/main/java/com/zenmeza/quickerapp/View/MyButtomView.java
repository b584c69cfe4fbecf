package com.zenmeza.quickerapp.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.DpUtil;

/**
 * 取消 · 标题 · 确定 的横条；布局中 android:text 为标题，android:hint 为确定按钮的文字
 */
public class MyButtomView extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private final TextView mTvTitle;
    private final TextView mTvSure;
    private onItemClickListener mListener;

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = item("取消", 0);
        mTvTitle = item(attrs.getAttributeValue(NS, "text"), 1);
        mTvTitle.setGravity(Gravity.CENTER);
        String sure = attrs.getAttributeValue(NS, "hint");
        mTvSure = item(sure == null ? "确定" : sure, 0);
        mTvSure.setTextColor(getResources().getColor(R.color.colorAccent));
        cancel.setOnClickListener(v -> {
            if (mListener != null) mListener.onCancelClick(v);
        });
        mTvSure.setOnClickListener(v -> {
            if (mListener != null) mListener.onSureClick(v);
        });
    }

    private TextView item(String text, int weight) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(getResources().getColor(R.color.text_color));
        int padding = DpUtil.dip2px(getContext(), 12);
        tv.setPadding(padding, padding, padding, padding);
        addView(tv, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTvSure(String text) {
        mTvSure.setText(text);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onCancelClick(View view);

        void onSureClick(View view);
    }
}
