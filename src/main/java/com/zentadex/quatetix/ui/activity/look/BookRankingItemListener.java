/*
 * Opens the item tapped in BookRankingDetailActivity's list, choosing one of three routes from the
 * BookBean at that adapter position. An ad's uri goes to a system ACTION_VIEW intent. A non-ad
 * with a uri is routed through SchemeActivity. Any other book opens BookDetailNewActivity. Long
 * presses are left unhandled.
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

class BookRankingItemListener implements MultiItemTypeAdapter.OnItemClickListener {
    final BookRankingDetailActivity activity;

    BookRankingItemListener(BookRankingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        BookBean item = (BookBean) activity.adapter.getDatas().get(position);
        // Ads are launched with FLAG_ACTIVITY_NEW_TASK directly through startActivity, bypassing
        // Navigator.
        if (item.isIs_ad()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(item.getUri());
            intent.setData(content_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            Intent intent;
            if (item.getUri() != null) {
                intent = new Intent(activity, SchemeActivity.class);
                intent.putExtra("uri", item.getUri());
                // extra_params tags where the request came from; for ranking type T the string is
                // from=rank-detail&from_code=T.
                intent.putExtra("extra_params", "from=rank-detail&from_code=" + activity.getRankingType());
                Navigator.start(activity, intent);
            } else {
                intent = new Intent(activity, BookDetailNewActivity.class);
                // Book details receive the book object, and the ranking type is tagged under
                // name=.
                intent.putExtra("book", item.getBook());
                intent.putExtra("extra_params", "from=rank-detail&name=" + activity.getRankingType());
                Navigator.start(activity, intent);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

        // Returning false means the long press is not consumed.
        return false;
    }
}
