package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookHistroyBean;
import com.zentadex.quatetix.repository.ReadHistoryRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.adapter.ReadHistroyAdapter;
import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public class ReadHistoryPresenter extends BasePresenter<MvpLceView<List<BookHistroyBean>>> {

    private ReadHistoryRepository readHistoryRepository = new ReadHistoryRepository();

    public ReadHistoryPresenter(Context context) {
        super(context);
    }

    /**
     * The view is put into loading first and then gets either the history list or an error. The
     * token is read on every call.
     */
    public void loadHistory() {
        runOnView((MvpLceView<List<BookHistroyBean>> view) -> {
            view.showLoading(false);
        });
        String token = UserManager.getInstance().getToken();
        addDisposable(readHistoryRepository.getReadHistory(token).subscribe(histories -> {
            runOnView((MvpLceView<List<BookHistroyBean>> view) -> {
                view.setData(histories);
                view.showContent();
            });
        }, e -> {
            runOnView((MvpLceView<List<BookHistroyBean>> view) -> {
               view.showError(e, false);
            });
        }));
    }

    /**
     * 删除阅读历史
     *
     * @param bookId
     * @param histroyAdapter
     * @param position
     */
    public void deleteHistory(String bookId, ReadHistroyAdapter histroyAdapter, int position) {
        // The row is removed only after the server confirms the delete. The item at position is
        // taken when this method is called and removed by identity, so earlier removals do not
        // shift it; notifyDataSetChanged redraws the whole list.
        final Object item = position < histroyAdapter.getItemCount() ? histroyAdapter.getData().get(position) : null;
        addDisposable(readHistoryRepository.deleteReadHistory(bookId)
                .subscribe(o -> {
                    runOnView((MvpLceView<List<BookHistroyBean>> view) -> {
                        if (item != null && histroyAdapter.getData().remove(item)) {
                            histroyAdapter.notifyDataSetChanged();
                        }
                    });
                }, e -> {
                    ToastUtils.showToast(e.getMessage());
                }));
    }
}
