/*
 * When the filter dialog closes, copies each selected option's code into the activity's filterMap,
 * keyed by the type of the group it belongs to. It then triggers a refresh, so the list reloads
 * with those filters.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.DialogInterface;

import com.zentadex.quatetix.model.bean.BookFilterBean;

import java.util.List;

class BookFilterDismissListener implements DialogInterface.OnDismissListener {
    final BookClassDetailActivity activity;
    final List filters;

    BookFilterDismissListener(BookClassDetailActivity activity, List filters) {
        this.activity = activity;

        this.filters = filters;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (BookFilterBean bookFilterBean : (List<BookFilterBean>) this.filters) {
            for (BookFilterBean.DataBean dataBean : bookFilterBean.getData()) {
                if (dataBean.isSelected()) {
                    // If a group has more than one selected option, the last one in iteration
                    // order wins, because put replaces the code stored for that type.
                    this.activity.filterMap.put(bookFilterBean.getType(), dataBean.getCode());
                }
            }
        }

        this.activity.getRefreshLayout().autoRefresh();
    }
}
