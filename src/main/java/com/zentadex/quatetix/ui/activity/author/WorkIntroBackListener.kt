/*
 * A single shared listener that goes back through Navigator when tapped, used by the intro
 * screen's back icon.
 */
package com.zentadex.quatetix.ui.activity.author

import android.view.View
import com.zentadex.quatetix.navigation.Navigator

internal object WorkIntroBackListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigator.back()
    }
}
