/*
 * A settings screen that turns the floating overlays on and off and lists which action is bound to
 * each trigger. onCreateView binds the views, sends every switch and row tap to onClick, and
 * registers with EventBus. onResume reads the stored flags back into the switches and rebuilds
 * three lists through FlaotAdapter; each row reads its binding from DataUtil as JSON. In onClick,
 * taps on the main float toggle are not gated, while the hand, handPlus and track overlays need
 * VIP. showHandDialog asks for a handPlus slot count from 1 to 10, and the EventBus registration
 * is removed in onDestroyView.
 */
package com.zenmeza.quickerapp.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lmiot.floatviewsdklibrary.SDK.FloatViewSDK;
import com.yhao.floatwindow.FloatUtil;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AD.OnBasicListener;
import com.zenmeza.quickerapp.Activity.FloatEditActivity;
import com.zenmeza.quickerapp.Activity.FloatHelpActivity;
import com.zenmeza.quickerapp.Activity.FloatSettingActivity;
import com.zenmeza.quickerapp.AutoUtils.ActionData;
import com.zenmeza.quickerapp.AutoUtils.AutoUtils;
import com.zenmeza.quickerapp.Bean.ClickNoticBean;
import com.zenmeza.quickerapp.Bean.InitFloatBean;
import com.zenmeza.quickerapp.Bean.SQL.ActionBean;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.ActivityUtil;
import com.zenmeza.quickerapp.Util.ClickUtils;
import com.zenmeza.quickerapp.Util.DataUtil;
import com.zenmeza.quickerapp.Util.FloatManager;
import com.zenmeza.quickerapp.Util.LayoutDialogUtil;
import com.zenmeza.quickerapp.Util.StateBarUtil;
import com.zenmeza.quickerapp.View.MyButtomView;
import com.zenmeza.quickerapp.View.MyListView;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One fragment instance is the click listener for all eight switch and row views, and onClick
 * tells them apart by view id.
 */
public class QuickerFragment extends Fragment implements View.OnClickListener {
    /**
     * Used for preference reads, dialogs, Glide loads and intents. onCreateView overwrites it with
     * the host activity, so any value from the constructor lasts only until then.
     */
    private Context mContext;
    /**
     * Shared by every launch point and reassigned right before each startActivity call.
     */
    private Intent mIntent;
    TitleBarView mIdTitleBar;
    /**
     * These views are looked up in onCreateView and stay null before it runs. onResume, onClick
     * and the EventBus handler all assume that lookup has already happened.
     */
    RelativeLayout mIdRemain;
    SwitchCompat mIdFloatSwitch;
    LinearLayout mIdFloatLayout;
    MyListView mIdFloatListview;
    MyListView mIdKeyListview;
    MyListView mIdOtherListview;
    ImageView mIdImg;
    /**
     * The hand, handPlus and track overlays each pair a SwitchCompat with a surrounding row
     * layout. Both views send taps to onClick, which treats the two kinds differently.
     */
    SwitchCompat mIdFloatClickSwitch;
    LinearLayout mIdFloatClickLayout;
    ImageView mIdImgPlus;
    SwitchCompat mIdFloatClickSwitchPlus;
    LinearLayout mIdFloatClickLayoutPlus;
    SwitchCompat mIdTrackClickSwitch;
    LinearLayout mIdTrackClickLayout;
    /**
     * Holds the current slot-count dialog. showHandDialog dismisses a showing one before building
     * a new one, so this fragment keeps at most one open.
     */
    private Dialog mDialog;

    public QuickerFragment() {

    }

    /**
     * The no-argument constructor, which the system uses when it recreates the fragment, leaves
     * mContext null until onCreateView sets it from the host.
     */
    public QuickerFragment(Context context) {
        mContext = context;
    }

    /**
     * Rebuilt on every setListView call, one list per ListView. Each list feeds its own
     * FlaotAdapter.
     */
    private List<ActionData.BindEnum> mBindEnums_Float;
    private List<ActionData.BindEnum> mBindEnums_key;
    private List<ActionData.BindEnum> mBindEnums_other;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces any context passed to the constructor, so every later use goes through the
        // attached activity.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_quicker, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);

        mIdRemain = view.findViewById(R.id.id_remain);
        mIdFloatSwitch = view.findViewById(R.id.id_float_switch);
        mIdFloatLayout = view.findViewById(R.id.id_float_layout);
        mIdFloatListview = view.findViewById(R.id.id_float_listview);
        mIdKeyListview = view.findViewById(R.id.id_key_listview);
        mIdOtherListview = view.findViewById(R.id.id_other_listview);

