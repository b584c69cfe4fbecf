package com.zenmeza.quickerapp.Bean;

/**
 * 服务器下发的应用配置（会员价格）
 */
public class NoicBean {
    private int vip_month;
    private int vip_month_old;
    private int vip_year;
    private int vip_year_old;
    private int vip_ever;
    private int vip_ever_old;

    public int getVip_month() {
        return vip_month;
    }

    public int getVip_month_old() {
        return vip_month_old;
    }

    public int getVip_year() {
        return vip_year;
    }

    public int getVip_year_old() {
        return vip_year_old;
    }

    public int getVip_ever() {
        return vip_ever;
    }

    public int getVip_ever_old() {
        return vip_ever_old;
    }
}
