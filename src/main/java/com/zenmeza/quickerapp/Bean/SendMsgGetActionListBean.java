package com.zenmeza.quickerapp.Bean;

/**
 * 请求编辑界面交回当前的动作列表
 */
public class SendMsgGetActionListBean {
}
