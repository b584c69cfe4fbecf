package com.zenmeza.quickerapp.Bean.SQL;

/**
 * 触发方式：手动或定时（time 为 HH:mm）
 */
public class ExecuteBean {
    private String name;
    private String type;
    private boolean enable;
    private String time;

    public ExecuteBean(String name, String type, boolean enable, String time) {
        this.name = name;
        this.type = type;
        this.enable = enable;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getTime() {
        return time;
    }
}
