package com.quatetix.mvp;

/**
 * 兑换页面的视图。
 * The exchange result is only toasted by the presenter, so the view adds nothing to MvpView.
 */
public interface ExchangeView extends MvpView {
}
