package com.zenmeza.quickerapp.Bean;

/**
 * 悬浮设置有变化的提示消息
 */
public class ClickNoticBean {
}
