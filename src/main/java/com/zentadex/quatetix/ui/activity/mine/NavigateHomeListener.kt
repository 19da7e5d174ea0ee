/*
 * Click listener that navigates to the main screen, ignoring the clicked view.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.view.View

import com.zentadex.quatetix.navigation.Navigator

internal object NavigateHomeListener : View.OnClickListener {

  override fun onClick(v: View?) {
    Navigator.navigateToMain()
  }
}
