/*
 * A single shared click listener that calls Navigator.back() on any click.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.view.View
import com.zentadex.quatetix.navigation.Navigator

internal object BackClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        Navigator.back()
    }
}
