package com.zenmeza.quickerapp.Bean;

/**
 * 初始化一种悬浮窗
 */
public class InitFloatBean {
    private FloatType floatType;

    public InitFloatBean(FloatType floatType) {
        this.floatType = floatType;
    }

    public FloatType getFloatType() {
        return floatType;
    }

    public enum FloatType {
        actionView, autoViewBig, hand, handPlus, track, record, pause, menu
    }
}
