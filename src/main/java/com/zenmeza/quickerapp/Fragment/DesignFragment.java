/*
 * Shows the user's saved automations in a two-column grid and drives everything done to them from
 * this screen: adding, deleting, sharing as a file or QR code, scanning a QR code, recording, and
 * backing up or restoring all of them. showListView is the hub, called from onResume, from
 * EventBus ChangeAutoBean events, after deletes, scans and group picks, and each call rebuilds the
 * adapter from the database. Long selection in AutoAdapter switches the screen into a selection
 * mode, where the collapsing header gives way to MyButtomView and a delete/share/QR bar, and
 * reSetButtomLayout or the cancel button switches it back. mGroupIDChose, set by GroupAdaper
 * clicks, filters the list when grouping is on and is passed to the add screen. Most paid actions
 * first check DataUtil.getVip and stop at a VIP dialog when it is false.
 */
package com.zenmeza.quickerapp.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.Utils.ArrayGson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.zenmeza.quickerapp.AD.ADSDK;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AD.OnBasicListener;
import com.zenmeza.quickerapp.Activity.AutoSettingActivity;
import com.zenmeza.quickerapp.Activity.BasePermissionSetting;
import com.zenmeza.quickerapp.Activity.BaseRemindUserActivity;
import com.zenmeza.quickerapp.Activity.MainActivity;
import com.zenmeza.quickerapp.Adapter.AutoAdapter;
import com.zenmeza.quickerapp.AutoUtils.AutoUtils;
import com.zenmeza.quickerapp.AutoUtils.RecordSDK;
import com.zenmeza.quickerapp.AutoUtils.ZxingUtils;
import com.zenmeza.quickerapp.Bean.ChangeAutoBean;
import com.zenmeza.quickerapp.Bean.InitFloatBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.Bean.SQL.GroupBean;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.ActivityUtil;
import com.zenmeza.quickerapp.Util.DataUtil;
import com.zenmeza.quickerapp.Util.DpUtil;
import com.zenmeza.quickerapp.Util.FileUtils;
import com.zenmeza.quickerapp.Util.FloatManager;
import com.zenmeza.quickerapp.Util.HttpUtilXYPro;
import com.zenmeza.quickerapp.Util.LayoutDialogUtil;
import com.zenmeza.quickerapp.Util.StateBarUtil;
import com.zenmeza.quickerapp.Util.TimeUtils;
import com.zenmeza.quickerapp.View.MyButtomView;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DesignFragment extends Fragment implements View.OnClickListener {
    private final static String TAG = "DesignFragment";


    /**
     * Set only in onAttach and handed out by getMyActivity; null before the fragment is attached.
     */
    private Activity mActivity;
    SwipeMenuRecyclerView mIdGridview;
    Toolbar mToolbar;
    NestedScrollView mIdNetscrollview;
    LinearLayout mIdBgLayout;
    LinearLayout mIdEmpty;
    LinearLayout mIdTitleAdd;
    LinearLayout mIdZxing;
    LinearLayout mIdRemindUser;
    LinearLayout mIdShowYun;
    LinearLayout mIdImgLayout;
    CollapsingToolbarLayout mCollapsingToolbar;
    AppBarLayout mAppbarLayout;
    LinearLayout mIdTipLayout;
    TextView mIdAdd;
    MyButtomView mIdMyButtomview;
    LinearLayout mButtomDel;
    LinearLayout mButtomShare;
    LinearLayout mButtomZxing;
    LinearLayout mIdButtomLayout;
    LinearLayout mIdRecord;
    LinearLayout mIdTitleSetting;

    /**
     * Result of the last showListView query, either every automation or only the chosen group's.
     */
    private List<AutoBean> mAutoBeanList;
    /**
     * Replaced by a new instance on every non-empty showListView call, so selection state and
     * listeners live only until the next reload; it stays at its last value when the list turns
     * empty.
     */
    private AutoAdapter mAutoAdapter;
    /**
     * Group filter shared by showListView, the add action and GroupAdaper's highlight; it is null
     * until a group row is clicked.
     */
    private String mGroupIDChose;
    /**
     * Scratch intent reused by several methods; each use builds a fresh Intent before starting it.
     */
    private Intent mIntent;
    private Context mContext;


    /**
     * Most methods below use mContext, and several cast it to MainActivity, so the host must be a
     * MainActivity. onAttach sets it as well, for a fragment the system recreates with the
     * no-argument constructor.
     */
    public DesignFragment(Context context) {
        mContext = context;
    }

    public DesignFragment() {

    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is overwritten with the attaching activity, so a context passed to the other
        // constructor is replaced here.
        mActivity = activity;
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_design, null);
        mIdMyButtomview = view.findViewById(R.id.id_my_buttomview);
        mIdRemindUser = view.findViewById(R.id.id_remind_user);
        mIdTitleAdd = view.findViewById(R.id.id_title_add);
        mIdZxing = view.findViewById(R.id.id_zxing);
        mIdRecord = view.findViewById(R.id.id_record);
        mIdShowYun = view.findViewById(R.id.id_show_yun);
        mIdTitleSetting = view.findViewById(R.id.id_title_setting);
        mIdImgLayout = view.findViewById(R.id.id_img_layout);


        mToolbar = view.findViewById(R.id.toolbar);
        mCollapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        mAppbarLayout = view.findViewById(R.id.appbar_layout);
        mIdTipLayout = view.findViewById(R.id.id_tip_layout);
        mIdAdd = view.findViewById(R.id.id_add);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdGridview = view.findViewById(R.id.id_gridview);
        mIdBgLayout = view.findViewById(R.id.id_bg_layout);
        mIdNetscrollview = view.findViewById(R.id.id_netscrollview);
        mButtomDel = view.findViewById(R.id.buttom_del);
        mButtomZxing = view.findViewById(R.id.buttom_zxing);
        mButtomShare = view.findViewById(R.id.buttom_share);
        mIdButtomLayout = view.findViewById(R.id.id_buttom_layout);


        // Every clickable view routes to the single onClick switch below, which dispatches on view
        // id.
        mIdRemindUser.setOnClickListener(this);
        mIdTitleAdd.setOnClickListener(this);
        mIdZxing.setOnClickListener(this);
        mIdRecord.setOnClickListener(this);
        mIdShowYun.setOnClickListener(this);
        mIdTitleSetting.setOnClickListener(this);

        mIdTipLayout.setOnClickListener(this);
        mIdAdd.setOnClickListener(this);
        mButtomDel.setOnClickListener(this);
        mButtomZxing.setOnClickListener(this);
        mButtomShare.setOnClickListener(this);


        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Pads the selection bar by the status bar height so it is not drawn under the status bar.
        StateBarUtil.setPadding(mContext, mIdMyButtomview);


        // Transparent 10dp horizontal and vertical gaps between grid cells, drawn as a divider.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(mContext.getResources().getColor(R.color.translate), DpUtil.dip2px(MyApp.getContext(), 10), DpUtil.dip2px(MyApp.getContext(), 10), 99);
        mIdGridview.addItemDecoration(itemDecoration);


        // When this ADSDK flag is set, the backup/restore and recording entries are hidden, so
        // choseMenu and tipRecord are unreachable from this screen.
        if (ADSDK.mIsGDT) {
            mIdShowYun.setVisibility(View.GONE);
            mIdRecord.setVisibility(View.GONE);
        }


        // Reveals mIdImgLayout once the app bar has scrolled up by more than 1px, e.g. an offset
        // of -40 makes it visible. The visibility guard means the listener only acts while the
        // layout is hidden, so once shown it stays shown; an offset of 0 or -1 while hidden just
        // keeps it gone.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mIdImgLayout.getVisibility()!=View.VISIBLE) {
                    if (verticalOffset < -1) {
                        mIdImgLayout.setVisibility(View.VISIBLE);
                    } else {
                        mIdImgLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        return view;
    }


    @Override
    public void onResume() {
        // The order rebuilds the screen on every return: refresh the permission tip, leave any
        // selection mode, then reload the list from the database.
        super.onResume();
        checkPermission();
        reSetButtomLayout();
        showListView();
    }

    /**
     * Leaves selection mode: the host MainActivity shows its own bottom bar again, the selection
     * bar and action bar are hidden, and the collapsing header and its drawable background come
     * back. mContext must be a MainActivity or the cast throws.
     */
    public void reSetButtomLayout() {
        ((MainActivity) mContext).hideButtom(false);
        mIdMyButtomview.setVisibility(View.GONE);
        mIdButtomLayout.setVisibility(View.GONE);
        mCollapsingToolbar.setVisibility(View.VISIBLE);
        mIdBgLayout.setBackgroundResource(R.drawable.maincolor20top);
    }

    private void checkPermission() {
        // The permission tip is hidden only when all three checks pass: the accessibility service
        // from ActionAsSDK plus the two YYPerUtils operation checks. Any one missing shows the
        // tip, whose click opens BasePermissionSetting.
        boolean aSok = ActionAsSDK.getInstance().checkAs(MyApp.getContext());

        boolean opSok = YYPerUtils.hasOp();
        boolean bgStartSok = YYPerUtils.hasBgOp();
        if (aSok && opSok && bgStartSok) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
    }

    //在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeAutoBean changeAutoBean) {
        showListView();
    }


    private void showListView() {
        try {
            // When grouping is on, the full query result is discarded and replaced by the group
            // query for mGroupIDChose, which may still be null at this point.
            mAutoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
            if (DataUtil.getShowGroup(MyApp.getContext())) {
                mAutoBeanList = AutoBeanSqlUtil.getInstance().searchAllByGroup(mGroupIDChose);
            }

            // An empty result shows the empty view and clears the adapter; mAutoAdapter keeps its
            // previous value.
            if (mAutoBeanList.size() == 0) {
                mIdEmpty.setVisibility(View.VISIBLE);
                mIdGridview.setAdapter(null);
            } else if (mIdEmpty != null) {
                mIdEmpty.setVisibility(View.GONE);
                mAutoAdapter = new AutoAdapter(mContext, mIdGridview, mAutoBeanList);
                // A new two-column GridLayoutManager is created on every reload along with the
                // adapter.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                mIdGridview.setLayoutManager(gridLayoutManager);
                mIdGridview.setAdapter(mAutoAdapter);

                // Called with the current selection. A non-empty set, e.g. three items, enters
                // selection mode, hides the host's bottom bar, the permission tip and the empty
                // view, and titles the bar "已选择3个项目". An empty set keeps selection mode but
                // disables the action bar and asks the user to pick an item.
                mAutoAdapter.setOnChoseItemListener(new AutoAdapter.OnChoseItemListener() {
                    @Override
                    public void result(Set<String> set) {
                        if (set.size() > 0) {
                            mIdMyButtomview.setVisibility(View.VISIBLE);
                            mIdButtomLayout.setVisibility(View.VISIBLE);
                            mCollapsingToolbar.setVisibility(View.GONE);
                            mIdBgLayout.setBackgroundResource(R.color.maincolor);

                            ((MainActivity) mContext).hideButtom(true);
                            mIdTipLayout.setVisibility(View.GONE);
                            mIdEmpty.setVisibility(View.GONE);
                            mIdButtomLayout.setEnabled(true);
                            mIdMyButtomview.setTitle("已选择" + set.size() + "个项目");
                        } else {
                            mIdButtomLayout.setEnabled(false);
                            mIdMyButtomview.setTitle("请选择一个项目");
                        }
                    }
                });


                // This listener is attached again on every non-empty reload, so it always acts on
                // the newest adapter.
                mIdMyButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View view) {
                        // Cancel undoes selection mode in the same way reSetButtomLayout does,
                        // then reloads the list and rechecks permissions, since selection mode had
                        // hidden the permission tip.
                        mAutoAdapter.setChoseFlag(false);
                        mIdMyButtomview.setVisibility(View.GONE);
                        mIdButtomLayout.setVisibility(View.GONE);
                        mCollapsingToolbar.setVisibility(View.VISIBLE);
                        mIdBgLayout.setBackgroundResource(R.drawable.maincolor20top);
                        ((MainActivity) mContext).hideButtom(false);
                        showListView();
                        checkPermission();
                    }

                    @Override
                    public void onSureClick(View view) {
                        // Toggles select-all and flips the button text between "全选" and "反选" to
                        // match the new state.
                        if (mAutoAdapter.getCheckAll()) {
                            mAutoAdapter.setCheckAll(false);
                            mIdMyButtomview.setTvSure("全选");
                        } else {
                            mAutoAdapter.setCheckAll(true);
                            mIdMyButtomview.setTvSure("反选");
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the scheme with ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * it, and a failure such as no app handling the scheme is only printed.
     */
    private void openUrlScheme(Context context, String scheme) {
        try {
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Focus must be on the field before showSoftInput, or the input method has no view to attach
     * to.
     */
    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);//显示输入法
    }

    protected void hideInput(EditText et) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0); //强制隐藏键盘
    }


    /**
     * Renders a row per group: the name, accent colour and a marker for the group matching
     * mGroupIDChose. A click makes that row's group the filter, redraws every row so the highlight
     * moves, and reloads the grid.
     */
    public class GroupAdaper extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

        public GroupAdaper() {
            super(R.layout.item_h_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GroupBean item) {
            // A group with ID "999" gets the unselected background and no image. This check is
            // separate from the selection check below, so such a row can still be highlighted.
            if (item.getGroupID().equals("999")) {
                helper.setBackgroundRes(R.id.id_group_name, R.drawable.group_select_bg_un);
                helper.setVisible(R.id.id_img, false);
            }
            if (item.getGroupID().equals(mGroupIDChose)) {
                helper.setTextColor(R.id.id_group_name, getResources().getColor(R.color.colorAccent));
                helper.setVisible(R.id.id_chose_view, true);
            } else {
                helper.setTextColor(R.id.id_group_name, getResources().getColor(R.color.text_color));
                helper.setVisible(R.id.id_chose_view, false);
            }
            helper.setText(R.id.id_group_name, item.getGroupName());

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGroupIDChose = item.getGroupID();
                    // The whole list is redrawn because both the old and the new highlighted rows
                    // change.
                    notifyDataSetChanged();

                    showListView();
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches every click registered in onCreateView by view id; the three bottom actions
        // (delete, share, QR) each stop with a warning toast when nothing is selected.
        switch (view.getId()) {
            case R.id.id_zxing:
                zxingMethod();
                break;
            case R.id.id_record:
                tipRecord();
                break;
            case R.id.id_remind_user:
                ActivityUtil.skipActivity(mContext, BaseRemindUserActivity.class);
                break;
            case R.id.id_show_yun:
                choseMenu();
                break;
            case R.id.id_tip_layout:
                mIntent = new Intent(mContext, BasePermissionSetting.class);
                // An empty autoID is passed to the permission screen rather than a specific
                // automation.
                mIntent.putExtra("autoID", "");
                mContext.startActivity(mIntent);
                break;
            case R.id.id_add:
            // Both add buttons open the editor with no existing automation and the current group,
            // so a new automation lands in the group being viewed.
            case R.id.id_title_add:
                AutoUtils.gotAddActionActivity(mContext, null, mGroupIDChose);
                break;
            case R.id.id_title_setting:
                ActivityUtil.skipActivity(mContext, AutoSettingActivity.class);
                break;
            case R.id.buttom_del:
                if (mAutoAdapter.getChoseSet().size() == 0) {
                    ToastUtil.warning("请至少选择一个自动化！");
                    return;
                }

                // The dialog message embeds the count, e.g. "...删除这2个自动化吗？" for two selected
                // items. Only a confirm deletes, then reloads the grid and leaves selection mode;
                // cancelling keeps the selection.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "删除后，将无法恢复哦！\n您确定要删除这" + mAutoAdapter.getChoseSet().size() + "个自动化吗？", true, true, "取消", "确定",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isOK) {
                                if (isOK) {
                                    AutoBeanSqlUtil.getInstance().delByIDSet(mAutoAdapter.getChoseSet());
                                    ToastUtil.success("删除成功！");
                                    showListView();
                                    reSetButtomLayout();
                                }
                            }

                        });
                break;
            case R.id.buttom_share:
                if (mAutoAdapter.getChoseSet().size() == 0) {
                    ToastUtil.warning("请至少选择一个自动化！");
                    return;
                }

                // A non-VIP user gets the VIP dialog and the share stops here; the dialog's result
                // is ignored.
                if (!DataUtil.getVip(MyApp.getContext())) {
                    LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                        @Override
                        public void result(boolean isSuccess, String message) {

                        }
                    });
                    return;
                }

                List<AutoBean> autoBeanList = new ArrayList<>();
                // Each selected ID is looked up one by one, so the list follows the set's
                // iteration order.
                for (String id : mAutoAdapter.getChoseSet()) {
                    autoBeanList.add(AutoBeanSqlUtil.getInstance().searchByID(id));
                }

                // The shared file holds the same Gson JSON array of AutoBean that a backup writes,
                // with the same .qc extension, so it can be restored through the backup menu.
                String data = new Gson().toJson(autoBeanList);
                String path = FileUtils.saveAPPFile("自动化文件.qc", data);

                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(path));
                } else {
                    imageUri = Uri.fromFile(new File(path));
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("*/*");
                // NEW_TASK is only needed when the context is the application rather than an
                // activity.
                if (mContext instanceof MyApp) {
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(Intent.createChooser(shareIntent, "分享自动化文件"));
                break;
            case R.id.buttom_zxing:
                if (mAutoAdapter.getChoseSet().size() == 0) {
                    ToastUtil.warning("请至少选择一个自动化！");
                    return;
                }

                if (!DataUtil.getVip(MyApp.getContext())) {
                    LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                        @Override
                        public void result(boolean isSuccess, String message) {

                        }
                    });
                    return;
                }

                Set<String> keySet = mAutoAdapter.getChoseSet();
                List<AutoBean> showAutoBeans = new ArrayList<>();
                for (String id : keySet) {
                    showAutoBeans.add(AutoBeanSqlUtil.getInstance().searchByID(id));
                }

                // The loading dialog is hidden in the upload callback whether or not the upload
                // succeeded.
                LoadingDialog.show(mContext, LoadingDialog.DialogType.CENTER, true, "");
                // The display name is computed before the upload so the callback can show it with
                // the QR code.
                final String name = AutoUtils.findName(showAutoBeans);
                HttpUtilXYPro.getInstance().uploadAutoList(mContext, showAutoBeans, "autolist", new HttpUtilXYPro.OnUploadListener() {
                    @Override
                    public void result(boolean isSuccess, String message, String resultData) {
                        LoadingDialog.hidden();
                        if (isSuccess) {
                            // On success the server's resultData becomes the QR code content,
                            // labelled with type "autolist".
                            AutoUtils.showAutoZxing(mContext, "分享多个自动化", name, "autolist", resultData);
                        } else {
                            ToastUtil.err("请检测手机网络是否正常！");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    private void zxingMethod() {
        // Asks for the camera with a stated purpose; only a grant opens the scanner.
        YYPerUtils.cameraThree(mContext, "相机权限申请目的：\n用于拍照获取图片、设置动作图标、识别二维码、条形码、打开闪光灯等", new OnPerListener() {
            @Override
            public void result(boolean isOK, String permission) {
                if (isOK) {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    // Started from the fragment rather than the activity, so the result comes back
                    // to this fragment's onActivityResult.
                    startActivityForResult(intent, ZxingUtils.REQUEST_CODE);
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is handed to ZxingUtils together with its request code; its callback
        // reloads the grid whether or not the scan produced an automation.
        ZxingUtils.resloveZxing(mContext, requestCode, resultCode, data, new ZxingUtils.OnZxingListener() {
            @Override
            public void result(boolean isSuccess, ZxingUtils.OnZxingType onZxingType, String autoBeanJson) {
                showListView();
            }
        });

    }

    /**
     * Explains recording in a confirm dialog; on confirm, a non-VIP user gets the VIP dialog and
     * recording starts only for VIP users.
     */
    private void tipRecord() {
        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "不会编辑动作？没关系！\n" +
                "录制功能可以帮您自动录制动作;\n" +
                "您要做的仅仅是点击录制，然后开始即可;\n" +
                "还在犹豫什么，现在马上开始体验录制功能吧！\n" +
                "\n" +
                "特别注意：\n" +
                "并非能录制所有动作,部分手机录制会有偏差和卡顿。如果录制失败请检测无障碍是否失效并且Android版本7.0以上", true, false, "返回", "开始录制",
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOK) {
                        if (isOK) {
                            if (!DataUtil.getVip(MyApp.getContext())) {
                                LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                                    @Override
                                    public void result(boolean isSuccess, String message) {

                                    }
                                });
                                return;
                            }
                            recordMethod();
                        }
                    }
                });
    }

    private void recordMethod() {
        boolean aSok = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        // Recording needs the accessibility service; without it the user is sent to the system
        // accessibility settings and nothing is recorded.
        if (!aSok) {
            ToastUtil.warning("请先开启无障碍权限！");
            mIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        } else {
            // RecordSDK.mIsRecord guards against opening a second recording window while one is
            // running.
            if (RecordSDK.mIsRecord) {
                ToastUtil.warning("已经中录制中");
                return;
            }
            // Shows the floating record window, which then records on top of other apps.
            FloatManager.show(InitFloatBean.FloatType.record);
        }
    }


    /**
     * Bottom menu with two entries: position 0 backs up and position 1 restores. Both require VIP
     * and storage permission before any file picker opens.
     */
    private void choseMenu() {
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.back_save, "备份到文件夹", null));
        menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.back_reset, "恢复指定备份", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, menuBeans, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        if (!DataUtil.getVip(MyApp.getContext())) {
                            LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                                @Override
                                public void result(boolean isSuccess, String message) {

                                }
                            });
                            return;
                        }

                        String per = "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存";

                        YYPerUtils.sdThree(mContext, per, new OnPerListener() {
                            @Override
                            public void result(boolean isOK, String permission) {
                                if (isOK) {
                                    YYPickSDK.getInstance(MyApp.getContext()).choseFolder(new YYPickSDK.OnFolderListener() {
                                        @Override
                                        public void result(boolean isSuccess, String message, String filePath) {
                                            if (isSuccess) {
                                                try {
                                                    // The chosen folder is created if missing, then a
                                                    // file named with a TimeUtils.createID() suffix is
                                                    // created inside it, so repeated backups do not
                                                    // overwrite each other.
                                                    File dr = new File(filePath);
                                                    if (!dr.exists()) {
                                                        //noinspection ResultOfMethodCallIgnored
                                                        dr.mkdirs();
                                                    }
                                                    File backFile = new File(dr, "备份文件" + TimeUtils.createID() + ".qc");
                                                    if (!backFile.exists()) {
                                                        //noinspection ResultOfMethodCallIgnored
                                                        new File(backFile.getParent()).mkdirs();
                                                        //noinspection ResultOfMethodCallIgnored
                                                        backFile.createNewFile();
                                                    }
                                                    // The backup uses searchAll, so it holds every
                                                    // automation regardless of the group filter shown on
                                                    // screen.
                                                    List<AutoBean> autoBeans = AutoBeanSqlUtil.getInstance().searchAll();
                                                    FileUtils.saveStringToFile(new Gson().toJson(autoBeans), backFile);
                                                    ToastUtil.success("备份成功：" + backFile.getAbsolutePath());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    ToastUtil.err("数据备份失败");
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });

                        break;
                    case 1:
                        if (!DataUtil.getVip(MyApp.getContext())) {
                            LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                                @Override
                                public void result(boolean isSuccess, String message) {

                                }
                            });
                            return;
                        }

                        String sdPer = "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存";

                        YYPerUtils.sdThree(mContext, sdPer, new OnPerListener() {
                            @Override
                            public void result(boolean isOK, String permission) {
                                if (isOK) {
                                    // Lets the user pick exactly one file with the .qc extension;
                                    // only the first path in the list is read.
                                    YYPickSDK.getInstance(MyApp.getContext()).choseFile("qc", 1, true, new YYPickSDK.OnPickListener() {
                                        @Override
                                        public void result(boolean isSuccess, String message, List<String> list) {
                                            if (isSuccess) {
                                                String autoStr = FileUtils.readFileToString(new File(list.get(0)));
                                                ArrayGson arrayGson = new ArrayGson();
                                                // The file is parsed as a JSON array of AutoBean,
                                                // the format written by backup and share. A null
                                                // result shows the failure toast and adds nothing.
                                                ArrayList<AutoBean> autoBeans = (ArrayList<AutoBean>) arrayGson.fromJsonList(autoStr, AutoBean.class);
                                                if (autoBeans != null) {
                                                    // Parsed automations are added to the database, but
                                                    // the grid is not reloaded here.
                                                    AutoBeanSqlUtil.getInstance().addList(autoBeans);
                                                    ToastUtil.success("数据恢复成功");
                                                } else {
                                                    ToastUtil.err("数据恢复失败");
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }, false);
    }
}
