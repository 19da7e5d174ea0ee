package com.zentadex.quatetix.model.bean;

/**
 * 听书频道数据
 */
public class ListenBookChannelBean {
}
