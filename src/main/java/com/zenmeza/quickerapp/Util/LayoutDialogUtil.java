package com.zenmeza.quickerapp.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zenmeza.quickerapp.AD.OnBasicListener;
import com.zenmeza.quickerapp.Adapter.AutoAdapter;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.wxapi.BasePayVIPActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框工具：确认框、底部菜单、自定义布局的对话框
 */
public class LayoutDialogUtil {
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    /**
     * 显示对话框；系统对话框，或没有界面的上下文，只能用悬浮窗类型
     */
    public static <T extends Dialog> T showDialog(T dialog, boolean isSys) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (isSys || !(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
        return dialog;
    }

    public static Dialog showSureDialog(Context context, String title, String msg, boolean cancelable, boolean canceledOnTouchOutside,
                                        String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, (d, w) -> listener.result(false))
                .setPositiveButton(sureText, (d, w) -> listener.result(true))
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return showDialog(dialog, false);
    }

    public static Dialog createDailog(Context context, int layout) {
        return createBottomDailog(context, layout, false, Gravity.CENTER);
    }

    public static Dialog createBottomDailog(Context context, int layout, boolean isSys) {
        return createBottomDailog(context, layout, isSys, Gravity.BOTTOM);
    }

    public static Dialog createSysDailog(Context context, int layout) {
        return createBottomDailog(context, layout, true, Gravity.CENTER);
    }

    private static Dialog createBottomDailog(Context context, int layout, boolean isSys, int gravity) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return showDialog(dialog, isSys);
    }

    /**
     * 会员功能提示，可前往开通会员
     */
    public static void checkVIP(final Context context, final OnBasicListener listener) {
        showSureDialog(context, "会员功能", "该功能需要开通会员才能使用，是否前往开通？", true, true, "取消", "开通会员", new OnResultClickListener() {
            @Override
            public void result(boolean isSure) {
                if (isSure) {
                    ActivityUtil.skipActivity(context, BasePayVIPActivity.class);
                }
                listener.result(isSure, isSure ? "前往开通会员" : "取消");
            }
        });
    }

    public void buttomMenuDialog(Context context, final List<MenuBean> menuBeans, final OnMenuClickListener listener, boolean isSys) {
        ArrayAdapter<MenuBean> adapter = new ArrayAdapter<MenuBean>(context, android.R.layout.simple_list_item_1, menuBeans) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                MenuBean bean = menuBeans.get(position);
                view.setText(bean.detail == null ? bean.name : bean.name + "\n" + bean.detail);
                view.setCompoundDrawablesWithIntrinsicBounds(bean.img, 0, 0, 0);
                view.setCompoundDrawablePadding(24);
                return view;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setAdapter(adapter, (d, which) -> listener.click(which))
                .setNegativeButton("取消", null)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        showDialog(dialog, isSys);
    }

    /**
     * 从列表中勾选最多 max 个自动化
     */
    public void choseAutoList(Context context, String title, final List<AutoBean> list, final int max, final onAutoListListener listener) {
        String[] names = new String[list.size()];
        final boolean[] checked = new boolean[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getAutoName();
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> {
                    int count = 0;
                    for (boolean b : checked) {
                        if (b) count++;
                    }
                    if (isChecked && count > max) {
                        checked[which] = false;
                        ((AlertDialog) d).getListView().setItemChecked(which, false);
                        ToastUtil.warning("最多选择" + max + "个自动化！");
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    List<AutoBean> chosen = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) chosen.add(list.get(i));
                    }
                    listener.result(chosen);
                })
                .create();
        showDialog(dialog, false);
    }

    /**
     * 显示全部自动化，点击即可执行
     */
    public void showAutoList(Context context) {
        Dialog dialog = createSysDailog(context, R.layout.dialog_auto_list);
        SwipeMenuRecyclerView recyclerView = dialog.findViewById(R.id.id_gridview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(new AutoAdapter(context, recyclerView, AutoBeanSqlUtil.getInstance().searchAll()));
    }

    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }

    public interface OnMenuClickListener {
        void click(int position);
    }

    public interface onAutoListListener {
        void result(List<AutoBean> autoBeans);
    }
}
