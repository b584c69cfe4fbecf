package com.zenmeza.quickerapp.Bean;

import com.zenmeza.quickerapp.Bean.SQL.AutoBean;

/**
 * 执行一个自动化的事件
 */
public class DoAutoBean {
    private int type;
    private AutoBean autoBean;

    public DoAutoBean(int type, AutoBean autoBean) {
        this.type = type;
        this.autoBean = autoBean;
    }

    public AutoBean getAutoBean() {
        return autoBean;
    }
}
