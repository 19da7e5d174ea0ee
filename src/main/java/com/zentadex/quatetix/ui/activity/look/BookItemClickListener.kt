package com.zentadex.quatetix.ui.activity.look

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.zentadex.quatetix.model.bean.BookBean
import com.zentadex.quatetix.navigation.Navigator

/**
 * Opens another BookDetailNewActivity for the book at the tapped position in the same-work
 * adapter, and records in the launch where it came from.
 */
internal class BookItemClickListener(private val activity: BookDetailNewActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null item ends the click without navigating.
        val bookBean = BookDetailNewActivity.getSameworkAdapter(activity)!!.getItem(position) as BookBean? ?: return
        val intent = Intent(activity, BookDetailNewActivity::class.java)
        intent.putExtra("book", bookBean.getBook())
        // For current book id 42, extra_params becomes from=cover&from_book=42.
        intent.putExtra("extra_params", "from=cover&from_book=" + BookDetailNewActivity.getBookId(activity)!!)
        Navigator.start(activity, intent)
    }
}
