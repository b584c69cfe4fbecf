package com.zenmeza.quickerapp.View;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeza.quickerapp.R;

/**
 * 设置行：名称、说明、可选的开关。布局中 android:text 为名称，android:hint 为说明，
 * android:checkable="true" 显示开关
 */
public class MyNameDetailView extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private final SwitchCompat mSwitch;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(36, 30, 36, 30);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView name = new TextView(context);
        name.setText(attrs.getAttributeValue(NS, "text"));
        name.setTextSize(16);
        name.setTextColor(getResources().getColor(R.color.text_color));
        texts.addView(name);
        String detail = attrs.getAttributeValue(NS, "hint");
        if (detail != null) {
            TextView tvDetail = new TextView(context);
            tvDetail.setText(detail);
            tvDetail.setTextSize(12);
            texts.addView(tvDetail);
        }
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new SwitchCompat(context);
        mSwitch.setVisibility(attrs.getAttributeBooleanValue(NS, "checkable", false) ? VISIBLE : GONE);
        addView(mSwitch);
        mSwitch.setOnClickListener(v -> {
            if (mListener != null) mListener.onChecked(mSwitch.isChecked());
        });
        setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(v);
        });
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isCheck);
    }
}
