/*
 * Lists the books downloaded whole in a divided vertical list, with an empty-state text when there
 * are none. The adapter starts empty in onViewCreated and gets its rows only in onResume. onResume
 * reads the repository each time the fragment returns to the front, so changes made on other
 * screens show up on return.
 */
package com.zentadex.quatetix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookDownloadBean;
import com.zentadex.quatetix.repository.local.BookDownloadRepository;
import com.zentadex.quatetix.ui.adapter.DownloadManageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载 - 小说：整本下载过的书
 * The same list as DownloadManageActivity: a row opens the reader, its delete button removes the
 * book's record and files. The list is read again on every resume.
 */
public class DownloadNovelFragment extends Fragment {

    private DownloadManageAdapter adapter;
    private TextView mEmptyTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_novel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        mEmptyTv = view.findViewById(R.id.tv_empty);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty starting list keeps the adapter usable until the first onResume fills it.
        adapter = new DownloadManageAdapter(getContext(), new ArrayList<BookDownloadBean>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on the main thread at every resume; this fragment keeps no copy between resumes.
        List<BookDownloadBean> books = BookDownloadRepository.getInstance().getDownloadBooks();
        // A null result is shown as an empty list.
        if (books == null) {
            books = new ArrayList<>();
        }
        // setData hands over the whole list. The empty text shows exactly when that list has no
        // rows, including after a null result.
        adapter.setData(books);
        mEmptyTv.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
