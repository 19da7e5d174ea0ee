/*
 * Extends MvpLceView with a list of BookBean as its content type. It adds callbacks for collected
 * books, signing, deleting, recommendations and ads. Collected-book callbacks use CollectBookBean,
 * while recommendations use BookBean.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookSignBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;

import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;
import java.util.Map;

public interface BookSignView extends MvpLceView<List<BookBean>> {

    void showCollectBooks(List<CollectBookBean> myCollectBooks);

    /**
     * The sign result is paired with the CollectBookBean it belongs to.
     */
    void onSignSuccess(BookSignBean bookSignBean, CollectBookBean collectBook);

    void showCollectLoading();

    void showCollectEmpty();

    void onDeleteSuccess(CollectBookBean bookBean);

    /**
     * loadBannerAd and showFloatingPicture take a raw String-to-Object map, not a typed bean.
     */
    void loadBannerAd(Map<String, Object> params);

    void showFloatingPicture(Map<String, Object> params);

    void showRecommend(List<BookBean> recommends);

    void showBannerAd();
}
