/*
 * Shows a full-screen dialog pinned to the bottom with one shelved book's cover, title, author,
 * latest chapter and sign state, then reports which action the user picked. newInstance packs the
 * book into the arguments, onCreate reads it back, and initView fills the bound views from it once
 * they exist, so these three must run in that order. Every tap on a bound view first dismisses the
 * dialog. The chosen action then goes to the OnActionListener as an int code, if a listener was
 * set.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.WindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookshelfInfoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_cover)
    SimpleDraweeView mCoverIv;
    @BindView(R.id.tv_book_name)
    TextView mBookNameTv;
    @BindView(R.id.tv_book_author)
    TextView mBookAuthorTv;
    @BindView(R.id.tv_lastchapter)
    TextView mLastchapterTv;
    @BindView(R.id.tv_sign)
    TextView mSignTv;

    private CollectBookBean bookBean;
    private OnActionListener listener;

    /**
     * Stores the book under the "book" key, which onCreate reads back with the same key.
     */
    public static final BookshelfInfoDialogFragment newInstance(
            CollectBookBean bookBean) {
        BookshelfInfoDialogFragment fragment = new BookshelfInfoDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("book", bookBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        Window window = getDialog().getWindow();
        WindowUtils.setupWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because DialogFragment.setStyle only takes effect before the
        // dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Design_BottomSheetDialog);
        // The fragment must come from newInstance, since this reads the arguments that only
        // newInstance sets.
        bookBean = getArguments().getParcelable("book");

    }

    @OnClick({R.id.empty_view, R.id.btn_book_detail, R.id.tv_delete, R.id
            .tv_sign, R.id.tv_share})
    public void onViewClicked(View view) {
        // dismiss runs before the switch, so every click closes the dialog, including one that
        // reports nothing.
        dismiss();
        // Action codes are 0 for btn_book_detail (no case matches it, so the default stays), 1 for
        // sign, 2 for delete and 3 for share. For example, a tap on tv_delete closes the dialog
        // and then calls onAction(2).
        int action = 0;

        switch (view.getId()){
            case R.id.empty_view:
                // A tap on the empty area only closes the dialog and never reaches the listener.
                return;
            case R.id.tv_sign:
                action = 1;
                break;
            case R.id.tv_delete:
                action = 2;
                break;
            case R.id.tv_share:
                action = 3;
                break;
        }
        if(listener==null)
            return;

        listener.onAction(action);
    }

    /**
     * Receives the action code from onViewClicked after the dialog has already been dismissed.
     */
    public  interface  OnActionListener{
       void onAction(int action);
    }

    public void setOnActionListener(OnActionListener listener){
        this.listener =listener;
    }

    @Override
    protected void initView(View rootView) {

        // Without a book, the views keep whatever the layout defines.
        if(bookBean==null)
            return;
        mCoverIv.setImageURI(bookBean.getImg_url());

        mBookNameTv.setText(bookBean.getV_book());
        mBookAuthorTv.setText(bookBean.getPenname());
        mLastchapterTv.setText("更新至："+bookBean
                .getV_u_chapter());


        // Only a signed book changes the sign button: it shows continue_sign formatted with
        // getContinue_sign() and turns gray. Unsigned books keep the layout's text and color. In
        // both cases the button still reports action 1 when tapped.
        if(bookBean.isSign_status()){

            mSignTv.setText(getString(R.string.continue_sign,
                    bookBean.getContinue_sign()));
            mSignTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray_text));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bookshelf_info;
    }

}
