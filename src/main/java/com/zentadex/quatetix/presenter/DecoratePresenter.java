/*
 * Drives a book-decoration screen: it loads the user's decoration info and a single decoration's
 * details into the view, caches a list of books for a book id, and buys a decoration for a book.
 * Display results reach the view through runOnView. The book list is only stored in bookList for
 * getBookList to read. The purchase reports success or the error message as a toast, while
 * failures of the loads are dropped.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.repository.BookDecorateRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.view.BookDecorateView;
import com.zentadex.quatetix.utils.ToastUtils;

import java.util.List;

public class DecoratePresenter extends BasePresenter<BookDecorateView> {

    private BookDecorateRepository decorateRepository = new BookDecorateRepository();
    /**
     * Replaced as a whole by each successful loadGuardCards response.
     */
    private List<BookBean> bookList;

    public DecoratePresenter(Context context) {
        super(context);
    }

    public void loadDetail() {
        String token = UserManager.getInstance().getToken();
        addDisposable(decorateRepository.getDecorateInfo(token).subscribe(userDecorateBean -> {
            runOnView((BookDecorateView view) -> {
               view.showBookInfo(userDecorateBean);
            });
        }, e -> {

        }));
    }

    /**
     * This is null until loadGuardCards succeeds, and a failed reload keeps the earlier list.
     */
    public List<BookBean> getBookList() {
        return bookList;
    }

    public void loadGuardCards(String bookId) {
        String token = UserManager.getInstance().getToken();
        addDisposable(decorateRepository.getDressBooks2(bookId, token).subscribe(books -> {
            // No view callback follows this assignment, so the list is seen only when a caller
            // reads getBookList after the load has finished.
            bookList = books;
        }, e -> {

        }));
    }

    public void loadBookInfo(String decorateId) {
        String token = UserManager.getInstance().getToken();
        addDisposable(decorateRepository.getDecorateDetail(decorateId, token).subscribe(decorate -> {
            runOnView((BookDecorateView view) -> {
               view.showDecorateDetail(decorate);
            });
        }, e -> {

        }));
    }

    public void decorateBook(String defineId, String bookId) {
        // buyDecorate takes bookId before defineId, the reverse of this method's parameter order,
        // and unlike the loads here no token is passed.
        addDisposable(decorateRepository.buyDecorate(bookId, defineId).subscribe(o -> {
            ToastUtils.showToast("装扮成功");
        }, e -> {
            ToastUtils.showToast(e.getMessage());
        }));
    }
}
