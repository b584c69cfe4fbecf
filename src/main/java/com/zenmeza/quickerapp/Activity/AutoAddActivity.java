package com.zenmeza.quickerapp.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Adapter.ActionAdapter;
import com.zenmeza.quickerapp.AutoUtils.ActionData;
import com.zenmeza.quickerapp.AutoUtils.ActionDialog;
import com.zenmeza.quickerapp.AutoUtils.ExecuteSDK;
import com.zenmeza.quickerapp.Bean.InitFloatBean;
import com.zenmeza.quickerapp.Bean.SQL.ActionBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.Bean.SQL.ExecuteBean;
import com.zenmeza.quickerapp.Bean.SendMsgGetActionListBean;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.CheckUtil;
import com.zenmeza.quickerapp.Util.FloatManager;
import com.zenmeza.quickerapp.Util.ImgUtil;
import com.zenmeza.quickerapp.Util.LayoutDialogUtil;
import com.zenmeza.quickerapp.Util.MathUtils;
import com.zenmeza.quickerapp.Util.PhoneUtil;
import com.zenmeza.quickerapp.Util.TimeUtils;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Editor screen for one automation. It handles both a new automation and an existing one named by
 * the "autoID" extra. It holds the action list, the optional execute condition and the icon, and
 * persists them only when the title-bar menu is tapped.
 */
