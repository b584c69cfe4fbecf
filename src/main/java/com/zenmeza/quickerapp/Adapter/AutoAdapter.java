/*
 * Binds a list of AutoBean records to a grid RecyclerView, showing each record's icon, name,
 * trigger description and an on/off switch for its trigger. The adapter runs in two modes:
 * normally a tap asks to run the item and posts a DoAutoBean event, while in choose mode a tap
 * toggles the item's ID in mChoseSet and reports the set through OnChoseItemListener. The more
 * button opens a bottom menu for edit, copy, share, QR code, desktop shortcut, sorting and delete.
 * Changes are written through AutoBeanSqlUtil; copy and delete reload every stored record and
 * re-sort it by sortNum before refreshing.
 */
package com.zenmeza.quickerapp.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Activity.AutoSortListActivity;
import com.zenmeza.quickerapp.AutoUtils.ActionData;
import com.zenmeza.quickerapp.AutoUtils.AutoUtils;
import com.zenmeza.quickerapp.AutoUtils.ExecuteSDK;
import com.zenmeza.quickerapp.Bean.ChangeAutoBean;
import com.zenmeza.quickerapp.Bean.DoAutoBean;
import com.zenmeza.quickerapp.Bean.SQL.ActionBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.Bean.SQL.ExecuteBean;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.ClickUtils;
import com.zenmeza.quickerapp.Util.FileUtils;
import com.zenmeza.quickerapp.Util.HttpUtilXYPro;
import com.zenmeza.quickerapp.Util.ImgUtil;
import com.zenmeza.quickerapp.Util.LayoutDialogUtil;
import com.zenmeza.quickerapp.Util.ShortCutUtils;
import com.zenmeza.quickerapp.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * GridView 适配器
 * 目前先用recycleView 来完成。
 */
public class AutoAdapter extends RecyclerView.Adapter {

    private static final String TAG = "AutoAdapter";
    private Context mContext;
    /**
     * Rows shown by the grid, indexed directly by adapter position; the constructor, copy and
     * delete sort it ascending by sortNum, but setData stores it as given.
     */
    private List<AutoBean> mList;
    /**
     * Grid whose swipe and drag behaviour is set up once in initGridView.
     */
    SwipeMenuRecyclerView mIdGridview;
    /**
     * Selected items are keyed by autoID rather than position, so the selection still matches
     * after reloads or reordering; adding an ID twice has no effect.
     */
    private Set<String> mChoseSet = new HashSet<>();
    /**
     * When true, rows show the chose/unChose markers, hide the more button, and taps toggle
     * selection instead of offering to run the item.
     */
    private boolean mIsChoseFlag = false;
    /**
     * Holds only the last value passed to setCheckAll; single-item taps do not update it.
     */
    private boolean mIsAllFlag = false;
    /**
     * Confirm dialog built on the most recent normal-mode tap; each tap replaces it.
     */
    private Dialog mDailog;
    /**
     * Reused to start the sort screen from the more menu.
     */
    private Intent mIntent;
    private OnChoseItemListener mOnChoseItemListener;
    /**
     * Text highlighted in item names; null or empty turns highlighting off.
     */
    private String mSearchName;

    /**
     * Returns the adapter's own set rather than a copy, so callers see later selection changes and
     * anything they change shows on the next bind.
     */
    public Set<String> getChoseSet() {
        return mChoseSet;
    }

    /**
     * Receives that same live set after every selection change: long press, tap in choose mode and
     * setCheckAll.
     */
    public interface OnChoseItemListener {
        void result(Set<String> mChoseSet);
    }

    /**
     * The passed list is sorted in place, so the caller's list is reordered too; the grid is
     * configured before any row is bound.
     */
    public AutoAdapter(Context context, SwipeMenuRecyclerView idGridview, List<AutoBean> list) {
        this.mContext = context;
        this.mIdGridview = idGridview;
        this.mList = list;
        initGridView();
        sortList(mList);
    }

    /**
     * Rebinds every row. The selection set is not cleared, so leaving choose mode and entering it
     * again restores the earlier choices.
     */
    public void setChoseFlag(boolean isChoseFlag) {
        mIsChoseFlag = isChoseFlag;
        notifyDataSetChanged();
    }

    public void setOnChoseItemListener(OnChoseItemListener onChoseItemListener) {
        this.mOnChoseItemListener = onChoseItemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use the single item_auto_gridview layout.
        return 0;
    }

