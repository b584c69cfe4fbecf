package com.zenmeza.quickerapp.inteface;

/**
 * 基础回调接口
 *
 */
public interface OnBasicListener {

    /**
     * The only abstract method, so callers can pass a lambda.
     */
    void result(boolean success, String msgTxt);
}
