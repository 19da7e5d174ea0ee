/*
 * Marker view interface that adds nothing to MvpView.
 */
package com.zentadex.quatetix.presenter.view

import com.quatetix.mvp.MvpView

interface EmptyView : MvpView
