/*
 * Settings screen for the floating menu: it loads the jump flag, the mode flag, the size and the
 * color from FloatUtil and FloatViewSDK into its controls. Toggle and size changes are written
 * straight back. showSetData refreshes every control; it runs on each resume and whenever a
 * ClickNoticBean arrives on the EventBus, which onCreate registers and onDestroy unregisters. The
 * color is picked in a bottom dialog of eight radio buttons split over two groups. The chosen
 * number is held in mFloatColorNum and is saved only when the confirm button is pressed.
 */
package com.zenmeza.quickerapp.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.lmiot.floatviewsdklibrary.SDK.FloatViewSDK;
import com.yhao.floatwindow.FloatUtil;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Bean.ClickNoticBean;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.ClickUtils;
import com.zenmeza.quickerapp.Util.LayoutDialogUtil;
import com.zenmeza.quickerapp.View.MyButtomView;
import com.zenmeza.quickerapp.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatSettingActivity extends BaseActivity {

    MyNameDetailView mIdJumpLayout;
    MyNameDetailView mIdOldLayout;
    SeekBar mIdFloatmenuSeekbar;
    ImageView mIdFloatmenuImg;
    MyNameDetailView mIdFloatColorLayout;
    private TitleBarView mIdTitleBar;
    /**
     * Color number from 1 to 8 picked in the dialog. It is reloaded from FloatViewSDK each time
     * the dialog opens, so a pick made in a cancelled dialog does not carry over.
     */
    private int mFloatColorNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_setting);
        initView();
        init();
        setListener();
        // From here on, each ClickNoticBean posted to the default bus reloads the controls on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Wires up all four controls.
     */
    private void setListener() {
        mIdJumpLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isCheck) {
                // The new toggle state is stored at once; there is no separate save step on this
                // screen.
                FloatUtil.setFloatJump(MyApp.getContext(), isCheck);
            }

            @Override
            public void onItemClick(View view) {

            }
        });
        mIdOldLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isCheck) {
                FloatViewSDK.setFloatMode(MyApp.getContext(), isCheck);
            }
        });

        mIdFloatmenuSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so the setProgress call in showSetData also lands here
                // and writes the stored size back to FloatViewSDK unchanged.
                FloatViewSDK.updateSize(MyApp.getContext(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdFloatColorLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The preview image changes only after the dialog's confirm button, not on this
                // click.
                chosColorDialog();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });
    }

    /**
     * 监听"提示消息"
     *
     * @param msgBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickNoticBean msgBean) {
        // The event's contents are not read; any ClickNoticBean just re-reads all stored settings.
        showSetData();
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume shows values that changed while this screen was in the
        // background.
        showSetData();
    }

    /**
     * 数据显示
     */
    private void showSetData() {
        showColor();
        mIdJumpLayout.setChecked(FloatUtil.getFloatJump(this));
        mIdOldLayout.setChecked(FloatViewSDK.getFloatMode(this));
        // The stored size goes into the SeekBar as is, and onProgressChanged hands progress back
        // as is, so both sides use the same range.
        int viewSize = FloatViewSDK.getFloatViewSize(MyApp.getContext());
        mIdFloatmenuSeekbar.setProgress(viewSize);
    }

    /**
     * 颜色
     */
    private void showColor() {
        int colorNum = FloatViewSDK.getFloatViewColor(MyApp.getContext());
        // Maps stored color numbers 1 to 8 to a tint on the preview image, with 8 using
        // R.color.translate. Any other value leaves the current tint as it is.
        switch (colorNum) {
            case 1:
                mIdFloatmenuImg.setColorFilter(getResources().getColor(R.color.fcolor1));
                break;
            case 2:
                mIdFloatmenuImg.setColorFilter(getResources().getColor(R.color.fcolor2));
                break;
            case 3:
                mIdFloatmenuImg.setColorFilter(getResources().getColor(R.color.fcolor3));
                break;
            case 4:
                mIdFloatmenuImg.setColorFilter(getResources().getColor(R.color.fcolor4));
                break;
            case 5:
                mIdFloatmenuImg.setColorFilter(getResources().getColor(R.color.fcolor5));
                break;
            case 6:
                mIdFloatmenuImg.setColorFilter(getResources().getColor(R.color.fcolor6));
                break;
            case 7:
                mIdFloatmenuImg.setColorFilter(getResources().getColor(R.color.fcolor7));
                break;
            case 8:
                mIdFloatmenuImg.setColorFilter(getResources().getColor(R.color.translate));
                break;

            default:
                break;
        }
    }

    /**
     * 更多颜色对话信息
     */
    private void chosColorDialog() {
        // Starting from the stored color means that confirming without touching a button saves the
        // same number back.
        mFloatColorNum = FloatViewSDK.getFloatViewColor(MyApp.getContext());
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(this, R.layout.dialog_change_color, false);
        dialog.setCancelable(true);

        RadioGroup radioGroup = dialog.findViewById(R.id.id_group1);
        RadioButton radioButton1 = dialog.findViewById(R.id.id_bt1);
        RadioButton radioButton2 = dialog.findViewById(R.id.id_bt2);
        RadioButton radioButton3 = dialog.findViewById(R.id.id_bt3);
        RadioButton radioButton4 = dialog.findViewById(R.id.id_bt4);

        RadioGroup radioGroup2 = dialog.findViewById(R.id.id_group2);
        RadioButton radioButton5 = dialog.findViewById(R.id.id_bt5);
        RadioButton radioButton6 = dialog.findViewById(R.id.id_bt6);
        RadioButton radioButton7 = dialog.findViewById(R.id.id_bt7);
        RadioButton radioButton8 = dialog.findViewById(R.id.id_bt8);

        // Pre-checks the button for the stored color. This runs before the listeners are attached
        // below, so it neither vibrates nor changes mFloatColorNum.
        switch (mFloatColorNum) {
            case 1:
                radioButton1.setChecked(true);
                break;
            case 2:
                radioButton2.setChecked(true);
                break;
            case 3:
                radioButton3.setChecked(true);
                break;
            case 4:
                radioButton4.setChecked(true);
                break;
            case 5:
                radioButton5.setChecked(true);
                break;
            case 6:
                radioButton6.setChecked(true);
                break;
            case 7:
                radioButton7.setChecked(true);
                break;
            case 8:
                radioButton8.setChecked(true);
                break;
            default:
                break;
        }

        // Buttons 1 to 4 sit in the first group but clear the second group, and buttons 5 to 8
        // clear the first, so the two groups act as one set of eight. For example, checking button
        // 6 sets mFloatColorNum to 6 and clears whichever of buttons 1 to 4 was checked.
        setCheck(radioButton1, radioGroup2, 1);
        setCheck(radioButton2, radioGroup2, 2);
        setCheck(radioButton3, radioGroup2, 3);
        setCheck(radioButton4, radioGroup2, 4);

        setCheck(radioButton5, radioGroup, 5);
        setCheck(radioButton6, radioGroup, 6);
        setCheck(radioButton7, radioGroup, 7);
        setCheck(radioButton8, radioGroup, 8);

        MyButtomView idMyButtomview = dialog.findViewById(R.id.id_my_buttomview);
        idMyButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                // Only confirm saves mFloatColorNum; cancel leaves the stored color untouched.
                // showColor then re-reads the stored value to tint the preview.
                dialog.dismiss();
                FloatViewSDK.changeColor(MyApp.getContext(), mFloatColorNum);
                showColor();
            }
        });
    }

    /**
     * 关联按钮处理
     *
     * @param radioButton
     * @param radioGroup
     * @param position
     */
    void setCheck(final RadioButton radioButton, final RadioGroup radioGroup, final int position) {
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uncheck events, including those caused by clearCheck on the other group, are
                // ignored, so only the newly checked button sets the number.
                if (isChecked) {
                    ClickUtils.onlyVibrate(FloatSettingActivity.this);
                    mFloatColorNum = position;
                    radioGroup.clearCheck();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run before init and setListener, which use these fields.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdJumpLayout = findViewById(R.id.id_jump_layout);
        mIdOldLayout = findViewById(R.id.id_old_layout);
        mIdFloatColorLayout = findViewById(R.id.id_float_color_layout);
        mIdFloatmenuImg = findViewById(R.id.id_floatmenu_img);
        mIdFloatmenuSeekbar = findViewById(R.id.id_floatmenu_seekbar);
    }
}
