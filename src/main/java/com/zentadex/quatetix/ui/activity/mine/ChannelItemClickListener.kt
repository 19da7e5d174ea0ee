/*
 * Marks only the tapped ChargeTypeBean as selected, stores it as ChargeActivity.selectedBean and
 * redraws the list.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter

import com.zentadex.quatetix.model.bean.ChargeTypeBean

/**
 * Picks the tapped pay channel: only that row stays marked, and the charge is paid through it.
 */
internal class ChannelItemClickListener(private val activity: ChargeActivity) : AdapterView.OnItemClickListener {

  override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
    val adapter = parent.adapter
    // Every row is visited, so the old selection is cleared; with rows 0 to 2 and a tap on 1, the
    // flags end false, true, false.
    for (i in 0 until adapter.count) {
      (adapter.getItem(i) as ChargeTypeBean).isSelected = i == position
    }
    activity.selectedBean = adapter.getItem(position) as ChargeTypeBean
    (adapter as BaseAdapter).notifyDataSetChanged()
  }
}
