/*
 * View contract for a home screen that extends MvpView. It receives banner and member lists as
 * beans, and payment data as a Gson JsonObject.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BannerBean;
import com.zentadex.quatetix.model.bean.MemberBean;
import com.google.gson.JsonObject;

import com.quatetix.mvp.MvpView;

import java.util.List;

public interface HomeView extends MvpView {

    void showBanners(List<BannerBean> banners);

    void showMemberList(List<MemberBean> members);

    void startPay(JsonObject data);
}
