/*
 * Pairs the current user's own ranking entry with the list of ranked members, both as
 * FanCoilUserInfoBean, and either one may be null when absent.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 粉丝圈排行
 */
public class FanCoilRankDetailBean {
    private FanCoilUserInfoBean myInfoBean;
    private List<FanCoilUserInfoBean> userInfoBeans;

    public FanCoilUserInfoBean getMyInfoBean() {
        return myInfoBean;
    }

    public List<FanCoilUserInfoBean> getUserInfoBeans() {
        return userInfoBeans;
    }
}
