package com.zentadex.quatetix.model.bean;

/**
 * 我的粉丝圈
 */
public class MyFanCoilBean {
}
