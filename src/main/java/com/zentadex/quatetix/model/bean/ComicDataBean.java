package com.zentadex.quatetix.model.bean;

/**
 * 漫画频道首页数据
 */
public class ComicDataBean {
}
