package com.zenmeza.quickerapp.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeza.quickerapp.Bean.SQL.AutoBean;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.Bean.SQL.GroupBean;
import com.zenmeza.quickerapp.Bean.SQL.GroupBeanSqlUtil;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

/**
 * Lists the automations of one group. The menu imports automations into the group, and the row
 * delete button moves an automation to group "666" instead of deleting it.
 */
public class AutoGroupListActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    ListView mIdListview;

    private List<AutoBean> mAutoBeanList;
    private ObjAdapter mObjAdapter;
    private String mGroupID;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_group_list);
        initView();

        mGroupID = getIntent().getStringExtra("groupID");
        // groupID must name an existing group, since the result is not null-checked. + "" shows a
        // null group name as "null".
        GroupBean groupBean = GroupBeanSqlUtil.getInstance().searchByID(mGroupID);
        mIdTitleBar.setTitle(groupBean.getGroupName() + "");

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // Chosen automations get this group's ID and are written back through add(). The
                // list is then reloaded from the database.
                List<AutoBean> list = AutoBeanSqlUtil.getInstance().searchAll();
                LayoutDialogUtil.getInstance().choseAutoList(AutoGroupListActivity.this, "请选择要导入的自动化", list, 9999, new LayoutDialogUtil.onAutoListListener() {
                    @Override
                    public void result(List<AutoBean> autoBeans) {
                        if (autoBeans.size() > 0) {
                            for (AutoBean autoBean : autoBeans) {
                                autoBean.setGroupID(mGroupID);
                                AutoBeanSqlUtil.getInstance().add(autoBean);
                            }
                        }
                        showListView();
                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is shown on every resume. showListView hides it once the query has finished.
        LoadingDialog.show(AutoGroupListActivity.this, LoadingDialog.DialogType.CENTER, true, "");
        showListView();
    }


    /**
     * Rebuilds the adapter from a fresh database query each time, so changes made on other screens
     * appear after resume.
     */
    private void showListView() {
        mAutoBeanList = AutoBeanSqlUtil.getInstance().searchAllByGroup(mGroupID);
        mObjAdapter = new ObjAdapter(mAutoBeanList);
        mIdListview.setAdapter(mObjAdapter);
        LoadingDialog.hidden();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
    }


    private class ObjAdapter extends BaseAdapter {
        private List<AutoBean> autoList;

        public ObjAdapter(List<AutoBean> autoList) {
            this.autoList = autoList;
        }

        @Override
        public int getCount() {
            return autoList == null ? 0 : autoList.size();
        }

        /**
         * Rows are addressed by position only, so getItem and getItemId return placeholder values.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the recycled view argument is ignored.
            View rl = View.inflate(AutoGroupListActivity.this, R.layout.item_group_manager_auto, null);
            ImageView del = rl.findViewById(R.id.id_del);
            TextView id_name = rl.findViewById(R.id.id_name);
            AutoBean autoBean = autoList.get(i);
            id_name.setText(autoBean.getAutoName());
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "666" is treated as the default group. Removing an automation from the
                    // default group is refused, and from any other group it moves the automation
                    // there.
                    if (mGroupID.equals("666")) {
                        ToastUtil.warning("默认分组不允许删除！");
                    } else {
                        autoBean.setGroupID("666");
                        AutoBeanSqlUtil.getInstance().add(autoBean);
                        showListView();
                    }
                }
            });
            return rl;
        }
    }
}
