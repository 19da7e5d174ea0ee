/*
 * Adds no methods to MvpView, so an implementer only has to meet MvpView's own contract.
 */
package com.zentadex.quatetix.presenter.view;

import com.quatetix.mvp.MvpView;

public interface PlainView extends MvpView {
}
