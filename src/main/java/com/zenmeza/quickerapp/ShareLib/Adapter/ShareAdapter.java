/*
 * Shows the shared-script market as RecyclerView rows and handles each row's actions: favouriting
 * backed by the local AutoBean database, download, deletion of the user's own uploads, a details
 * dialog and a comments dialog. onBindViewHolder fills each row from a FileBean and wires its
 * click listeners. Every download path goes through downShareFile, which either downloads at once,
 * first asks for consent in downTipDialog, or also shows an ad. A row counts as the user's own
 * when its dev id equals the device IMEI. setData swaps the list and search term and redraws, and
 * bound rows highlight that term in red HTML.
 */
package com.zenmeza.quickerapp.ShareLib.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmeza.quickerapp.AD.ADSDK;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AD.OnBasicListener;
import com.zenmeza.quickerapp.Activity.WebViewActivity;
import com.zenmeza.quickerapp.AutoUtils.AutoUtils;
import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.Bean.XyProBean.Msg.SearchMsgListBeanRes;
import com.zenmeza.quickerapp.Bean.XyProBean.Upload.FileBean;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.ClickUtils;
import com.zenmeza.quickerapp.Util.DataUtil;
import com.zenmeza.quickerapp.Util.HttpUtilXYPro;
import com.zenmeza.quickerapp.Util.LayoutDialogUtil;
import com.zenmeza.quickerapp.Util.LogUtil;
import com.zenmeza.quickerapp.Util.PhoneUtil;
import com.zenmeza.quickerapp.Util.TimeUtils;
import com.zenmeza.quickerapp.View.MyButtomView;
import com.zenmeza.quickerapp.wxapi.BasePayVIPActivity;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ShareAdapter";

    /**
     * Used for inflating rows, building dialogs, Glide loads on local drawables and as the context
     * passed to HttpUtilXYPro calls.
     */
    private Context mContext;
    /**
     * Stores the caller's list reference, so a successful delete removes the item from the
     * caller's list object as well; may be null, which getItemCount treats as zero rows.
     */
    private List<FileBean> mList;
    /**
     * Null or empty means names are shown plainly; it is set only through setData.
     */
    String mSearchName;
    /**
     * Shared by both link handlers in downTipDialog and overwritten on each click.
     */
    private Intent mIntent;

    /**
     * The delete button appears only when this is true and the row belongs to the current device.
     */
    boolean mShowDel;

    public ShareAdapter(Context context, boolean showDel, List<FileBean> list) {
        mContext = context;
        mList = list;
        mShowDel = showDel;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the item root's layout_ attributes are not resolved
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_share, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder autoViewHolder = (MyViewHolder) holder;
        final FileBean fileBean = mList.get(position);
        // Every ".qc" occurrence is removed, not only the suffix: "timer.qc" becomes "timer".
        String fileName = fileBean.getFile_name().replace(".qc", "");
        if (TextUtils.isEmpty(mSearchName)) {
            autoViewHolder.name.setText(fileName);
        } else {
            // String.replace is literal and case-sensitive, so only exact matches are wrapped;
            // with search "clock", "clock alarm" becomes a red "clock" followed by " alarm", and a
            // name without a match is shown unchanged after HTML parsing.
            String replace = fileName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
            autoViewHolder.name.setText(Html.fromHtml(replace));
        }

        String file_img_url = fileBean.getFile_img_url();
        if (!TextUtils.isEmpty(file_img_url)) {
            String basePath = "https://www.sample-host.example/images/";
            //显示网络图片
            String url = basePath + MyApp.getContext().getPackageName() + "/" + file_img_url;
            // Memory and disk caching are both turned off, so the icon is fetched from the network
            // on every bind.
            Glide.with(MyApp.getContext()).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(autoViewHolder.autoIcon);
        } else {
            // Without a remote image the bundled small icon is shown, which also replaces any icon
            // left in a recycled holder.
            Glide.with(mContext).load(R.drawable.icon_small).into(autoViewHolder.autoIcon);
        }
        final String file_id = fileBean.getFile_id();

        // 是否收藏
        String[] split = file_id.split("_share");
        if (split.length == 2) {
            String id = split[1];
            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(id);
            if (autoBean != null) {
                autoViewHolder.loveText.setText("已收藏");
                // The tag holds the local AutoBean id and is what the click listener reads to
                // choose between adding and removing, so every branch must reset it because
                // holders are recycled.
                autoViewHolder.loveText.setTag(autoBean.getAutoID());
                Glide.with(mContext).load(R.drawable.group_love_01).into(autoViewHolder.loveImg);
            } else {
                autoViewHolder.loveText.setText("未收藏");
                autoViewHolder.loveText.setTag(null);
                Glide.with(mContext).load(R.drawable.group_love).into(autoViewHolder.loveImg);
            }
        } else {
            autoViewHolder.loveText.setText("未收藏");
            autoViewHolder.loveText.setTag(null);
            Glide.with(mContext).load(R.drawable.group_love).into(autoViewHolder.loveImg);
        }

        autoViewHolder.loveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag means not favourited, so the click favourites; otherwise it
                // un-favourites.
                Object tag = autoViewHolder.loveText.getTag();
                if (tag == null) {
                    // Favouriting is a download of the shared file; on success the listener's msg
                    // is stored as the tag and later used as the id to delete.
                    downShareFile(mContext, fileBean, new OnBasicListener() {
                        @Override
                        public void result(boolean success, String msg) {
                            if (success) {
                                ToastUtil.success("收藏成功！");
                                autoViewHolder.loveText.setTag(msg);
                                autoViewHolder.loveText.setText("已收藏");
                                Glide.with(mContext).load(R.drawable.group_love_01).into(autoViewHolder.loveImg);
                            } else {
                                ToastUtil.err(msg);
                            }
                        }
                    });
                } else {
                    String strTag = (String) tag;
                    // 取消收藏
                    AutoBeanSqlUtil.getInstance().delByID(strTag);
                    autoViewHolder.loveText.setTag(null);
                    autoViewHolder.loveText.setText("未收藏");
                    Glide.with(mContext).load(R.drawable.group_love).into(autoViewHolder.loveImg);
                }

            }
        });

        // Concatenating with "" turns the comment count into text for setText.
        autoViewHolder.msgText.setText("" + fileBean.getFile_comment_num());

        // Ownership is decided by comparing the file's dev id with the device IMEI.
        if (fileBean.getDev_id().equals(PhoneUtil.getIMEI(MyApp.getContext()))) {
            if (mShowDel) {
                // 自己的数据，显示删除
                autoViewHolder.delBt.setVisibility(View.VISIBLE);
            } else {
                autoViewHolder.delBt.setVisibility(View.GONE);
            }

            // 判断是否在审核中
            if (fileBean.getFile_check_state() == 1) {
                String target1 = "作者：我";
                String replace1 = target1.replace("我", "<font color='#FF0000'>我</font>");
                autoViewHolder.userName.setText(Html.fromHtml(replace1));
            } else {
                String target1 = "作者：我(审核中)";
                String replace1 = target1.replace("我(审核中)", "<font color='#FF0000'>我(审核中)</font>");
                autoViewHolder.userName.setText(Html.fromHtml(replace1));
            }
        } else {
            // 分享的数据，显示作者
            autoViewHolder.delBt.setVisibility(View.GONE);

            // For other people's files the author name is looked up from the dev id through
            // HttpUtilXYPro.
            autoViewHolder.userName.setText("作者：" + HttpUtilXYPro.getInstance().getUserName(fileBean.getDev_id()));
        }

        autoViewHolder.updateTime.setText("更新：" + fileBean.getFile_time());

        autoViewHolder.detail.setText("简介：" + fileBean.getFile_detail());

        // Any non-empty password marks the row as encrypted in red; empty or null shows the plain
        // unencrypted label.
        if (!TextUtils.isEmpty(fileBean.getFile_password())) {
            String target2 = "已加密";
            String replace2 = target2.replace("已加密", "<font color='#FF0000'>已加密</font>");
            autoViewHolder.lockText.setText(Html.fromHtml(replace2));
        } else {
            autoViewHolder.lockText.setText("未加密");
        }


        autoViewHolder.downText.setText(fileBean.getFile_down_num() + "下载");

        // The download button uses the same gated downShareFile path as favouriting and the
        // details dialog.
        autoViewHolder.executeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downShareFile(mContext, fileBean, new OnBasicListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (success) {
                            ToastUtil.success("下载成，请打开首页查看！");
                        } else {
                            ToastUtil.err(msg);
                        }
                    }
                });
            }
        });

        autoViewHolder.delBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a confirmed dialog sends the server delete; cancelling does nothing.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您确定要删除共享市场的脚本吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean confirm) {
                        if (confirm) {
                            HttpUtilXYPro.getInstance().delShareFile(file_id, new OnBasicListener() {
                                @Override
                                public void result(boolean success, String msg) {
                                    if (success) {
                                        ToastUtil.success("删除成功！");
                                        // The deleted item itself is removed, wherever it now
                                        // stands, then the whole list is redrawn.
                                        mList.remove(fileBean);
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtil.err(msg);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });

        // Tapping anywhere else on the row opens the details dialog for that file.
        autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出信息框
                showDataDialog(fileBean);
            }
        });

        // The comments area opens the comment list for this file's id.
        autoViewHolder.msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsg(file_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Replaces both the rows and the highlight term, then redraws every row, so passing a null or
     * empty search clears highlighting.
     */
    public void setData(List<FileBean> list, String search) {
        mList = list;
        mSearchName = search;
        notifyDataSetChanged();
    }

    /**
     * Builds a details dialog for one file with name, sharer, encryption flag and description, and
     * its confirm button starts the same gated download as the row.
     */
    private void showDataDialog(final FileBean fileBean) {
        final Dialog dialog = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_show_share);
        ImageView cbBg = dialog.findViewById(R.id.cb_bg);
        ImageView idImg = dialog.findViewById(R.id.id_img);
        RoundedImageView autoIcon = dialog.findViewById(R.id.auto_icon);
        TextView idName = dialog.findViewById(R.id.id_name);
        TextView idUser = dialog.findViewById(R.id.id_user);
        TextView idActionNum = dialog.findViewById(R.id.id_action_num);
        TextView idPassword = dialog.findViewById(R.id.id_password);
        TextView idDetail = dialog.findViewById(R.id.id_detail);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);

        idName.setText(fileBean.getFile_name().replace(".qc", ""));
        idUser.setText("分享者：" + HttpUtilXYPro.getInstance().getUserName(fileBean.getDev_id()));
        if (!TextUtils.isEmpty(fileBean.getFile_password())) {
            idPassword.setText("是否加密：是");
        } else {
            idPassword.setText("是否加密：否");
        }
        idDetail.setText("自动化简介：" + fileBean.getFile_detail());

        idActionNum.setText("动作数量：" + fileBean.getFile_down_num() + "个");

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before downloading, so the login check or consent dialog
                // that may follow is not shown on top of it.
                dialog.dismiss();

                downShareFile(mContext, fileBean, new OnBasicListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (success) {
                            ToastUtil.success("下载成功！");
                        } else {
                            ToastUtil.err(msg);
                        }
                    }
                });
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void showMsg(final String script_id) {
        // Fetches the file's comments and opens the comment dialog whether or not the request
        // succeeded.
        HttpUtilXYPro.getInstance().searchMsgList(script_id, new HttpUtilXYPro.OnMsgListListener() {
            @Override
            public void result(boolean success, String msg, List<SearchMsgListBeanRes.DataBean> data) {
                // A null result is replaced by an empty list, so the dialog still opens with no
                // comments shown.
                if (data == null) {
                    data = new ArrayList<>();
                }
                showScriptMsgDialog(script_id, data);
            }
        });
    }

    /**
     * Shows an ad, then, whatever its outcome, lets a VIP earn points while today's free count
     * lasts.
     */
    private void addPoint() {
        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean showSuccess) {
                // The remaining free count is stored per day, keyed by
                // TimeUtils.getAlarmTimeDay().
                int freeNum = DataUtil.getFreePoint(TimeUtils.getAlarmTimeDay());
                LogUtil.d(TAG, "freeNum:" + freeNum);
                if (DataUtil.getVip(MyApp.getContext())) {
                    if (freeNum > 0) {
                        ToastUtil.success("赚取积分成功！");
                        // The count is decremented and saved before the server call: with 3 left,
                        // 2 is stored and 100 points are requested.
                        freeNum--;
                        DataUtil.setFreePoint(TimeUtils.getAlarmTimeDay(), freeNum);
                        // After the add request returns, success or not, the point balance is
                        // refreshed once.
                        HttpUtilXYPro.getInstance().addPoint(mContext,
                                100, new OnBasicListener() {
                                    @Override
                                    public void result(boolean success, String msg) {
                                        // 刷新一次
                                        HttpUtilXYPro.getInstance().freshPoint(mContext, new OnBasicListener() {
                                            @Override
                                            public void result(boolean success, String msg) {
                                            }
                                        });
                                    }
                                });
                    } else {
                        ToastUtil.warning("今天赚积分次数已超，请明天再试！");
                    }
                } else {
                    ToastUtil.warning("请开通会员再赚积分！");
                }
            }
        });
    }

    private void showScriptMsgDialog(final String script_id, List<SearchMsgListBeanRes.DataBean> data) {
        // Opens a bottom dialog that holds the comment list, a rating bar and an input box for a
        // new comment.
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_msglist, mContext instanceof MyApp);
        dialog.setCancelable(true);

        MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
        // Both bottom-bar buttons only dismiss the dialog.
        myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                dialog.dismiss();
            }
        });
        ListView listiview = dialog.findViewById(R.id.id_listivew);
        final RatingBar ratingbar = dialog.findViewById(R.id.id_ratingbar);
        final EditText edit = dialog.findViewById(R.id.id_edit);
        TextView send = dialog.findViewById(R.id.id_send);
        final ImageView closeEdit = dialog.findViewById(R.id.img_close);
        closeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers the watcher below, which then hides this button.
                edit.setText("");
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the input has text.
                if (TextUtils.isEmpty(s.toString())) {
                    closeEdit.setVisibility(View.GONE);
                } else {
                    closeEdit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The fetched comments, possibly an empty list, are shown through MsgAdapter.
        MsgAdapter msgAdapter = new MsgAdapter(mContext, data);
        listiview.setAdapter(msgAdapter);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edit.getText().toString();
                // Empty input vibrates and warns, and the dialog stays open so the user can type.
                if (TextUtils.isEmpty(content)) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ToastUtil.warning("内容不能为空！");
                    return;
                }

                // The dialog closes before the request is sent, so the typed text is not kept if
                // posting fails.
                dialog.dismiss();

                float rating = ratingbar.getRating();
                // The float rating is truncated and clamped to 1..5: 3.5 becomes 3 and 0 becomes
                // 1.
                int score = (int) rating;
                if (score < 1) {
                    score = 1;
                }
                if (score > 5) {
                    score = 5;
                }

                HttpUtilXYPro.getInstance().addMsg(
                        mContext,
                        script_id,
                        content,
                        score, new OnBasicListener() {
                            @Override
                            public void result(boolean success, String msg) {
                                if (success) {
                                    ToastUtil.success("评价成功！");
                                } else {
                                    ToastUtil.err(msg);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Every download goes through here; the listener receives the result of
     * HttpUtilXYPro.downFile, or false with an empty message when the consent dialog is cancelled.
     */
    private void downShareFile(final Context context, final FileBean fileBean, final OnBasicListener onBasicListener) {

        // When checkLogin returns true the method returns at once and the listener is never
        // called.
        if (MyApp.getInstance().checkLogin(context)) {
            return;
        }

        // Files the user uploaded are downloaded without any consent dialog or ad.
        if (AutoUtils.isSelfData(fileBean)) {
            HttpUtilXYPro.getInstance().downFile(mContext, fileBean.getFile_id(), onBasicListener);
        } else {
            // A VIP with the stored down-state flag set also downloads directly.
            if (DataUtil.getDownState(MyApp.getContext()) && DataUtil.getVip(MyApp.getContext())) {
                HttpUtilXYPro.getInstance().downFile(mContext, fileBean.getFile_id(), onBasicListener);
            } else {
                // When ADSDK.mIsGDT is true the download also starts without the consent dialog.
                if (ADSDK.mIsGDT) {
                    HttpUtilXYPro.getInstance().downFile(mContext, fileBean.getFile_id(), onBasicListener);
                } else {
                    // In every other case the user must first accept the consent dialog.
                    downTipDialog(context, new OnBasicListener() {
                        @Override
                        public void result(boolean success, String msg) {
                            if (success) {
                                if (DataUtil.getVip(MyApp.getContext())) {
                                    HttpUtilXYPro.getInstance().downFile(mContext, fileBean.getFile_id(), onBasicListener);
                                } else {
                                    // Non-VIPs see an ad first, and the download starts when the
                                    // ad finishes whether or not it was shown.
                                    ADSDK.getInstance().showAD(MyApp.getContext(), false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean showSuccess) {
                                            HttpUtilXYPro.getInstance().downFile(mContext, fileBean.getFile_id(), onBasicListener);
                                        }
                                    });
                                }
                            } else {
                                // Cancelling the consent dialog reports failure with an empty
                                // message, which callers pass straight to ToastUtil.err.
                                onBasicListener.result(false, "");
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Shows the consent dialog and reports true only when the agreement box is checked and
     * confirmed, or false on cancel.
     */
    public void downTipDialog(final Context context, final OnBasicListener onBasicListener) {
        YYSDK.getInstance().showDefine(context, false, true, R.layout.dialog_share_tip_down, new OnViewBack() {
            @Override
            public void result(final XDialog xDialog, View view) {
                TextView idMian = view.findViewById(R.id.id_mian);
                TextView idKnow = view.findViewById(R.id.id_know);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                TextView tvSure = view.findViewById(R.id.tv_sure);
                final CheckBox checkBox = view.findViewById(R.id.id_checkbox);
                LinearLayout btVipLayout = view.findViewById(R.id.bt_vip_layout);
                TextView btVip = view.findViewById(R.id.bt_vip);

                // The VIP purchase entry is shown only to non-VIPs.
                if (DataUtil.getVip(MyApp.getContext())) {
                    btVipLayout.setVisibility(View.GONE);
                } else {
                    btVipLayout.setVisibility(View.VISIBLE);
                }
                // The box starts checked if the user agreed before, so later downloads need only
                // one tap.
                checkBox.setChecked(DataUtil.getShowShare(MyApp.getContext()));

                btVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the purchase screen needs a login; when checkLogin returns true
                        // nothing happens.
                        if (MyApp.getInstance().checkLogin(context)) {
                            return;
                        }
                        Intent intent = new Intent(MyApp.getContext(), BasePayVIPActivity.class);
                        // NEW_TASK is always added here because the intent may be started from a
                        // non-activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });

                idMian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(context, WebViewActivity.class);
                        mIntent.putExtra("title",
                                "《免责声明》");
                        mIntent.putExtra("url", ADSDK.HOST + "/state.html");
                        // Starting an activity from a non-activity context requires NEW_TASK, so
                        // it is added only when the context is MyApp.
                        if (context instanceof MyApp) {
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(mIntent);
                    }
                });

                idKnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(context, WebViewActivity.class);
                        mIntent.putExtra("title",
                                "《共享须知》");
                        mIntent.putExtra("url", ADSDK.HOST + "/know.html");
                        if (context instanceof MyApp) {
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(mIntent);
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xDialog.dismiss();
                        if (onBasicListener != null) {
                            // Cancel closes the dialog and reports false with an empty message.
                            onBasicListener.result(false, "");
                        }
                    }
                });

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming without the box checked shows an error and leaves the dialog
                        // open.
                        if (!checkBox.isChecked()) {
                            YYSDK.toast(YYSDK.YToastEnum.err, "请先勾选同意按钮才可继续！");
                            return;
                        }

                        // Agreement is saved so the box is pre-checked next time.
                        DataUtil.setShowShare(MyApp.getContext(), true);

                        xDialog.dismiss();
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }
                });
            }
        });
    }

    /**
     * 使用的是java的内部类的继承关系
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView autoIcon;
        TextView name;
        TextView userName;
        TextView updateTime;
        TextView detail;
        TextView lockText;
        TextView downText;
        TextView executeBt;
        LinearLayout loveLayout;
        TextView loveText;
        ImageView loveImg;
        TextView msgText;
        LinearLayout msgLayout;
        TextView delBt;

        /**
         * All row views are looked up once here and reused each time the holder is rebound.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            autoIcon = itemView.findViewById(R.id.auto_icon);
            name = itemView.findViewById(R.id.id_name);
            userName = itemView.findViewById(R.id.id_user);
            updateTime = itemView.findViewById(R.id.id_time);
            detail = itemView.findViewById(R.id.id_detail);
            executeBt = itemView.findViewById(R.id.id_down);
            lockText = itemView.findViewById(R.id.id_lock_text);
            downText = itemView.findViewById(R.id.id_down_num);
            loveLayout = itemView.findViewById(R.id.id_love_layout);
            loveText = itemView.findViewById(R.id.id_love_text);
            loveImg = itemView.findViewById(R.id.id_love_img);
            msgText = itemView.findViewById(R.id.id_msg_text);
            msgLayout =itemView.findViewById(R.id.id_msg_layout);
            delBt = itemView.findViewById(R.id.id_del);
        }
    }

}
