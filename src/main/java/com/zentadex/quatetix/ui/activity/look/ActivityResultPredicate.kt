/*
 * An Rx filter that passes an ActivityResultInfo only when its result code equals
 * Activity.RESULT_OK, so cancelled and other results are dropped.
 */
package com.zentadex.quatetix.ui.activity.look

import android.app.Activity
import com.zentadex.quatetix.navigation.ActivityResultInfo
import io.reactivex.functions.Predicate

internal object ActivityResultPredicate : Predicate<ActivityResultInfo> {
    override fun test(activityResultInfo: ActivityResultInfo): Boolean {
        return activityResultInfo.getResultCode() == Activity.RESULT_OK
    }
}
