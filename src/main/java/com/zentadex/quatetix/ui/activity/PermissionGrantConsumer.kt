/*
 * Reacts to the result of a permission request. A grant first tells the launch activity and then
 * starts the application's services, while a denial shows the permission dialog.
 */
package com.zentadex.quatetix.ui.activity

import com.zentadex.quatetix.QuateTixApplication
import io.reactivex.functions.Consumer

internal class PermissionGrantConsumer(private val activity: LaunchActivity) :
    Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            activity.onPermissionGranted()
            QuateTixApplication.getInstance().initServices()
        } else {
            // Oups permission denied
            activity.showPermissionDialog()
        }
    }
}
