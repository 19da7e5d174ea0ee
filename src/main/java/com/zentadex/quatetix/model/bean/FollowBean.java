/*
 * Groups the bookshelf's recommended books and followed books, set once through the constructor.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 书架数据：推荐书和追更的书
 */
public class FollowBean {
    private List<BookBean> recommends;
    private List<CollectBookBean> follows;

    /**
     * Stores the given lists themselves, not copies, so later changes by the caller show through
     * here. Null lists are kept as null.
     */
    public FollowBean(List<BookBean> recommends, List<CollectBookBean> follows) {
        this.recommends = recommends;
        this.follows = follows;
    }
}
