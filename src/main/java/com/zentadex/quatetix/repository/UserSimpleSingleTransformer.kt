/*
 * Same as SimpleSingleTransformer, applying RxUtils.toSimpleSingle to a Single of UserBean; the
 * third-party login chain ends with it.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.model.bean.UserBean
import com.zentadex.quatetix.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal object UserSimpleSingleTransformer : SingleTransformer<UserBean, UserBean> {

    override fun apply(it: Single<UserBean>): SingleSource<UserBean> = RxUtils.toSimpleSingle(it)

}
