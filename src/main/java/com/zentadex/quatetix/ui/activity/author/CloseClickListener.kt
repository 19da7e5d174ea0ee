/*
 * Any view given this listener sends the user back through Navigator, and one shared instance
 * serves every view.
 */
package com.zentadex.quatetix.ui.activity.author

import android.view.View
import com.zentadex.quatetix.navigation.Navigator

/**
 * Holds no state. Closes the screen without setting any result.
 */
internal object CloseClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigator.back()
    }
}
