/*
 * For each activity result it receives, reloads the current book's detail with its extra params,
 * then replays a click on the fan coil info view.
 */
package com.zentadex.quatetix.ui.activity.look

import com.zentadex.quatetix.navigation.ActivityResultInfo
import io.reactivex.functions.Consumer

internal class ActivityResultRefreshConsumer<T>(private val activity: BookDetailNewActivity) : Consumer<ActivityResultInfo> {
    override fun accept(activityResultInfo: ActivityResultInfo) {
        activity.getPresenter().loadBookDetail(BookDetailNewActivity.getBookId(activity)!!, BookDetailNewActivity.getExtraParams(activity))
        activity.onUserViewClicked(activity.getFanCoilInfoView())
    }
}
