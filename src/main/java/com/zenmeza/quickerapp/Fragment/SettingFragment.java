package com.zenmeza.quickerapp.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmeza.quickerapp.Activity.AutoGroupListActivity;
import com.zenmeza.quickerapp.Activity.BasePermissionSetting;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.ActivityUtil;
import com.zenmeza.quickerapp.Util.StateBarUtil;
import com.zenmeza.quickerapp.wxapi.BasePayVIPActivity;

/**
 * 设置：分组管理、权限设置、会员中心
 */
public class SettingFragment extends Fragment implements View.OnClickListener {
    private Context mContext;

    public SettingFragment() {
    }

    public SettingFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_setting, null);
        StateBarUtil.setPadding(mContext, view);
        view.findViewById(R.id.id_group_manager).setOnClickListener(this);
        view.findViewById(R.id.id_permission).setOnClickListener(this);
        view.findViewById(R.id.id_vip).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_group_manager:
                Intent intent = new Intent(mContext, AutoGroupListActivity.class);
                intent.putExtra("groupID", "666");
                startActivity(intent);
                break;
            case R.id.id_permission:
                ActivityUtil.skipActivity(mContext, BasePermissionSetting.class);
                break;
            case R.id.id_vip:
                ActivityUtil.skipActivity(mContext, BasePayVIPActivity.class);
                break;
        }
    }
}
