package com.zentadex.quatetix.model.bean;

/**
 * 横幅广告项（会员页、首页横幅列表的元素类型）
 */
public class BannerBean {
}
