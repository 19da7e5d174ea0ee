package com.zentadex.quatetix.model.bean;

/**
 * 粉丝圈作者说（问答列表）
 */
public class FanCoilAuthorSayBean {
}
