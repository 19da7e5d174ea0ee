/*
 * MVP dialog over a load-content-error base. On start it asks the presenter for make-up info for
 * this book and shows the content once the info arrives. The two buttons ask the presenter for a
 * single or a full make-up sign with the same id. An empty result tells the listener and closes
 * the dialog.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookRetroactiveSignInfoBean;
import com.zentadex.quatetix.presenter.RetroactiveSignPresenter;
import com.zentadex.quatetix.presenter.view.RetroactiveSignView;
import com.zentadex.quatetix.ui.base.dialog.BaseMvpLceDialogFragment;

/**
 * 书籍补签
 * Make-up sign-in for one book: one missed day or all of them. The sign id sent to the server is
 * the book id. After a successful make-up the listener is told and the dialog closes.
 */
public class BookRetroactiveSignDialogFragment extends
        BaseMvpLceDialogFragment<BookRetroactiveSignInfoBean, RetroactiveSignView, RetroactiveSignPresenter>
        implements RetroactiveSignView {

    private String signId;

    private OnSignedListener onSignedListener;

    public static BookRetroactiveSignDialogFragment newInstance(String bookId) {
        BookRetroactiveSignDialogFragment fragment = new BookRetroactiveSignDialogFragment();
        Bundle args = new Bundle();
        args.putString("book", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSignedListener(OnSignedListener onSignedListener) {
        this.onSignedListener = onSignedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // Read from the arguments under book; newInstance must have been used.
        signId = getArguments().getString("book");
    }

    @Override
    public RetroactiveSignPresenter createPresenter() {
        return new RetroactiveSignPresenter(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_retroactive_sign;
    }

    @Override
    protected void initViews(View view) {
        // Both buttons only start the request; the outcome comes back through the view callbacks
        // below.
        view.findViewById(R.id.tv_sign_one).setOnClickListener(v -> getPresenter().retroactiveSignIn(signId));
        view.findViewById(R.id.tv_sign_all).setOnClickListener(v -> getPresenter().retroactiveSignAll(signId));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void loadInitialData() {
        // Starts the first load; the result arrives in showRetroactiveSignInfo or
        // showRetroactiveSignEmpty.
        getPresenter().loadRetroactiveInfo(signId);
    }

    @Override
    public void showRetroactiveSignInfo(BookRetroactiveSignInfoBean retroactiveSignInfo) {
        // The info itself is not put on any view here; its arrival only switches from loading to
        // content.
        showContent();
    }

    @Override
    public void showRetroactiveSignEmpty() {
        // The listener is told before the dialog closes; without one the dialog just closes.
        if (onSignedListener != null) {
            onSignedListener.onSigned();
        }
        dismiss();
    }

    public interface OnSignedListener {
        void onSigned();
    }
}
