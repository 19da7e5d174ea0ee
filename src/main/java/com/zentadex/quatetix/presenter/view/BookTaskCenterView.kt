/*
 * View contract whose content type is BookTaskCenterBean, with no methods beyond MvpLceView.
 */
package com.zentadex.quatetix.presenter.view

import com.zentadex.quatetix.model.bean.BookTaskCenterBean
import com.quatetix.mvp.lce.MvpLceView

interface BookTaskCenterView : MvpLceView<BookTaskCenterBean>
