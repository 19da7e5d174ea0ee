/*
 * Lets the user pick one of the given books in a grid. The books travel in the arguments as
 * parcelables. A grid tap moves the adapter's selected position and redraws, and confirm reads the
 * book at that position.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.ui.adapter.BookDecorateChooseAdapter;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;

import java.util.ArrayList;

/**
 * 选择要装扮的作品
 * Lists the books a decoration can be put on; the first one starts checked. Confirming hands the
 * checked book's id to the listener and closes the dialog.
 */
public class BookDecorateDialogFragment extends BaseDialogFragment {

    private ArrayList<BookBean> books;

    private BookDecorateChooseAdapter adapter;

    private OnSelectListener onSelectListener;

    public static BookDecorateDialogFragment newInstance(ArrayList<BookBean> books) {
        BookDecorateDialogFragment fragment = new BookDecorateDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("books", books);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // Read back from the arguments, so the list survives fragment recreation; newInstance must
        // have been used.
        books = getArguments().getParcelableArrayList("books");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_book_decorate;
    }

    @Override
    protected void initViews(View view) {
        GridView bookGv = view.findViewById(R.id.gv_books);
        adapter = new BookDecorateChooseAdapter(getContext(), books);
        bookGv.setAdapter(adapter);
        bookGv.setOnItemClickListener((parent, itemView, position, id) -> {
            // The adapter keeps the selection, and notifyDataSetChanged redraws every cell so the
            // old check clears and the new one shows.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Closes before reporting, so the listener runs with the dialog already going away.
            dismiss();
            if (onSelectListener != null) {
                // getBook supplies the id string handed to the listener; with no listener the tap
                // only closes the dialog.
                onSelectListener.onSelect(adapter.getItem(adapter.getSelectedPosition()).getBook());
            }
        });
    }

    public interface OnSelectListener {
        void onSelect(String bookId);
    }
}
