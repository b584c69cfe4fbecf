package com.zenmeza.quickerapp.Bean.SQL;

/**
 * 一个动作；点击动作带有点击位置
 */
public class ActionBean {
    private String actionName;
    private String actionType;
    private int delayTime;
    private boolean enable;
    private boolean isAs;
    private boolean isMsUnit;
    private int sortNum;
    private int x;
    private int y;

    public ActionBean(String actionName, String actionType, int delayTime, boolean enable, boolean isAs,
                      boolean isMsUnit, int sortNum, int x, int y) {
        this.actionName = actionName;
        this.actionType = actionType;
        this.delayTime = delayTime;
        this.enable = enable;
        this.isAs = isAs;
        this.isMsUnit = isMsUnit;
        this.sortNum = sortNum;
        this.x = x;
        this.y = y;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionType() {
        return actionType;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isAs() {
        return isAs;
    }

    public boolean isMsUnit() {
        return isMsUnit;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
