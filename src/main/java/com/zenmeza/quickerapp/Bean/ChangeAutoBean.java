package com.zenmeza.quickerapp.Bean;

/**
 * 自动化列表有变化
 */
public class ChangeAutoBean {
    private boolean change;

    public ChangeAutoBean(boolean change) {
        this.change = change;
    }
}
