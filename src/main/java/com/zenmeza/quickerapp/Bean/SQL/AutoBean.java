package com.zenmeza.quickerapp.Bean.SQL;

import java.util.List;

/**
 * 一个自动化：若干动作，可选的触发方式
 */
public class AutoBean {
    Long id;
    String autoID;
    String autoType;
    String autoName;
    String autoIcon;
    String autoDetail;
    String groupID;
    String autoTag;
    int repeatNum;
    boolean isAs;
    boolean enable;
    boolean isTop;
    String time;
    String imei;
    String remark;
    int sortNum;
    ExecuteBean executeBean;
    String extra;
    List<ActionBean> actionList;

    public AutoBean(Long id, String autoID, String autoType, String autoName, String autoIcon, String autoDetail,
                    String groupID, String autoTag, int repeatNum, boolean isAs, boolean enable, boolean isTop,
                    String time, String imei, String remark, int sortNum, ExecuteBean executeBean, String extra,
                    List<ActionBean> actionList) {
        this.id = id;
        this.autoID = autoID;
        this.autoType = autoType;
        this.autoName = autoName;
        this.autoIcon = autoIcon;
        this.autoDetail = autoDetail;
        this.groupID = groupID;
        this.autoTag = autoTag;
        this.repeatNum = repeatNum;
        this.isAs = isAs;
        this.enable = enable;
        this.isTop = isTop;
        this.time = time;
        this.imei = imei;
        this.remark = remark;
        this.sortNum = sortNum;
        this.executeBean = executeBean;
        this.extra = extra;
        this.actionList = actionList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getAutoIcon() {
        return autoIcon;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getRepeatNum() {
        return repeatNum;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public ExecuteBean getExecuteBean() {
        return executeBean;
    }

    public void setExecuteBean(ExecuteBean executeBean) {
        this.executeBean = executeBean;
    }

    public List<ActionBean> getActionList() {
        return actionList;
    }
}
