/*
 * Click listener for any view that sends the user to the main screen.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.view.View

import com.zentadex.quatetix.navigation.Navigator

internal object NavigateBackListener : View.OnClickListener {

  override fun onClick(v: View?) {
    Navigator.navigateToMain()
  }
}
