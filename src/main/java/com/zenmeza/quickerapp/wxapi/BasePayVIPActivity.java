package com.zenmeza.quickerapp.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.zenmeza.quickerapp.AD.ADSDK;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AD.OnBasicListener;
import com.zenmeza.quickerapp.Activity.BaseActivity;
import com.zenmeza.quickerapp.Activity.WebViewActivity;
import com.zenmeza.quickerapp.Bean.VipSupportBean;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.DataUtil;
import com.zenmeza.quickerapp.Util.HttpUtilXYPro;
import com.zenmeza.quickerapp.Util.LogUtil;
import com.zenmeza.quickerapp.Util.PhoneUtil;
import com.zenmeza.quickerapp.View.MyGridView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePayVIPActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BasePayVIPActivity";
    private TitleBarView mIdTitleBar;
    private MyGridView mIdGridview;
    private TextView mIdMoney02;
    private TextView mIdMoney02Old;
    private TextView mIdMoney02Name;
    private LinearLayout mIdPayMonth;
    private TextView mIdMoney03;
    private TextView mIdMoney03Old;
    private TextView mIdMoney03Name;
    private LinearLayout mIdPayYear;
    private ImageView mIdZfbChose;
    private LinearLayout mIdZfbLayout;
    private ImageView mIdWxChose;
    private LinearLayout mIdWxLayout;
    private TextView mIdMoney;
    private LinearLayout mIdBtPay;
    private boolean mIsWx;
    private String mLevel = "year";
    private int mPayMoneyNum;
    private TextView mIdMoney04;
    private TextView mIdMoney04Old;
    private TextView mIdMoney04Name;
    private LinearLayout mIdPayEver;
    private LinearLayout mBtPayServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_pay);

        initView();

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View backView) {
                finish();
            }

            @Override
            public void onMenuClick(View menuView) {

            }

            @Override
            public void onTitleClick(View titleView) {

            }
        });

        showGridView();

        showMoney();
    }

    private void showMoney() {
        ADSDK.getInstance().freshAD(BasePayVIPActivity.this, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean booleanResult) {
                if (booleanResult) {
                    if (DataUtil.nowNoicBean != null) {
                        if (DataUtil.nowNoicBean.getVip_ever() != 0) {
                            mIdMoney04.setText("" + DataUtil.nowNoicBean.getVip_ever());
                            mIdMoney04Old.setText("原价：" + DataUtil.nowNoicBean.getVip_ever_old());
                            mIdMoney04Old.setPaintFlags(mIdMoney04Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                            mIdMoney02.setText("" + DataUtil.nowNoicBean.getVip_month());
                            mIdMoney02Old.setText("原价：" + DataUtil.nowNoicBean.getVip_month_old());
                            mIdMoney02Old.setPaintFlags(mIdMoney02Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                            mIdMoney03.setText("" + DataUtil.nowNoicBean.getVip_year());
                            mIdMoney03Old.setText("原价：" + DataUtil.nowNoicBean.getVip_year_old());
                            mIdMoney03Old.setPaintFlags(mIdMoney03Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                            mPayMoneyNum = DataUtil.nowNoicBean.getVip_year();
                            showFinaleMoney();
                        } else {
                            ToastUtil.err("数据请求出错，请联系管理员！");
                            finish();
                        }
                    } else {
                        ToastUtil.err("数据请求出错，请联系管理员！");
                        finish();
                    }
                } else {
                    ToastUtil.err("数据请求出错，请联系管理员！");
                    finish();
                }
            }
        });
    }

    private void showFinaleMoney() {
        if (mIsWx) {
            mIdMoney.setText("¥" + (mPayMoneyNum + 1));
        } else {
            mIdMoney.setText("¥" + mPayMoneyNum);
        }
    }

    private void showGridView() {
        List<VipSupportBean> list = new ArrayList<>();
        list.add(new VipSupportBean("解锁所有功能", R.drawable.s_lock));
        list.add(new VipSupportBean("支持备份功能", R.drawable.s_yun));
        list.add(new VipSupportBean("去启动页广告", R.drawable.s_ad));
        list.add(new VipSupportBean("支持分享动作", R.drawable.share));
        list.add(new VipSupportBean("支持好友管理", R.drawable.s_group));
        list.add(new VipSupportBean("支持更多权益", R.drawable.s_more));

        MyAdapter adapter = new MyAdapter(list);
        mIdGridview.setAdapter(adapter);

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdMoney02 = findViewById(R.id.id_money02);
        mIdMoney02Old = findViewById(R.id.id_money02_old);
        mIdMoney02Name = findViewById(R.id.id_money02_name);
        mIdPayMonth = findViewById(R.id.id_pay_month);
        mIdMoney03 = findViewById(R.id.id_money03);
        mIdMoney03Old = findViewById(R.id.id_money03_old);
        mIdMoney03Name = findViewById(R.id.id_money03_name);
        mIdPayYear = findViewById(R.id.id_pay_year);
        mIdZfbChose = findViewById(R.id.id_zfb_chose);
        mIdZfbLayout = findViewById(R.id.id_zfb_layout);
        mIdWxChose = findViewById(R.id.id_wx_chose);
        mIdWxLayout = findViewById(R.id.id_wx_layout);
        mIdMoney = findViewById(R.id.id_money);
        mIdBtPay = findViewById(R.id.id_bt_pay);

        mIdPayMonth.setOnClickListener(this);
        mIdPayYear.setOnClickListener(this);
        mIdZfbLayout.setOnClickListener(this);
        mIdWxLayout.setOnClickListener(this);
        mIdBtPay.setOnClickListener(this);

        mIdMoney04 = findViewById(R.id.id_money04);
        mIdMoney04Old = findViewById(R.id.id_money04_old);
        mIdMoney04Name = findViewById(R.id.id_money04_name);
        mIdPayEver = findViewById(R.id.id_pay_ever);
        mBtPayServer = findViewById(R.id.bt_pay_server);

        mBtPayServer.setOnClickListener(this);
        mIdPayEver.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pay_server:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "《会员服务协议》");
                intent.putExtra("url", ADSDK.HOST + "/payserver.html");
                startActivity(intent);
                break;
            case R.id.id_pay_ever:
                mIdPayEver.setBackgroundResource(R.drawable.vipbg01_chose);
                mIdPayMonth.setBackgroundResource(R.drawable.vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.vipbg01);
                if (DataUtil.nowNoicBean != null) {
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_ever();
                }
                showFinaleMoney();
                mLevel = "ever";
                break;
            case R.id.id_bt_pay:
                if (mIsWx) {
                    IWXAPI api = MyApp.getInstance().getApi();
                    if (!api.isWXAppInstalled()) {
                        ToastUtil.warning("请先下载安装微信！");
                    } else {
                        startWxPay();
                    }
                } else {
                    if (!ActionNormalSDK.getInstance().checkPackName(MyApp.getContext(), "com.eg.android.AlipayGphone"))
                        ToastUtil.warning("请先安装支付宝！");
                    aliPay(this);
                }
                break;

            case R.id.id_wx_layout:
                mIdWxChose.setVisibility(View.VISIBLE);
                mIdZfbChose.setVisibility(View.GONE);
                mIsWx = true;
                showFinaleMoney();
                break;
            case R.id.id_zfb_layout:
                mIdWxChose.setVisibility(View.GONE);
                mIdZfbChose.setVisibility(View.VISIBLE);
                mIsWx = false;
                showFinaleMoney();
                break;
            case R.id.id_pay_month:
                mIdPayEver.setBackgroundResource(R.drawable.vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.vipbg01_chose);
                mIdPayYear.setBackgroundResource(R.drawable.vipbg01);
                if (DataUtil.nowNoicBean != null) {
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_month();
                }
                showFinaleMoney();
                mLevel = "month";
                break;
            case R.id.id_pay_year:
                mIdPayEver.setBackgroundResource(R.drawable.vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.vipbg01_chose);
                if (DataUtil.nowNoicBean != null) {
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_year();
                }
                showFinaleMoney();
                mLevel = "year";
                break;
        }
    }

    public void aliPay(Context context) {
        String levelString = "D";
        switch (mLevel) {
            case "ever":
                levelString = "E";
                break;
            case "year":
                levelString = "Y";
                break;
            case "month":
                levelString = "M";
                break;
            case "day":
                levelString = "D";
                break;
        }
        String subject = PhoneUtil.getIMEI(context) + "_" + levelString + "VIP费用";

        int moneyData = mPayMoneyNum * 100;
        HttpUtilXYPro.getInstance().zfbPay(mLevel, moneyData + "", subject, new OnBasicListener() {
            @Override
            public void result(boolean finish, String info) {
                if (finish) {
                    payByInfo(info);
                } else {
                    ToastUtil.err(info);
                }
            }
        });
    }

    private void payByInfo(final String orderInfo) {

        Thread thread = new Thread() {
            public void run() {
                super.run();

                LogUtil.d(TAG, "支付宝付款信息：" + orderInfo);

                PayTask aliPay = new PayTask(BasePayVIPActivity.this);
                Map<String, String> result = aliPay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                PayResult payResult = new PayResult(result);

                LogUtil.d("PayDemoActivity", "付款结果：" + payResult.getResult() + ":" + payResult.getResultStatus());

                EventBus.getDefault().post(payResult);
            }
        };
        thread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResult event) {
        LogUtil.d(TAG, "支付宝付款结果：" + event.getResult());
        if (TextUtils.equals(event.getResultStatus(), "9000")) {
            ToastUtil.success("支付成功");
            HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                @Override
                public void result(boolean finish, String info) {
                }
            }, null);
        } else {
            ToastUtil.err("支付失败");
        }
    }

    //微信支付
    private void startWxPay() {
        String levelString = "D";

        switch (mLevel) {
            case "ever":
                levelString = "E";
                break;
            case "year":
                levelString = "Y";
                break;
            case "month":
                levelString = "M";
                break;
            case "day":
                levelString = "D";
                break;
        }
        String subject = PhoneUtil.getIMEI(this) + "_" + levelString + "VIP费用";

        int moneyData = (mPayMoneyNum + 1) * 100;
        HttpUtilXYPro.getInstance().wxPay(mLevel, moneyData + "", subject);
    }

    private class MyAdapter extends BaseAdapter {
        List<VipSupportBean> mList;

        public MyAdapter(List<VipSupportBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(BasePayVIPActivity.this, R.layout.item_vip, null);

            ImageView imageView = convertView.findViewById(R.id.id_img);
            TextView textView = convertView.findViewById(R.id.id_name);

            VipSupportBean vipSupportBean = mList.get(position);

            textView.setText(vipSupportBean.getName());

            Glide.with(BasePayVIPActivity.this)
                    .load(vipSupportBean.getImg())
                    .into(imageView);

            return convertView;
        }
    }
}
