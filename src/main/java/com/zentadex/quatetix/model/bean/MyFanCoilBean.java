/*
 * Splits the user's fan circles into two lists of FanCoilInfoBean, and either list may be null
 * when absent.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 我的粉丝圈
 */
public class MyFanCoilBean {
    private List<FanCoilInfoBean> created; // 我创建的（我作品的粉丝圈）
    private List<FanCoilInfoBean> joined; // 我加入的

    public List<FanCoilInfoBean> getCreated() {
        return created;
    }

    public List<FanCoilInfoBean> getJoined() {
        return joined;
    }
}
