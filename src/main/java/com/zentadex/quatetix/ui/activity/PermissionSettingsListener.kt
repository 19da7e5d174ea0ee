/*
 * Handles the permission dialog's buttons. Confirming closes the dialog and opens this app's
 * details page in system settings, where the permission can be granted by hand; closing does
 * nothing.
 */
package com.zentadex.quatetix.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zentadex.quatetix.ui.dialog.PermissionDialogFragment

class PermissionSettingsListener(private val activity: LaunchActivity) :
    PermissionDialogFragment.PermissionListener {

    override fun onConfirm() {
        try {
            activity.permissionDialog?.dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            // Started for a result with request code 100, so the activity gets a result callback
            // on return.
            activity.startActivityForResult(intent, 100)
        } catch (e: Exception) {
            // Any exception is only printed, and the user stays on the launch screen.
            e.printStackTrace()
        }

    }

    /**
     * Closing takes no action.
     */
    override fun onClose() {
    }
}
