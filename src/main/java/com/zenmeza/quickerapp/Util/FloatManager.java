package com.zenmeza.quickerapp.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yhao.floatwindow.FloatUtil;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AutoUtils.ActionDialog;
import com.zenmeza.quickerapp.AutoUtils.ExecuteSDK;
import com.zenmeza.quickerapp.AutoUtils.RecordSDK;
import com.zenmeza.quickerapp.Bean.InitFloatBean;
import com.zenmeza.quickerapp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 悬浮窗：按 InitFloatBean 创建（隐藏），show / hide 显示与隐藏
 */
public class FloatManager {
    private static final FloatManager ourInstance = new FloatManager();
    private static final Map<InitFloatBean.FloatType, List<View>> sViews = new EnumMap<>(InitFloatBean.FloatType.class);

    public static FloatManager getInstance() {
        return ourInstance;
    }

    private FloatManager() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InitFloatBean initFloatBean) {
        create(initFloatBean.getFloatType());
    }

    private static WindowManager wm() {
        return (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 大面板和菜单没有地方显示它们，所以不创建
     */
    private static List<View> create(InitFloatBean.FloatType type) {
        List<View> views = sViews.get(type);
        if (views != null || type == InitFloatBean.FloatType.autoViewBig || type == InitFloatBean.FloatType.menu
                || !CheckUtil.checkOp(MyApp.getContext())) {
            return views;
        }
        views = new ArrayList<>();
        int count = 1;
        if (type == InitFloatBean.FloatType.handPlus) {
            count = 0;
            for (int i = 0; i < 10; i++) {
                if (FloatUtil.getShowFlowClickPlus(MyApp.getContext(), i)) count++;
            }
        }
        for (int i = 0; i < count; i++) {
            View view = build(type, i);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = 200 + 60 * i;
            params.y = 400 + 60 * i;
            view.setVisibility(View.GONE);
            wm().addView(view, params);
            views.add(view);
        }
        sViews.put(type, views);
        return views;
    }

    @SuppressLint("ClickableViewAccessibility")
    private static View build(final InitFloatBean.FloatType type, int index) {
        Context context = MyApp.getContext();
        final View view;
        switch (type) {
            case actionView:
                view = image(context, R.drawable.aim);
                view.setOnClickListener(v -> {
                    WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
                    ActionDialog.show(MyApp.getContext(), p.x + v.getWidth() / 2, p.y + v.getHeight() / 2);
                });
                break;
            case hand:
                view = image(context, R.drawable.hand_marker);
                break;
            case track:
                view = image(context, R.drawable.track_marker);
                break;
            case handPlus:
                view = text(context, String.valueOf(index + 1), R.drawable.hand_marker);
                break;
            case record:
                view = text(context, "录制", R.drawable.mm_del);
                view.setOnClickListener(v -> {
                    if (RecordSDK.mIsRecord) {
                        RecordSDK.stopRecord();
                        hide(InitFloatBean.FloatType.record);
                    } else {
                        RecordSDK.startRecord();
                        ((TextView) v).setText("停止");
                    }
                });
                break;
            default:
                view = text(context, "停止", R.drawable.mm_del);
                view.setOnClickListener(v -> ExecuteSDK.getInstance().stop());
                break;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX, mDownY;
            private int mStartX, mStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mStartX = p.x;
                        mStartY = p.y;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        p.x = mStartX + (int) (event.getRawX() - mDownX);
                        p.y = mStartY + (int) (event.getRawY() - mDownY);
                        wm().updateViewLayout(v, p);
                        return true;
                    case MotionEvent.ACTION_UP:
                        int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if (Math.abs(event.getRawX() - mDownX) < slop && Math.abs(event.getRawY() - mDownY) < slop) {
                            v.performClick();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        return view;
    }

    private static View image(Context context, int res) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(res);
        return imageView;
    }

    private static View text(Context context, String text, int bg) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(30, 20, 30, 20);
        textView.setBackgroundResource(bg);
        return textView;
    }

    public static void show(InitFloatBean.FloatType type) {
        onMain(() -> {
            if (type == InitFloatBean.FloatType.handPlus) {
                remove(type);
            }
            List<View> views = create(type);
            if (views != null) {
                for (View view : views) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            setFlag(type, true);
        });
    }

    public static void hide(InitFloatBean.FloatType type) {
        onMain(() -> {
            List<View> views = sViews.get(type);
            if (views != null) {
                for (View view : views) {
                    view.setVisibility(View.GONE);
                }
            }
            if (type == InitFloatBean.FloatType.record && views != null) {
                ((TextView) views.get(0)).setText("录制");
            }
            setFlag(type, false);
        });
    }

    private static void remove(InitFloatBean.FloatType type) {
        List<View> views = sViews.remove(type);
        if (views != null) {
            for (View view : views) {
                wm().removeView(view);
            }
        }
    }

    private static void setFlag(InitFloatBean.FloatType type, boolean show) {
        if (type == InitFloatBean.FloatType.hand) {
            FloatUtil.setShowFlowClick(MyApp.getContext(), show);
        } else if (type == InitFloatBean.FloatType.track) {
            FloatUtil.setShowTrackClick(MyApp.getContext(), show);
        } else if (type == InitFloatBean.FloatType.handPlus && !show) {
            for (int i = 0; i < 10; i++) {
                FloatUtil.setShowFlowClickPlus(MyApp.getContext(), i, false);
            }
        }
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
