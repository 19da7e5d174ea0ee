package com.zentadex.quatetix.model.bean;

/**
 * 补签信息
 */
public class DailySignRetroactiveInfoBean {
}
