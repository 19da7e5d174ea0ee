/*
 * Rating-page setup: tag choices as plain strings and the viewer's existing rating, reusing the
 * type from the detail bean.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 评分页信息：可选标签和我的评分
 */
public class BookRateInfoBean {
    private List<String> tags_info;
    private BookRateDetailInfoBean.MyRateInfoBean my_rate_info;

    public List<String> getTags_info() {
        return tags_info;
    }

    public BookRateDetailInfoBean.MyRateInfoBean getMy_rate_info() {
        return my_rate_info;
    }
}