        mIdImg = view.findViewById(R.id.id_img);
        mIdFloatClickSwitch = view.findViewById(R.id.id_float_click_switch);
        mIdFloatClickLayout = view.findViewById(R.id.id_float_click_layout);
        mIdImgPlus = view.findViewById(R.id.id_img_plus);
        mIdFloatClickSwitchPlus = view.findViewById(R.id.id_float_click_switch_plus);
        mIdFloatClickLayoutPlus = view.findViewById(R.id.id_float_click_layout_plus);
        mIdTrackClickSwitch = view.findViewById(R.id.id_track_click_switch);
        mIdTrackClickLayout = view.findViewById(R.id.id_track_click_layout);

        // A tap on a SwitchCompat has already flipped its checked state before the listener runs,
        // while a tap on the row has not. onClick relies on this difference.
        mIdFloatSwitch.setOnClickListener(this);
        mIdFloatLayout.setOnClickListener(this);
        mIdFloatClickSwitch.setOnClickListener(this);
        mIdFloatClickLayout.setOnClickListener(this);
        mIdFloatClickSwitchPlus.setOnClickListener(this);
        mIdFloatClickLayoutPlus.setOnClickListener(this);
        mIdTrackClickSwitch.setOnClickListener(this);
        mIdTrackClickLayout.setOnClickListener(this);

        // Adds status-bar padding to the top container so content starts below the status bar.
        StateBarUtil.setPadding(mContext, mIdRemain);
        setTitle();

