/*
 * Binds strings to item_book_recommend rows. Each string goes into tv_name, and only the row whose
 * position equals selectedPosition gets isSelected set on rl_root.
 */
package com.zentadex.quatetix.ui.adapter

import android.content.Context
import android.view.View
import com.zentadex.adapter.base.CommonAdapter
import com.zentadex.adapter.base.ViewHolder
import com.zentadex.quatetix.R

/**
 * 书籍推荐
 */
class BookRecommendAdapter(context: Context, data: List<String>) :
    CommonAdapter<String>(context, R.layout.item_book_recommend, data) {

    /**
     * Defaults to 0, so the first row starts selected.
     */
    private var selectedPosition = 0

    override fun convert(holder: ViewHolder, s: String, position: Int) {
        holder.setText(R.id.tv_name, s)
        if (selectedPosition == position) {
            //选中状态
            holder.getView<View>(R.id.rl_root).isSelected = true
        } else {
            //未选中状态
            holder.getView<View>(R.id.rl_root).isSelected = false
        }
    }

    /**
     * This only stores the index and does not rebind anything, so rows change only when convert
     * runs again.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

}
