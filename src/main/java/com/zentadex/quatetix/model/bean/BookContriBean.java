package com.zentadex.quatetix.model.bean;

/**
 * 作品贡献榜
 */
public class BookContriBean {
}
