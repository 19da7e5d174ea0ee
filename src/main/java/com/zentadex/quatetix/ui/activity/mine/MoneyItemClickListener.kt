/*
 * Selects a top-up amount on ChargeActivity when a cell in the ChargeMoneyAdapter grid is tapped.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.view.View
import android.widget.AdapterView

import com.zentadex.quatetix.ui.adapter.ChargeMoneyAdapter

/**
 * Picks the tapped top-up amount: its cell is highlighted and the cost text shows it.
 */
internal class MoneyItemClickListener(private val activity: ChargeActivity) : AdapterView.OnItemClickListener {

  override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
    val adapter = parent.adapter as ChargeMoneyAdapter
    // The adapter is given a single selected position, so setting it replaces the old one, and the
    // redraw moves the highlight.
    adapter.setSelectedPosition(position)
    adapter.notifyDataSetChanged()
    activity.selectedMoney = adapter.getItem(position)
    activity.setCostText(activity.selectedMoney)
  }
}