        // EventBus throws if the same subscriber registers twice. This check lets onCreateView run
        // again on the same instance without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickNoticBean clickNoticBean) {
        mIdFloatSwitch.setChecked(DataUtil.getShowFlow(mContext));
    }

    /**
     * The back button opens FloatHelpActivity and the menu button opens FloatSettingActivity. A
     * tap on the title does nothing.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                mIntent = new Intent(mContext, FloatHelpActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(mContext, FloatSettingActivity.class);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    @Override
    public void onResume() {
        // State is reread on every resume, so the switches and rows show changes made while other
        // screens were in front.
        super.onResume();

        mIdFloatSwitch.setChecked(DataUtil.getShowFlow(mContext));
        mIdFloatClickSwitch.setChecked(FloatUtil.getShowFlowClick(mContext));
        mIdTrackClickSwitch.setChecked(FloatUtil.getShowTrackClick(mContext));
        mIdFloatListview.setFocusable(false);

        // The plus switch shows as on if any of slots 0 to 9 is enabled. For example, if slots 0
        // and 1 are on, the loop sets true at i = 0 and stops.
        boolean showFlowClickPlus = false;
        for (int i = 0; i < 10; i++) {
            if (FloatUtil.getShowFlowClickPlus(MyApp.getContext(), i)) {
                showFlowClickPlus = true;
                break;
            }
        }
        mIdFloatClickSwitchPlus.setChecked(showFlowClickPlus);

        // Runs after the switches are synced and rebuilds every adapter, so each row reloads its
        // binding from storage.
        setListView();
    }

    /**
     * Builds fixed lists of five float gestures, four key triggers and two other triggers. A new
     * adapter is set on each ListView every time this runs.
     */
    private void setListView() {
        mBindEnums_Float = new ArrayList<>();
        mBindEnums_key = new ArrayList<>();
        mBindEnums_other = new ArrayList<>();

        mBindEnums_Float.add(ActionData.BindEnum.B_FLOAT_CLICK);
        mBindEnums_Float.add(ActionData.BindEnum.B_FLOAT_LEFT);
        mBindEnums_Float.add(ActionData.BindEnum.B_FLOAT_RIGHT);
        mBindEnums_Float.add(ActionData.BindEnum.B_FLOAT_UP);
        mBindEnums_Float.add(ActionData.BindEnum.B_FLOAT_DOWN);

        mBindEnums_key.add(ActionData.BindEnum.B_VOLUME_ADD);
        mBindEnums_key.add(ActionData.BindEnum.B_VOLUME_ADD_LONG);
        mBindEnums_key.add(ActionData.BindEnum.B_VOLUME_DES_LONG);
        mBindEnums_key.add(ActionData.BindEnum.B_AS_BUTTOM);

        mBindEnums_other.add(ActionData.BindEnum.B_SHORTCUT);
        mBindEnums_other.add(ActionData.BindEnum.B_TITLE_SERVICE);

        mIdFloatListview.setAdapter(new FlaotAdapter(mBindEnums_Float));
        mIdKeyListview.setAdapter(new FlaotAdapter(mBindEnums_key));
        mIdOtherListview.setAdapter(new FlaotAdapter(mBindEnums_other));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Row tap: the switch has not changed yet, so this code flips it itself and shows or
            // hides the hand overlay to match. For a non-VIP user the switch is never touched.
            case R.id.id_float_click_layout:
                if (!DataUtil.getVip(MyApp.getContext())) {
                    LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                        @Override
                        public void result(boolean result, String msg) {

                        }
                    });
                } else {
                    if (mIdFloatClickSwitch.isChecked()) {
                        mIdFloatClickSwitch.setChecked(false);
                        FloatManager.hide(InitFloatBean.FloatType.hand);
                    } else {
                        mIdFloatClickSwitch.setChecked(true);
                        FloatManager.show(InitFloatBean.FloatType.hand);
                    }
                }
                break;
            // Turning handPlus off hides it at once. Turning it on goes through showHandDialog,
            // which checks the switch only after a valid count is entered.
            case R.id.id_float_click_layout_plus:
                if (!DataUtil.getVip(MyApp.getContext())) {
                    LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                        @Override
                        public void result(boolean result, String msg) {

                        }
                    });
                } else {
                    if (mIdFloatClickSwitchPlus.isChecked()) {
                        mIdFloatClickSwitchPlus.setChecked(false);
                        FloatManager.hide(InitFloatBean.FloatType.handPlus);
                    } else {
                        showHandDialog();
                    }
                }
                break;
            // Switch tap: isChecked already holds the new state. A non-VIP user has the switch
            // forced back to false so it never shows as on.
            case R.id.id_float_click_switch:
                if (!DataUtil.getVip(MyApp.getContext())) {
                    LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                        @Override
                        public void result(boolean result, String msg) {

                        }
                    });
                    mIdFloatClickSwitch.setChecked(false);
                } else {
                    if (mIdFloatClickSwitch.isChecked()) {
                        FloatManager.show(InitFloatBean.FloatType.hand);
                    } else {
                        FloatManager.hide(InitFloatBean.FloatType.hand);
                    }
                }
                break;
            // When checked, the switch stays on while the dialog is open. Cancel in the dialog
            // unchecks it again.
            case R.id.id_float_click_switch_plus:
                if (!DataUtil.getVip(MyApp.getContext())) {
                    LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                        @Override
                        public void result(boolean result, String msg) {

                        }
                    });
                    mIdFloatClickSwitchPlus.setChecked(false);
                } else {
                    if (mIdFloatClickSwitchPlus.isChecked()) {
                        showHandDialog();
                    } else {
                        mIdFloatClickSwitchPlus.setChecked(false);
                        FloatManager.hide(InitFloatBean.FloatType.handPlus);
                    }
                }
                break;
            // Not gated by VIP. The flag is stored through DataUtil.setShowFlow before the view is
            // created or removed, and onResume and onMessageEvent read that same flag.
            case R.id.id_float_layout:
                if (mIdFloatSwitch.isChecked()) {
                    mIdFloatSwitch.setChecked(false);
                    //关闭
                    DataUtil.setShowFlow(mContext, false);
                    FloatViewSDK.removeFloatView(MyApp.getContext());
                } else {
                    mIdFloatSwitch.setChecked(true);
                    DataUtil.setShowFlow(mContext, true);
                    FloatViewSDK.createFloatView(MyApp.getContext());
                }
                break;
            // Performs the same store-then-create or store-then-remove steps as the row tap,
            // picked by the switch's already-flipped state.
            case R.id.id_float_switch:
                if (mIdFloatSwitch.isChecked()) {
                    DataUtil.setShowFlow(mContext, true);
                    FloatViewSDK.createFloatView(MyApp.getContext());
                } else {
                    DataUtil.setShowFlow(mContext, false);
                    FloatViewSDK.removeFloatView(MyApp.getContext());
                }
                break;
            // Row tap for the track overlay, following the same VIP gate and flip-then-show
            // pattern as the hand row.
            case R.id.id_track_click_layout:
                if (!DataUtil.getVip(MyApp.getContext())) {
                    LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                        @Override
                        public void result(boolean result, String msg) {

                        }
                    });
                } else {
                    if (mIdTrackClickSwitch.isChecked()) {
                        mIdTrackClickSwitch.setChecked(false);
                        FloatManager.hide(InitFloatBean.FloatType.track);
                    } else {
                        mIdTrackClickSwitch.setChecked(true);
                        FloatManager.show(InitFloatBean.FloatType.track);
                    }
                }
                break;
            // Switch tap for the track overlay: a non-VIP user is reset to unchecked, otherwise
            // the new state decides show or hide.
            case R.id.id_track_click_switch:
                if (!DataUtil.getVip(MyApp.getContext())) {
                    LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                        @Override
                        public void result(boolean result, String msg) {

                        }
                    });
                    mIdTrackClickSwitch.setChecked(false);
                } else {
                    if (mIdTrackClickSwitch.isChecked()) {
                        FloatManager.show(InitFloatBean.FloatType.track);
                    } else {
                        FloatManager.hide(InitFloatBean.FloatType.track);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rows are looked up by position in mBindEnums. The adapter uses the outer fragment's
     * mContext, resources and startActivity.
     */
    private class FlaotAdapter extends BaseAdapter {
        private List<ActionData.BindEnum> mBindEnums;

        public FlaotAdapter(List<ActionData.BindEnum> mBindEnums) {
            this.mBindEnums = mBindEnums;
        }

        @Override
        public int getCount() {
            // The row count equals the list size: five, four or two, depending on which list the
            // adapter was built with.
            return mBindEnums.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, so visibility, text and listeners are all set
            // from scratch for this position.
            View v = View.inflate(mContext, R.layout.item_float_edit, null);
            LinearLayout idPressMain = v.findViewById(R.id.id_press_main);
            ImageView idImg = v.findViewById(R.id.id_img);
            TextView idName = v.findViewById(R.id.id_name);
            TextView idActionName = v.findViewById(R.id.id_action_name);
            TextView idActionDetail = v.findViewById(R.id.id_action_detail);
            ImageView idActionClear = v.findViewById(R.id.id_action_clear);
            ImageView idHelp = v.findViewById(R.id.id_help);

            final ActionData.BindEnum bindEnum = mBindEnums.get(position);

            idName.setText(bindEnum.getBindName());
            idHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHelp(bindEnum.getBindName(), bindEnum.getHelpText(), bindEnum.getHelpImg());
                }
            });

            // Each binding is stored as ActionBean JSON under the enum constant's name. An empty
            // value means nothing is bound, and the clear button writes an empty value to that
            // same key.
            String s = DataUtil.getDirectData(mContext, bindEnum.toString());
            // Unbound: shows the not_edit text in red and hides the detail and clear views. The
            // help icon shows only when isShowHelp is true.
            if (TextUtils.isEmpty(s)) {
                idActionName.setText(R.string.not_edit);
                idActionName.setTextColor(Color.RED);
                idActionDetail.setVisibility(View.GONE);
                idActionClear.setVisibility(View.GONE);
                if (bindEnum.isShowHelp()) {
                    idHelp.setVisibility(View.VISIBLE);
                } else {
                    idHelp.setVisibility(View.GONE);
                }
            } else {
                // Bound: help is hidden and the clear button is shown, so the two icons never
                // appear together.
                idHelp.setVisibility(View.GONE);

                idActionClear.setVisibility(View.VISIBLE);
                idActionClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After the key is emptied, notifyDataSetChanged runs getView again; it
                        // reads an empty value and takes the unbound branch.
                        DataUtil.setDirectData(mContext, bindEnum.toString(), "");
                        FlaotAdapter.this.notifyDataSetChanged();
                        ToastUtil.success("删除成功！");
                    }
                });
                ArrayGson arrayGson = new ArrayGson();
                ActionBean actionBean = arrayGson.fromJson(s, ActionBean.class);
                idActionName.setText(actionBean.getActionName());
                idActionName.setTextColor(getResources().getColor(R.color.colorAccent));
                // getActionType must return the exact name of an ActionEnum constant, because
                // valueOf throws IllegalArgumentException for any other string.
                ActionData.ActionEnum actionEnum = ActionData.ActionEnum.valueOf(actionBean.getActionType());
                // The detail line appears only for actions whose enum reports isHasDetail, and its
                // text comes from AutoUtils.getRemark.
                if (actionEnum.isHasDetail()) {
                    idActionDetail.setVisibility(View.VISIBLE);
                    idActionDetail.setText(AutoUtils.getRemark(actionBean));
                } else {
                    idActionDetail.setVisibility(View.GONE);
                }
            }

            Glide.with(mContext).load(bindEnum.getBindImg()).into(idImg);

            // Tapping the whole row opens FloatEditActivity with the display name and the enum
            // name as extras. When the user returns, onResume rebuilds the lists and the row shows
            // the new binding.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent = new Intent(mContext, FloatEditActivity.class);
                    mIntent.putExtra("title", bindEnum.getBindName());
                    mIntent.putExtra("bindEnum", bindEnum.toString());
                    startActivity(mIntent);
                }
            });

            return v;
        }
    }

    private void showHelp(String bindName, String helpText, int helpImg) {
        // A bottom dialog that shows the binding name as its title with help text and an image
        // below. Cancel and confirm both only dismiss it.
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_buttom_bind_help, mContext instanceof MyApp);
        MyButtomView idMyButtomview = dialog.findViewById(R.id.id_my_buttomview);
        ImageView idImg = dialog.findViewById(R.id.id_img);
        TextView idHelpText = dialog.findViewById(R.id.id_help_text);

        idMyButtomview.setTitle(bindName);
        idHelpText.setText(helpText);
        Glide.with(mContext).load(helpImg).into(idImg);

        idMyButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showHandDialog() {
        // Dismisses any dialog still showing before a new one replaces the reference, so the old
        // dialog is not left open.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Built with the application context rather than the activity, which is why the window
        // type below has to be set by hand.
        mDialog = LayoutDialogUtil.createSysDailog(MyApp.getContext(), R.layout.dialog_random_click);

        // System-level dialog: pick the overlay window type supported by the running OS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        final EditText hand_num = mDialog.findViewById(R.id.hand_num);
        // Prefills the stored count with the cursor at the end. For example, a stored 3 becomes
        // the text "3" with the selection at 1.
        String nowHandPlusNum = DataUtil.getNowHandPlusNum(MyApp.getContext()) + "";
        hand_num.setText(nowHandPlusNum);
        hand_num.setSelection(nowHandPlusNum.length());
        TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
        TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before the dialog closes. Cancelling always leaves handPlus
                // off, whatever its state before the dialog opened.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(hand_num.getWindowToken(), 0);
                mDialog.dismiss();
                mIdFloatClickSwitchPlus.setChecked(false);
                FloatManager.hide(InitFloatBean.FloatType.handPlus);
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(hand_num.getWindowToken(), 0);
                // Surrounding spaces are trimmed, so " 4 " is read as 4.
                String s = hand_num.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ToastUtil.warning("内容不能为空！");
                    return;
                }
                // For example, 4 passes both range checks below, while 0 or 11 vibrate, show a
                // warning and keep the dialog open.
                int handPlusNum = Integer.parseInt(s);
                // 10 is the number of slots the loops below and onResume use.
                if (handPlusNum > 10) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ToastUtil.warning("最多10个点击位置！");
                    return;
                }
                if (handPlusNum < 1) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ToastUtil.warning("至少1个点击位置！");
                    return;
                }
                // A valid count dismisses the dialog. Empty, zero or too-large input returns early
                // and keeps it open for correction.
                mDialog.dismiss();

                // All 10 slots are cleared before the first handPlusNum are set, so lowering the
                // count turns off the slots above it. For example, going from 7 to 3 clears slots
                // 3 to 6 and leaves 0 to 2 on.
                for (int i = 0; i < 10; i++) {
                    FloatUtil.setShowFlowClickPlus(MyApp.getContext(), i, false);
                }

                // Saved between the clear loop and the set loop. showHandDialog reads it back as
                // the prefill next time.
                DataUtil.setNowHandPlusNum(MyApp.getContext(), handPlusNum);

                // Enables slots 0 through handPlusNum - 1. For example, 4 turns on slots 0 to 3,
                // so onResume finds slot 0 on and checks the switch.
                for (int i = 0; i < handPlusNum; i++) {
                    FloatUtil.setShowFlowClickPlus(MyApp.getContext(), i, true);
                }

                // The switch and the overlay are turned on only after the slot flags and the count
                // have been stored.
                mIdFloatClickSwitchPlus.setChecked(true);
                FloatManager.show(InitFloatBean.FloatType.handPlus);
            }
        });
    }
}
