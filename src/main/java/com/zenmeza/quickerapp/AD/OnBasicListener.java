/*
 * Declares a single-method callback that reports a boolean outcome together with a text message.
 */
package com.zenmeza.quickerapp.AD;

/**
 * 基础回调接口
 *
 */
public interface OnBasicListener {

    void result(boolean success, String msgTxt);
}
