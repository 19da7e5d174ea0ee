/*
 * Merges the recommended-book list and the followed-book list into one FollowBean and serves as
 * the zip function for FollowRepository.fetchFollowBean.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.FollowBean;

import io.reactivex.functions.BiFunction;

import java.util.List;

class FollowBeanCombiner implements BiFunction<List<BookBean>, List<CollectBookBean>, FollowBean> {

    final FollowRepository followRepository;

    FollowBeanCombiner(FollowRepository followRepository) {
        this.followRepository = followRepository;
    }

    /**
     * Runs once, after both zipped sources have emitted, and stores the two lists in the bean in
     * argument order.
     */
    @Override
    public FollowBean apply(List<BookBean> bookBeans, List<CollectBookBean> collectBookBeans) {
        return new FollowBean(bookBeans, collectBookBeans);
    }
}