    /**
     * Both item swipe and long-press drag are turned off here, so the move listener only fires if
     * drag is enabled elsewhere; when it does, sortData swaps the two rows and saves the new
     * order.
     */
    private void initGridView() {
        mIdGridview.setItemViewSwipeEnabled(false); // 关闭侧滑
        mIdGridview.setLongPressDragEnabled(false);// 关闭拖动模式
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 返回true，表示数据交换成功，ItemView可以交换位置。
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                // 这里改变数据
                sortData(from, to);
                // Returning true tells the swipe library the data swap succeeded so it keeps the
                // views in their new places.
                return true;
            }

            // Only reads the position; no record is removed, which is consistent with swipe being
            // disabled.
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // 当某个Item被侧滑删除时，会执行到这个方法
                srcHolder.getAdapterPosition();
            }
        };

        mIdGridview.setLongPressDragEnabled(false);
        mIdGridview.setOnItemMoveListener(onItemMoveListener); // 监听拖拽，更新UI。
        mIdGridview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AutoViewHolder(View.inflate(mContext,
                R.layout.item_auto_gridview, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder, position);
    }

    /**
     * Fills one row from mList: icon, background colour, selection markers, highlighted name,
     * trigger text and switch, then attaches click handlers. Every listener is reattached on each
     * bind, so recycled views always act on the bean bound to them.
     */
    private void bindView(RecyclerView.ViewHolder holder, int position) {
        final AutoViewHolder viewHolder = (AutoViewHolder) holder;
        final AutoBean bean = mList.get(position);
        ImgUtil.setAutoIcon(viewHolder.autoIcon, bean.getAutoIcon());
        // The view is shown only when checkAsAction finds an action whose type reports isAs; the
        // tap on it only shows a warning toast.
        if (checkAsAction(bean)) {
            viewHolder.as.setVisibility(View.VISIBLE);
        } else {
            viewHolder.as.setVisibility(View.GONE);
        }
        viewHolder.as.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ToastUtil.warning("出现该图标，说明此动作需要开启无障碍！");
            }
        });
        // Backgrounds repeat every 13 rows. Remainders 1 to 11 map to colours 09, 10, 11, 12 and
        // then 01 to 07, while remainders 0 and 12 both fall to default colour 08. For example,
        // position 14 gives 1 and colour 09, and position 12 gives colour 08.
        int pos = position % 13;
        switch (pos) {
            case 1:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color09);
                break;
            case 2:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color10);
                break;
            case 3:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color11);
                break;
            case 4:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color12);
                break;
            case 5:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color01);
                break;
            case 6:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color02);
                break;
            case 7:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color03);
                break;
            case 8:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color04);
                break;
            case 9:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color05);
                break;
            case 10:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color06);
                break;
            case 11:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color07);
                break;
            default:
                viewHolder.autoBg.setBackgroundResource(R.drawable.auto_color08);
        }
        // In choose mode the more button is hidden and the ticked or unticked marker follows
        // mChoseSet; outside it both markers are hidden.
        if (mIsChoseFlag) {
            viewHolder.autoMore.setVisibility(View.GONE);
            if (mChoseSet.contains(bean.getAutoID())) {
                viewHolder.chose.setVisibility(View.VISIBLE);
                viewHolder.unChose.setVisibility(View.GONE);
            } else {
                viewHolder.chose.setVisibility(View.GONE);
                viewHolder.unChose.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.chose.setVisibility(View.GONE);
            viewHolder.unChose.setVisibility(View.GONE);
            viewHolder.autoMore.setVisibility(View.VISIBLE);
        }
        final String autoName = bean.getAutoName();
        // String.replace wraps every case-sensitive occurrence of the search word in a red font
        // tag, and Html.fromHtml renders it. For example, name "WiFi on" with search "on" becomes
        // "WiFi <font color='#FF0000'>on</font>".
        if (TextUtils.isEmpty(mSearchName)) {
            viewHolder.name.setText(autoName);
        } else {
            String replace = autoName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
            viewHolder.name.setText(Html.fromHtml(replace));
        }
        // A missing ExecuteBean, or one of type Hand, counts as manual only and shows no switch;
        // any other type gets a description from ExecuteSDK, rendered as HTML, and a visible
        // switch.
        ExecuteBean executeBean = bean.getExecuteBean();
        if (executeBean == null) {
            viewHolder.detail.setText("触发：手动执行");
            viewHolder.autoSwitch.setVisibility(View.GONE);
        } else {
            if (executeBean.getType().equals(ExecuteSDK.GroupExecuteType.Hand.toString())) {
                viewHolder.detail.setText("触发：手动执行");
                viewHolder.autoSwitch.setVisibility(View.GONE);
            } else {
                String desc = ExecuteSDK.getInstance().getShowDetail(executeBean);
                viewHolder.detail.setText(Html.fromHtml("方式：" + desc));
                viewHolder.autoSwitch.setVisibility(View.VISIBLE);
                // Flips the trigger's enable flag, stores it back on the bean, saves the whole
                // bean with add, and swaps the switch image to match the new state.
                viewHolder.autoSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (executeBean.isEnable()) {
                            executeBean.setEnable(false);
                            bean.setExecuteBean(executeBean);
                            AutoBeanSqlUtil.getInstance().add(bean);
                            Glide.with(mContext).load(R.drawable.power_off).into(viewHolder.autoSwitch);
                            ToastUtil.warning("触发已关闭！");
                        } else {
                            executeBean.setEnable(true);
                            bean.setExecuteBean(executeBean);
                            AutoBeanSqlUtil.getInstance().add(bean);
                            ToastUtil.warning("触发已开启！");
                            Glide.with(mContext).load(R.drawable.power_on).into(viewHolder.autoSwitch);
                        }
                    }
                });
                // Sets the starting image from the stored flag, because a recycled view may still
                // show the previous row's state.
                if (executeBean.isEnable()) {
                    Glide.with(mContext).load(R.drawable.power_on).into(viewHolder.autoSwitch);
                } else {
                    Glide.with(mContext).load(R.drawable.power_off).into(viewHolder.autoSwitch);
                }
            }
        }
        // A long press on the more button goes straight to the editor and skips the menu.
        viewHolder.autoMore.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AutoUtils.gotAddActionActivity(mContext, bean.getAutoID(), bean.getGroupID());
                return true;
            }
        });
        viewHolder.autoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog(bean);
            }
        });
        // A long press enters choose mode with this item already selected and refreshes all rows.
        // Already in choose mode it does nothing, but returning true still consumes the press so
        // no click follows.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mIsChoseFlag) {
                    //开启震动
                    ClickUtils.onlyVibrate(mContext);
                    mIsChoseFlag = true;
                    mChoseSet.add(bean.getAutoID());
                    if (mOnChoseItemListener != null) {
                        mOnChoseItemListener.result(mChoseSet);
                    }
                    notifyDataSetChanged();
                }
                return true;
            }
        });

        // Normal mode builds a confirm dialog, using createSysDailog when the context is the MyApp
        // application and createDailog otherwise. Choose mode toggles this row's ID and updates
        // only this row's markers instead of refreshing the whole list.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsChoseFlag) {
                    mDailog = null;
                    if (mContext instanceof MyApp) {
                        mDailog = LayoutDialogUtil.createSysDailog(mContext, R.layout.dialog_doauto);
                    } else {
                        mDailog = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_doauto);
                    }
                    final TextView detail = mDailog.findViewById(R.id.tv_detail);
                    final TextView sure = mDailog.findViewById(R.id.tv_sure);
                    final ImageView cancel = mDailog.findViewById(R.id.iv_cancel);
                    detail.setText("您是否要执行：\n" + autoName);
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the run request is posted on
                            // EventBus; the adapter itself does not run anything.
                            mDailog.dismiss();
                            //开启动作
                            EventBus.getDefault().post(new DoAutoBean(101, bean));
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDailog.dismiss();
                        }
                    });
                } else {
                    if (mChoseSet.contains(bean.getAutoID())) {
                        mChoseSet.remove(bean.getAutoID());
                        viewHolder.chose.setVisibility(View.GONE);
                        viewHolder.unChose.setVisibility(View.VISIBLE);
                    } else {
                        mChoseSet.add(bean.getAutoID());
                        viewHolder.chose.setVisibility(View.VISIBLE);
                        viewHolder.unChose.setVisibility(View.GONE);
                    }
                    if (mOnChoseItemListener != null) {
                        mOnChoseItemListener.result(mChoseSet);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Swaps two entries, animates the move, then sets each entry's sortNum to its index and writes
     * the list through addList. For example, [A,B,C] with sortData(0,2) becomes [C,B,A] with
     * sortNums 0,1,2. A bad index, such as -1 from a detached holder, throws inside
     * Collections.swap and is caught, so nothing changes.
     */
    public void sortData(int source, int target) {
        try {
            Collections.swap(mList, source, target);
            notifyItemMoved(source, target);
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSortNum(i);
                AutoBeanSqlUtil.getInstance().addList(mList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is used in the given order without sorting, and the selection set is kept.
     */
    public void setData(List<AutoBean> list, String word) {
        this.mList = list;
        mSearchName = word;
        notifyDataSetChanged();
    }

    public void setSearchName(String word) {
        mSearchName = word;
        notifyDataSetChanged();
    }

    //显示更多选项
    private void showMoreDialog(AutoBean bean) {
        // The order of this list fixes the positions 0 to 6 used by the click switch below;
        // inserting or reordering entries means renumbering those cases.
        List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_edit, "编辑自动化", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.copy, "复制自动化", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.share_file, "分享文件", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_zxing, "生成二维码", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_shortcut, "发送到桌面", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.sort, "自动化排序", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.mm_del, "删除自动化", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, list, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    // Opens the editor and at once posts ChangeAutoBean so subscribers reload
                    // their lists.
                    case 0:
                        //编辑
                        AutoUtils.gotAddActionActivity(mContext, bean.getAutoID(), bean.getGroupID());
                        //并刷新列表
                        EventBus.getDefault().post(new ChangeAutoBean(true));
                        break;
                    case 1:
                        //复制
                        copyAuto(bean);
                        break;
                    case 2:
                        List<AutoBean> exportList = new ArrayList<>();
                        exportList.add(bean);
                        String toJson = new Gson().toJson(exportList);
                        String path = FileUtils.saveAPPFile(bean.getAutoName() + ".qc", toJson);
                        Uri uri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(path));
                        } else {
                            uri = Uri.fromFile(new File(path));
                        }
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // 设置分享内容的mime类型
                        sendIntent.setType("*/*");
                        // Starting an activity from the application context rather than an
                        // Activity needs FLAG_ACTIVITY_NEW_TASK.
                        if (mContext instanceof MyApp) {
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // 分享示例
                        mContext.startActivity(Intent.createChooser(sendIntent, "分享自动化文件"));
                        break;
                    case 3:
                        //二维码
                        showZxing(bean);
                        break;
                    case 4:
                        // A true result adds a desktop shortcut carrying the automation's name and
                        // ID, then shows a success toast; a false result opens the app's own
                        // settings page.
                        LayoutDialogUtil.showSureDialog(mContext,
                                "温馨提示",
                                "发送到桌面需开启相应权限：\n\n" +
                                        "1.打开应用管理>>\n" +
                                        "2.找到权限管理>>\n" +
                                        "3.允许桌面快捷方式。\n",
                                true,
                                false,
                                "前往开启",
                                "我已开启",
                                new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean result) {
                                        if (result) {
                                            ShortCutUtils.addShortcut(mContext, bean.getAutoName(), bean.getAutoID());
                                            ToastUtil.success("发送成功！");
                                        } else {
                                            ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
                                        }
                                    }
                                });
                        break;
                    case 5:
                        // Opens the sort screen; the same new-task rule applies when the context
                        // is the application.
                        mIntent = new Intent(MyApp.getContext(), AutoSortListActivity.class);
                        if (mContext instanceof MyApp) {
                            //非 Activity 上下文启动页面需要 FLAG_ACTIVITY_NEW_TASK
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(mIntent);
                        break;
                    case 6:
                        //删除。
                        LayoutDialogUtil.showSureDialog(mContext,
                                "温馨提示",
                                "删除后不可恢复，您确定要删除:\n" + bean.getAutoName() + "吗？",
                                true,
                                true,
                                "取消",
                                "确定",
                                new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean result) {
                                        if (result) {
                                            AutoBeanSqlUtil.getInstance().delByID(bean.getAutoID());
                                            ToastUtil.success("删除成功！");
                                            mList = AutoBeanSqlUtil.getInstance().searchAll();
                                            sortList(mList);
                                            notifyDataSetChanged();
                                            EventBus.getDefault().post(new ChangeAutoBean(true));
                                        }
                                    }
                                });
                        break;
                }
            }
        }, false);
    }

    /**
     * Shows a loading dialog, uploads a one-item list tagged "auto", and hides the dialog in the
     * callback on both outcomes. Success shows a QR code for the returned URL; failure shows the
     * returned message.
     */
    private void showZxing(AutoBean bean) {
        LoadingDialog.show(mContext, LoadingDialog.DialogType.CENTER, true, "");
        List<AutoBean> list = new ArrayList<>();
        list.add(bean);
        HttpUtilXYPro.getInstance().uploadAutoList(mContext, list, "auto", new HttpUtilXYPro.OnUploadListener() {
            @Override
            public void result(boolean result, String msg, String url) {
                LoadingDialog.hidden();
                if (result) {
                    AutoUtils.showAutoZxing(mContext, bean.getAutoName(), bean.getAutoName(), "auto", url);
                } else {
                    ToastUtil.warning(msg);
                }
            }
        });
    }

    /**
     * Caches the row's child views so bindView does not repeat findViewById on each bind.
     */
    private class AutoViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView autoIcon;
        TextView name;
        TextView detail;
        LinearLayout lMain;
        ImageView chose;
        ImageView unChose;
        RelativeLayout autoBg;
        ImageView autoMore;
        ImageView as;
        ImageView autoSwitch;

        public AutoViewHolder(View itemView) {
            super(itemView);
            autoIcon = itemView.findViewById(R.id.auto_icon);
            name = itemView.findViewById(R.id.id_name);
            detail = itemView.findViewById(R.id.id_detail);
            lMain = itemView.findViewById(R.id.id_lmain);
            chose = itemView.findViewById(R.id.id_chose);
            unChose = itemView.findViewById(R.id.id_unchose);
            autoBg = itemView.findViewById(R.id.auto_icon_bg);
            autoMore = itemView.findViewById(R.id.id_more);
            as = itemView.findViewById(R.id.id_as);
            autoSwitch = itemView.findViewById(R.id.id_auto_switch);
        }
    }

    /**
     * Returns true at the first action whose type, converted with ActionEnum.valueOf, reports
     * isAs, and false when no action matches or the list is empty.
     */
    private boolean checkAsAction(AutoBean bean) {
        List<ActionBean> actionList = bean.getActionList();
        for (ActionBean ab : actionList) {
            //是否有辅助功能的
            ActionData.ActionEnum ae = ActionData.ActionEnum.valueOf(ab.getActionType());
            if (ae != null && ae.isAs()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serializes the bean and replaces every occurrence of the old autoID in the JSON text with a
     * fresh ID, so nested fields holding that ID also point at the copy. It then parses the
     * result, clears id so storing creates a new record rather than overwriting, adds a suffix to
     * the name, saves it, and reloads and re-sorts the full list.
     */
    private void copyAuto(AutoBean auto) {
        Gson gson = new Gson();
        String json = gson.toJson(auto);
        String autoID = TimeUtils.createAutoID();
        String copy = json.replaceAll(auto.getAutoID(), autoID);
        AutoBean copyAuto = new Gson().fromJson(copy, AutoBean.class);
        copyAuto.setId(null);
        copyAuto.setAutoName(auto.getAutoName() + "_副本");
        AutoBeanSqlUtil.getInstance().add(copyAuto);
        ToastUtil.success("复制成功！");
        mList = AutoBeanSqlUtil.getInstance().searchAll();
        sortList(mList);
        notifyDataSetChanged();
    }


    /**
     * Sorts in place, ascending by sortNum. Collections.sort is stable, so items with equal
     * sortNum keep their current relative order; for example, sortNums [2,0,2] come out as
     * [0,2,2], with the two 2s in their original order.
     */
    private void sortList(List<AutoBean> list) {
        //升序排列。
        Collections.sort(list, new Comparator<AutoBean>() {
            @Override
            public int compare(AutoBean lhs, AutoBean rhs) {
                if (lhs.getSortNum() > rhs.getSortNum())
                    return 1;
                else if (lhs.getSortNum() == rhs.getSortNum())
                    return 0;
                else
                    return -1;
            }
        });
    }

    /**
     * Clears the selection, then, if isAll is true, adds the ID of every item in the current
     * mList. The listener is told either way, so false leaves an empty selection.
     */
    public void setCheckAll(boolean isAll) {
        mIsAllFlag = isAll;
        mChoseSet.clear();
        if (mIsAllFlag) {
            for (AutoBean autoBean : mList) {
                mChoseSet.add(autoBean.getAutoID());
            }
        }
        if (mOnChoseItemListener != null) {
            mOnChoseItemListener.result(mChoseSet);
        }
        notifyDataSetChanged();
    }

    public boolean getCheckAll() {
        return mIsAllFlag;
    }


}