public class AutoAddActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AutoAddActivity";

    TitleBarView mIdTitleBar;

    EditText mIdEditName;
    ImageView mIdEditNameClear;
    RoundedImageView mAutoIcon;
    EditText mIdEditRepeat;

    TextView mIdExecuteName, mIdExecuteDetail;
    ImageView mIdExecuteImg;
    ImageView mIdExecuteEdit, mIdExecuteDel;

    LinearLayout mIdNowExecutLayout;
    TextView mIdAddExecute;

    LinearLayout mTopLayout;
    ImageView mIdFull;


    SwipeMenuRecyclerView mIdActionListview;

    TextView mIdAddAction;

    boolean isFull = false;
    private ExecuteBean mExecuteBean;

    private ActionAdapter mActionAdapter;
    private String mGroupID;

    private String mAutoIconString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_add);
        initView();
        init();
        // Registration comes after init(), so mActionAdapter already exists when the first
        // ActionBean or list-request event is delivered. The handlers still null-check it.
        EventBus.getDefault().register(this);
    }

    private void init() {

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onBackClick(View view) {
                LayoutDialogUtil.showSureDialog(AutoAddActivity.this, "温馨提示", "您是否要退出本次编辑么？", true, true, "取消", "确定退出", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            FloatManager.hide(InitFloatBean.FloatType.actionView);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onMenuClick(View view) {
                saveData();
            }
        });

        mIdEditNameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdEditName.setText("");
            }
        });
        mIdEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String st = s.toString();
                if (TextUtils.isEmpty(st)) {
                    mIdEditNameClear.setVisibility(View.GONE);
                } else {
                    mIdEditNameClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 判断是否是修改，还是新增
        String autoID = getIntent().getStringExtra("autoID");
        // ActionData.mNowAddAutoID is static and shared with the action tools. An edit keeps the
        // stored ID, so saveData writes under the same ID. A new automation gets a freshly created
        // one below.
        ActionData.mNowAddAutoID = autoID;
        mGroupID = getIntent().getStringExtra("groupID");
        if (TextUtils.isEmpty(autoID)) {
            ActionData.mNowAddAutoID = TimeUtils.createAutoID();
            mExecuteBean = null;
            showListView(new ArrayList<ActionBean>());
            mAutoIconString = "";
            ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
        } else {
            // autoID must name a stored record. The result is used without a null check.
            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
            mIdEditName.setText(autoBean.getAutoName());
            // The int repeat count is turned into text for the EditText.
            mIdEditRepeat.setText(autoBean.getRepeatNum() + "");
            mExecuteBean = autoBean.getExecuteBean();
            mAutoIconString = autoBean.getAutoIcon();
            ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
            showListView(autoBean.getActionList());
        }
        // Runs for both branches. A null mExecuteBean, which is always the case for a new
        // automation, shows the "add" button instead of the condition card.
        freshExecuteView();
    }

    /**
     * Answers a request for the current actions by handing the adapter's live list to
     * ActionDialog's pending listener. Nothing happens if no listener is set or the list has not
     * been built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendMsgGetActionListBean getActionList) {
        if (ActionDialog.mOnActionListenerRes != null) {
            if (mActionAdapter != null) {
                ActionDialog.mOnActionListenerRes.result(mActionAdapter.getData());
            }
        }
    }

    /**
     * Actions picked through the floating aim view arrive here and are appended. MAIN delivery
     * keeps adapter changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionBean actionBean) {
        if (mActionAdapter != null) {
            mActionAdapter.addBean(actionBean);
        }
    }

    /**
     * Replaces any previous adapter. The given list becomes the data that saveData later reads
     * back with getData().
     */
    private void showListView(List<ActionBean> actionBeanList) {
        mActionAdapter = new ActionAdapter(mIdActionListview, actionBeanList);
        mIdActionListview.setAdapter(mActionAdapter);
    }

    private void freshExecuteView() {
        if (mExecuteBean != null) {
            mIdNowExecutLayout.setVisibility(View.VISIBLE);
            mIdAddExecute.setVisibility(View.GONE);
            mIdExecuteName.setText(mExecuteBean.getName());
            String showDetail = ExecuteSDK.getInstance().getShowDetail(mExecuteBean);
            // getShowDetail returns HTML markup, so it is rendered rather than set as plain text.
            mIdExecuteDetail.setText(Html.fromHtml(showDetail));
            Glide.with(MyApp.getContext()).load(ExecuteSDK.getInstance().getExecuteImgByType(mExecuteBean.getType())).into(mIdExecuteImg);
        } else {
            mIdNowExecutLayout.setVisibility(View.GONE);
            mIdAddExecute.setVisibility(View.VISIBLE);
        }
    }

    /**
     * At least one action is required, otherwise nothing is saved. An empty name becomes "新自动化"
     * plus the current time. An empty repeat field counts as "1", e.g. a blank field gives
     * repeatNum 1.
     */
    private void saveData() {
        List<ActionBean> actionBeanList = mActionAdapter.getData();
        if (actionBeanList.size() == 0) {
            ToastUtil.err("您还没添加动作哦！");
            return;
        }
        String autoName = mIdEditName.getText().toString();
        String repeatStr = mIdEditRepeat.getText().toString();

        if (TextUtils.isEmpty(autoName)) {
            autoName = "新自动化" + TimeUtils.getCurrentTime();
        }

        if (TextUtils.isEmpty(repeatStr)) {
            repeatStr = "1";
        }
        int repeatNum = MathUtils.getInt(repeatStr);

        // Becomes true when any single action reports isAs(). The loop stops at the first one.
        boolean isAs = false;
        for (ActionBean actionBean : actionBeanList) {
            if (actionBean.isAs()) {
                isAs = true;
                break;
            }
        }


        // mGroupID + "" turns a missing group extra into the text "null" rather than a null value.
        // The execute bean may be null when no condition was chosen.
        AutoBean autoBean = new AutoBean
                (null,
                        ActionData.mNowAddAutoID,
                        "", autoName,
                        mAutoIconString,
                        "",
                        mGroupID + "",
                        "",
                        repeatNum,
                        isAs,
                        true,
                        false,
                        TimeUtils.getCurrentTime(),
                        PhoneUtil.getIMEI(MyApp.getContext()),
                        "",
                        -1,
                        mExecuteBean,
                        null,
                        actionBeanList);

        AutoBeanSqlUtil.getInstance().add(autoBean);
        ToastUtil.success("保存成功！");
        // The floating aim view is hidden before finishing so it does not stay on screen after the
        // editor closes. The back-confirm path does the same.
        FloatManager.hide(InitFloatBean.FloatType.actionView);
        finish();
    }


    /**
     * Menu positions map to the switch cases: 0 camera, 1 album, 2 app icon, 3 edit the current
     * icon. Entry 3 is offered only when an icon string exists, so case 3 never decodes an empty
     * string.
     */
    private void setAutoIcon() {
        List<LayoutDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        if (TextUtils.isEmpty(mAutoIconString)) {
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.p_camera, "前往拍照", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.group_app, "应用图标", null));
        } else {
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.p_camera, "前往拍照", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.group_app, "应用图标", null));
            menuBeans.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time, "编辑图片", null));
        }
        LayoutDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), menuBeans, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                String path = "";
                switch (pos) {
                    case 0:
                        // The camera opens only after the permission callback reports success. A
                        // refusal leaves the icon unchanged.
                        YYPerUtils.cameraThree(AutoAddActivity.this, "相机权限申请目的：\n用于拍照获取图片、设置动作图标、识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                            @Override
                            public void result(boolean isSu, String message) {
                                if (isSu) {
                                    YYChoseSDK.getInstance(AutoAddActivity.this).camera(new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isFromCamera) {
                                            // Only the first photo is used, and the album call
                                            // below requests a single picture.
                                            String path = photos.get(0).path;
                                            saveBitmap(path);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        });

                        break;
                    case 1:

                        YYPerUtils.sdThree(AutoAddActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                            @Override
                            public void result(boolean isSu, String message) {
                                if (isSu) {
                                    YYChoseSDK.getInstance(AutoAddActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isFromCamera) {
                                            String path = photos.get(0).path;
                                            saveBitmap(path);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 2:
                        YYSDK.getInstance().choseAPP(AutoAddActivity.this, "请选择一个应用", new YYSDK.OnAppChoseListener() {
                            @Override
                            public void result(boolean isSusses, AppBean appBean) {
                                if (isSusses) {
                                    // The app's icon drawable is written to a JPG under a new ID,
                                    // because the cropper in saveBitmap works from a file path.
                                    Bitmap bitmap = ImgUtil.DrawableToBitmap(appBean.getAppIcon());
                                    String path = ImgUtil.saveBitmpToAPPFileJPG(bitmap, TimeUtils.createID());
                                    saveBitmap(path);
                                }
                            }
                        });
                        break;
                    case 3:
                        // The icon is held as a string, so it is decoded and written to a file
                        // named "temp" for the cropper. Every edit reuses that same name.
                        Bitmap bitmap = ImgUtil.stringToBitMap(mAutoIconString);
                        path = ImgUtil.saveBitmpToAPPFile(bitmap, "temp");
                        YYCutSDK.getInstance(AutoAddActivity.this).cut(path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                            @Override
                            public void result(boolean isSuss, String imgPath, Bitmap bitmap) {
                                if (isSuss) {
                                    // The cropped result replaces the icon string and the preview.
                                    // A failed or cancelled crop keeps the previous icon.
                                    mAutoIconString = ImgUtil.bitmapToString(bitmap);
                                    ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
                                }
                            }
                        });
                        break;
                }
            }
        }, false);
    }

    /**
     * Crops the image at path to a square and keeps it only in memory as mAutoIconString. It
     * reaches the database only when saveData runs.
     */
    private void saveBitmap(String path) {
        YYCutSDK.getInstance(AutoAddActivity.this).cut(path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
            @Override
            public void result(boolean isSuss, String imgPath, Bitmap bitmap) {
                if (isSuss) {
                    mAutoIconString = ImgUtil.bitmapToString(bitmap);
                    ImgUtil.setAutoIcon(mAutoIcon, mAutoIconString);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEditName = findViewById(R.id.id_edit_name);
        mIdEditNameClear = findViewById(R.id.id_edit_name_clear);
        mAutoIcon = findViewById(R.id.auto_icon);
        mIdEditRepeat = findViewById(R.id.id_edit_repeat);
        mIdExecuteImg = findViewById(R.id.id_execute_img);
        mIdExecuteName = findViewById(R.id.id_execute_name);
        mIdExecuteDetail = findViewById(R.id.id_execute_detail);
        mIdExecuteEdit = findViewById(R.id.id_execute_edit);
        mIdExecuteDel = findViewById(R.id.id_execute_del);
        mIdNowExecutLayout = findViewById(R.id.id_now_execut_layout);
        mIdAddExecute = findViewById(R.id.id_add_execute);
        mTopLayout = findViewById(R.id.top_layout);
        mIdFull = findViewById(R.id.id_full);
        mIdActionListview = findViewById(R.id.id_action_listview);
        mIdAddAction = findViewById(R.id.id_add_action);


        mAutoIcon.setOnClickListener(this);
        mIdExecuteEdit.setOnClickListener(this);
        mIdExecuteDel.setOnClickListener(this);
        mIdAddExecute.setOnClickListener(this);
        mIdFull.setOnClickListener(this);
        mIdAddAction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_execute_edit:
            case R.id.id_add_execute:
                // Adding and editing share one handler. The current bean is passed in, and it is
                // null when adding. The view refreshes even on failure so it always matches
                // mExecuteBean.
                ExecuteSDK.getInstance().addExecuteMethod(MyApp.getContext(), mExecuteBean, new ExecuteSDK.OnExecuteListener() {
                    @Override
                    public void result(boolean isSusses, ExecuteBean executeBean) {
                        if (isSusses) {
                            mExecuteBean = executeBean;
                        }
                        freshExecuteView();
                    }
                });
                break;
            case R.id.id_execute_del:
                // Dropping the condition only clears the field. The stored record changes on the
                // next save.
                mExecuteBean = null;
                freshExecuteView();
                break;


            case R.id.id_full:
                // Collapsing hides the top form to give the action list more room. The 180°
                // rotation flips the arrow to show the state.
                isFull = !isFull;
                if (isFull) {
                    mIdFull.setRotation(180);
                    mTopLayout.setVisibility(View.GONE);
                } else {
                    mIdFull.setRotation(0);
                    mTopLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.auto_icon:
                setAutoIcon();
                break;
            case R.id.id_add_action:
                // The aim view is a floating window, so it is shown only with overlay permission.
                // Without it the user is sent to the settings page instead.
                if (!CheckUtil.checkOp(MyApp.getContext())) {
                    ToastUtil.warning("请先打开悬浮权限！");
                    ActionNormalSDK.getInstance().gotoFloatPermissionSetting(MyApp.getContext());
                } else {
                    ToastUtil.warning("请拖动瞄准图标，然后点击并选择动作！！");
                    FloatManager.show(InitFloatBean.FloatType.actionView);
                }
                break;

        }
    }
}
