/*
 * Stand-in for the view library's TitleBarView (not served by any registry): back · title · menu.
 * From the layout: android:text is the title, android:contentDescription the back label
 * (default 返回), android:hint the menu label (no hint, no menu).
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1E88E5);
        String back = attrs == null ? null : attrs.getAttributeValue(NS, "contentDescription");
        mBack = item(back == null ? "返回" : back, 0);
        mTitle = item(attrs == null ? null : attrs.getAttributeValue(NS, "text"), 1);
        mTitle.setGravity(Gravity.CENTER);
        mMenu = item(attrs == null ? null : attrs.getAttributeValue(NS, "hint"), 0);
        mMenu.setVisibility(mMenu.getText().length() == 0 ? GONE : VISIBLE);
        mBack.setOnClickListener(v -> {
            if (mListener != null) mListener.onBackClick(v);
        });
        mTitle.setOnClickListener(v -> {
            if (mListener != null) mListener.onTitleClick(v);
        });
        mMenu.setOnClickListener(v -> {
            if (mListener != null) mListener.onMenuClick(v);
        });
    }

    private TextView item(String text, int weight) {
        TextView tv = new TextView(getContext());
        tv.setText(text == null ? "" : text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding(32, 32, 32, 32);
        addView(tv, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onTitleClick(View view);

        void onBackClick(View view);

        void onMenuClick(View view);
    }
}
