/*
 * Counts a book's chapters by fetching its chapter list with the current user's token on the
 * schedulers set by RxUtils.applySchedulers, and reports that count to the view through
 * showPosition.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.view.PositionView;
import com.zentadex.quatetix.utils.RxUtils;

public class BookCountPresenter extends BaseListPresenter<PositionView> {

    private ReadRepository countApi = new ReadRepository();

    public BookCountPresenter(Context context) {
        super(context);
    }

    public void loadBookCount(String bookId) {
        String token = UserManager.getInstance().getToken();
        addDisposable(countApi.getChapterList(bookId, token).compose(RxUtils::applySchedulers).subscribe(chapterLists -> {
            runOnView((PositionView v1) -> {
                int count = 0;
                // A null list counts as zero chapters, so a null reply becomes showPosition(0).
                if (chapterLists != null) {
                    count = chapterLists.size();
                }
                v1.showPosition(count);
            });
        }, e -> {

        }));
    }

}
