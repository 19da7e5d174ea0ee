/*
 * Handles taps on items in BookClassDetailActivity's list. It looks up the BookBean at the tapped
 * position in the activity's adapter and opens one of three destinations depending on the bean.
 * Long presses are not consumed.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.SchemeActivity;

class BookClassItemListener implements MultiItemTypeAdapter.OnItemClickListener {
    final com.zentadex.quatetix.ui.activity.look.BookClassDetailActivity activity;

    BookClassItemListener(com.zentadex.quatetix.ui.activity.look.BookClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes the adapter's data list directly, so it must match the data order, and
        // each entry is cast to BookBean.
        BookBean bookBean = (BookBean) activity.adapter.getDatas().get(position);
        // Ad entries go straight to the system as a VIEW intent for their uri, in a new task,
        // without going through Navigator.
        if (bookBean.isIs_ad()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(bookBean.getUri()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            // Other entries that have a uri go through SchemeActivity, and only those without one
            // open the book detail page by book id. Both routes carry the same extra_params tag.
            if (bookBean.getUri() != null) {
                Intent intent = new Intent(activity, SchemeActivity.class);
                intent.putExtra("uri", bookBean.getUri());
                intent.putExtra("extra_params", "from=sort");
                Navigator.start(activity, intent);
                return;
            }
            Intent intent = new Intent(activity, BookDetailNewActivity.class);
            intent.putExtra("book", bookBean.getBook());
            intent.putExtra("extra_params", "from=sort");
            Navigator.start(activity, intent);

        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled, so other handling can proceed.
        return false;
    }
}
